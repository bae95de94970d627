/*
 * Registration form. The register button requires all four fields to be filled, shows a progress
 * dialog and sends them through BusinessManager.userRegister. A reply whose error code is "0"
 * shows a success toast, opens MainActivity and stores the returned LoginRegisterModel as the
 * login object. Any other code is reported as an existing username. Network failure only closes
 * the progress dialog.
 */
package com.mimevo.aladdinstore.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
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
import com.mimevo.aladdinstore.models.LoginRegisterModel;
import com.mimevo.aladdinstore.utilities.CustomTastyToast;
import com.mimevo.aladdinstore.utilities.Utils;

public class RegisterActivity extends Activity {
    /**
     * Bound by ButterKnife.bind in onCreate; null before that.
     */
    @BindView(R.id.userNameEditText)
    EditText userNameEditText;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.email)
    EditText email;
    @BindView(R.id.mobile)
    EditText mobile;
    Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The language is applied before the layout is inflated, and again on each resume.
        MyApplication.updateLanguage(context);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
       userNameEditText.setTypeface(Utils.SetTFace(context));
        password.setTypeface(Utils.SetTFace(context));
        email.setTypeface(Utils.SetTFace(context));
        mobile.setTypeface(Utils.SetTFace(context));

    }

    @OnClick(R.id.registerButton)
    public void onViewClicked() {
        // Only exact emptiness is rejected; whitespace-only values are sent as typed.
        if (!userNameEditText.getText().toString().equals("")&&!password.getText().toString().equals("")&&!mobile.getText().toString().equals("")
                &&!email.getText().toString().equals("")){
            Utils.showProccessDialog(this);
            new BusinessManager().userRegister(this,userNameEditText.getText().toString(),
                    password.getText().toString(),
                    email.getText().toString(),
                    "","",
                    mobile.getText().toString(), new ApiCallResponse() {
                        @Override
                        public void onSuccess(Object responseObject, String responseMessage) {
                            LoginRegisterModel loginRegisterModel= (LoginRegisterModel) responseObject;
                            if (loginRegisterModel.getError_code().equals("0")){
                                CustomTastyToast.makeText(RegisterActivity.this, context.getResources().getString(R.string.register_success),
                                        Toast.LENGTH_LONG, CustomTastyToast.SUCCESS).show();
                                // This activity is not finished, so back from MainActivity can
                                // return to the form.
                                context.startActivity(new Intent(context,MainActivity.class));
                                SharedPreferencesHelper.putSharedPreferencesObject(context,
                                        SharedPrefConstants.loginObject, loginRegisterModel);
                            }else {
                                // Every non-zero code shows the username-exists message, whatever
                                // the server's reason was.
                                CustomTastyToast.makeText(RegisterActivity.this, context.getResources().getString(R.string.username_exists),
                                        Toast.LENGTH_LONG, CustomTastyToast.ERROR).show();
                            }
                            if (Utils.isProgressShowing()) Utils.dismissProccessDialog();

                        }

                        @Override
                        public void onFailure(String errorResponse) {
                            // No message is shown on failure; only the dialog is closed.
                            if (Utils.isProgressShowing()) Utils.dismissProccessDialog();
                        }
                    });

        }else {
            CustomTastyToast.makeText(this, context.getResources().getString(R.string.please_fill_all_feilds),
                    Toast.LENGTH_LONG, CustomTastyToast.ERROR).show();
        }
    }

    @Override
    protected void onResume() {
        MyApplication.updateLanguage(context);
        super.onResume();
    }
}
