/*
 * Login screen. The login button checks that both fields are filled, shows a progress dialog and
 * sends the credentials through BusinessManager.userLogin. A reply whose error code is "0" opens
 * MainActivity, stores the returned LoginRegisterModel in shared preferences and then registers
 * the device. Any other code shows a failure toast. A separate dialog collects an email address,
 * checks it with isValidEmail and asks the server to send a password email. The sign-up link opens
 * RegisterActivity. Every reply path dismisses the progress dialog if it is still showing.
 */
package com.mimevo.aladdinstore.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevo.aladdinstore.R;
import com.mimevo.aladdinstore.application.MyApplication;
import com.mimevo.aladdinstore.helpers.SharedPrefConstants;
import com.mimevo.aladdinstore.helpers.SharedPreferencesHelper;
import com.mimevo.aladdinstore.interfaces.ApiCallResponse;
import com.mimevo.aladdinstore.managers.BusinessManager;
import com.mimevo.aladdinstore.models.GenricModel;
import com.mimevo.aladdinstore.models.LoginRegisterModel;
import com.mimevo.aladdinstore.utilities.CustomTastyToast;
import com.mimevo.aladdinstore.utilities.Utils;
import com.mimevo.aladdinstore.utilities.badgelibrary.ShortcutBadger;

public class LoginActivity extends Activity {

    /**
     * Both inputs are null until ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.userNameEditText)
    EditText userNameEditText;
    @BindView(R.id.password)
    EditText password;
    /**
     * These two views are looked up by hand with findViewById after binding, not bound by
     * ButterKnife.
     */
    TextView signUpTextView;
    TextView forgotPaasword;
    /**
     * The activity itself serves as the Context for every toast, intent and preference call,
     * including those made from the anonymous callbacks.
     */
    Context context = this;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // The language is applied here and again on every resume.
        MyApplication.updateLanguage(context);
        signUpTextView = findViewById(R.id.signUpTextView);
        forgotPaasword = findViewById(R.id.forgotPaasword);
        signUpTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context,RegisterActivity.class));


            }
        });
        forgotPaasword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                forgotPAssword();
            }
        });
        userNameEditText.setTypeface(Utils.SetTFace(context));
        password.setTypeface(Utils.SetTFace(context));
    }

    /**
     * ButterKnife wires this handler to the login button during bind.
     */
    @OnClick(R.id.loginButton)
    public void onViewClicked() {
        // Only exact emptiness is rejected, so a field holding only spaces is sent to the server
        // as is.
        if (!userNameEditText.getText().toString().equals("")&&!password.getText().toString().equals("")){
            // The dialog opened here is closed in each callback branch, guarded by
            // isProgressShowing.
            Utils.showProccessDialog(this);
            new BusinessManager().userLogin(this, userNameEditText.getText().toString(),
                    password.getText().toString(), new ApiCallResponse() {
                        @Override
                        public void onSuccess(Object responseObject, String responseMessage) {
                            LoginRegisterModel loginRegisterModel = (LoginRegisterModel) responseObject;
                            // The error code is compared as the string "0"; any other value counts
                            // as a failed login.
                            if (loginRegisterModel.getError_code().equals("0")) {
                                CustomTastyToast.makeText(context, context.getResources().getString(R.string.login_success),
                                        Toast.LENGTH_LONG, CustomTastyToast.SUCCESS).show();
                                // This activity is not finished, so it stays beneath MainActivity
                                // on the task stack.
                                context.startActivity(new Intent(context,MainActivity.class));
                                SharedPreferencesHelper.putSharedPreferencesObject(context,
                                        SharedPrefConstants.loginObject, loginRegisterModel);
                                // Runs only after the login object has been saved.
                                sendRegisterKey();

                            } else {
                                CustomTastyToast.makeText(context, context.getResources().getString(R.string.login_failed),
                                        Toast.LENGTH_LONG, CustomTastyToast.ERROR).show();
                            }
                            if (Utils.isProgressShowing()) Utils.dismissProccessDialog();
                        }

                        @Override
                        public void onFailure(String errorResponse) {
                            if (Utils.isProgressShowing()) Utils.dismissProccessDialog();
                        }
                    });
        }else {
            CustomTastyToast.makeText(this, context.getResources().getString(R.string.please_fill_all_feilds),
                    Toast.LENGTH_LONG, CustomTastyToast.ERROR).show();
        }
    }


    /**
     * Registers the device with the server as fire-and-forget: both callbacks are empty, so
     * success and failure are ignored alike.
     */
    public void sendRegisterKey(){

        new BusinessManager().registerDevice(context, new ApiCallResponse() {
            @Override
            public void onSuccess(Object responseObject, String responseMessage) {

            }

            @Override
            public void onFailure(String errorResponse) {

            }
        });
    }

    @Override
    protected void onResume() {
        try {
            MyApplication.updateLanguage(context);
            // Clears the launcher badge count. An exception from either badge call is printed and
            // swallowed, so super.onResume is still reached.
            ShortcutBadger.removeCount(context);
            ShortcutBadger.removeCountOrThrow(context);
        } catch (Exception e) {
            e.printStackTrace();


        }
        super.onResume();
    }

    /**
     * Builds and shows the forgot-password dialog; the email input is the view with id
     * numberOfPoints in the forgot_password layout.
     */
    private void forgotPAssword() {
        try {

            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
            LayoutInflater inflater = LayoutInflater.from(context);
            final View dialogView = inflater.inflate(R.layout.forgot_password, null);
            dialogBuilder.setView(dialogView);

            TextView cancelButton = dialogView.findViewById(R.id.cancelButton);
            TextView confirmButton = dialogView.findViewById(R.id.confirmButton);
            final EditText email = dialogView.findViewById(R.id.numberOfPoints);
            email.setTypeface(Utils.SetTFace(context));
            final AlertDialog alertDialog = dialogBuilder.create();
            dialogBuilder.setView(dialogView);
            // Cancelable, so back or an outside tap closes the dialog without a request.
            alertDialog.setCancelable(true);


            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An invalid address shows a warning and leaves the dialog open for another
                    // try.
                    if (isValidEmail(email.getText().toString())) {
                        Utils.showProccessDialog(LoginActivity.this);
                        // The dialog is closed before the request, but its EditText still returns
                        // the typed text on the next line.
                        alertDialog.dismiss();
                        new BusinessManager().forgotPassword(LoginActivity.this,email.getText().toString(), new ApiCallResponse() {
                            @Override
                            public void onSuccess(Object responseObject, String responseMessage) {

                                    if (Utils.isProgressShowing()) Utils.dismissProccessDialog();
                                    GenricModel genricModel = (GenricModel) responseObject;
                                    // Only code "0" gives feedback; any other code ends silently
                                    // after the progress dialog is closed.
                                    if (genricModel.getError_code().equals("0")){
                                        CustomTastyToast.makeText(context,context.getResources().getString(R.string.sent_email),Toast.LENGTH_LONG,CustomTastyToast.SUCCESS).show();
                                    }

                            }

                            @Override
                            public void onFailure(String errorResponse) {
                                if (Utils.isProgressShowing()) Utils.dismissProccessDialog();
                            }
                        });

                    } else {
                        CustomTastyToast.makeText(context, context.getResources().getString(R.string.vaild_email),
                                Toast.LENGTH_LONG, CustomTastyToast.WARNING).show();
                        if (Utils.isProgressShowing()) Utils.dismissProccessDialog();
                    }

                }
            });

            // Shown only if not already visible, so a repeated call does not show it twice.
            if (!alertDialog.isShowing())
                alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();

        }

    }
    public static boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }
}
