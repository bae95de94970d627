/*
 * Splash screen. It shows the splash layout and, on the first launch, clears several cached
 * preference entries. It then opens MainActivity after 2300 ms and finishes. During the wait, a
 * stored login is repeated with the saved username and password to refresh the stored login
 * object, and the device is registered. Without a stored login, the device is registered without
 * one. Leaving early cancels the delayed start in onDestroy.
 */
package com.mimevo.aladdinstore.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.mimevo.aladdinstore.R;
import com.mimevo.aladdinstore.application.MyApplication;
import com.mimevo.aladdinstore.helpers.SharedPrefConstants;
import com.mimevo.aladdinstore.helpers.SharedPreferencesHelper;
import com.mimevo.aladdinstore.interfaces.ApiCallResponse;
import com.mimevo.aladdinstore.managers.BusinessManager;
import com.mimevo.aladdinstore.models.LoginRegisterModel;
import com.mimevo.aladdinstore.utilities.Utils;
import com.mimevo.aladdinstore.utilities.badgelibrary.ShortcutBadger;

public class SplashScreen extends AppCompatActivity {

    private  static int SPLASH_TIME_OUT = 3000;
    Context context=this;
    /**
     * Created on the main thread with the activity, so the posted runnable runs on the main
     * thread.
     */
    Handler handler = new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.updateLanguage(context);
        setContentView(R.layout.activity_splash_screen);
        // The first launch finds "open_again2" empty, sets it to "opened" and removes six cached
        // entries, including the cart, wish list and search indexes. Later launches skip the wipe.
        if (SharedPreferencesHelper.getSharedPreferencesString(context, "open_again2", "").equals("")) {
            SharedPreferencesHelper.putSharedPreferencesString(context, "open_again2", "opened");
            SharedPreferencesHelper.remove(context, SharedPrefConstants.wishList);
            SharedPreferencesHelper.remove(context, SharedPrefConstants.searchIndexs);
            SharedPreferencesHelper.remove(context, SharedPrefConstants.badgeValue);
            SharedPreferencesHelper.remove(context, SharedPrefConstants.cartObjects);
            SharedPreferencesHelper.remove(context, SharedPrefConstants.mainCatigory);
            SharedPreferencesHelper.remove(context, SharedPrefConstants.products);
        }

        // The delay is the literal 2300 ms, not SPLASH_TIME_OUT.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // This method will be executed once the timer is over
                // Start your app main activity
                context.startActivity(new Intent(context,MainActivity.class));
                // close this activity
                finish();
            }
        }, 2300L);

        // A stored login refreshes the stored credentials and registers the device; the results of
        // both registration calls are ignored.
        if (Utils.isLogin(context)){
            loginApi();
            new BusinessManager().registerDevice(context, new ApiCallResponse() {
                @Override
                public void onSuccess(Object responseObject, String responseMessage) {

                }

                @Override
                public void onFailure(String errorResponse) {

                }
            });

        }else {
            try {
                // Any exception thrown while starting the call is swallowed.
                new BusinessManager().registerDeviceNoLogin(context, new ApiCallResponse() {
                    @Override
                    public void onSuccess(Object responseObject, String responseMessage) {

                    }

                    @Override
                    public void onFailure(String errorResponse) {

                    }
                });
            }catch (Exception e){

            }
        }
    }


    /**
     * Logs in again with the username and password from the stored login object. Only a reply with
     * code "0" replaces the stored object; any other reply or failure keeps the old one. The
     * dialog checks only act if a progress dialog happens to be showing.
     */
    private void loginApi() {
        LoginRegisterModel userLoginModel=(LoginRegisterModel)SharedPreferencesHelper
                .getSharedPreferencesObject(context,SharedPrefConstants.loginObject,LoginRegisterModel.class);
        new BusinessManager().userLogin(context, userLoginModel.getData().getUsername(),
                userLoginModel.getData().getPassword(), new ApiCallResponse() {
                    @Override
                    public void onSuccess(Object responseObject, String responseMessage) {
                        LoginRegisterModel loginRegisterModel = (LoginRegisterModel) responseObject;
                        if (loginRegisterModel.getError_code().equals("0")) {

                            SharedPreferencesHelper.putSharedPreferencesObject(context,
                                    SharedPrefConstants.loginObject, loginRegisterModel);
                        }
                        if (Utils.isProgressShowing()) Utils.dismissProccessDialog();
                    }

                    @Override
                    public void onFailure(String errorResponse) {
                        if (Utils.isProgressShowing()) Utils.dismissProccessDialog();
                    }
                });
    }
    @Override
    protected void onDestroy() {
        // Left before the delay ended: the main screen is not opened.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        try {

            // Clears the launcher badge count; exceptions are printed so super.onResume is still
            // reached.
            ShortcutBadger.removeCount(context);
            ShortcutBadger.removeCountOrThrow(context);
        }catch (Exception e){
            e.printStackTrace();

        }
        super.onResume();
    }
}
