/*
 * Keeps two process-wide statics, a cached regular typeface and at most one progress dialog,
 * alongside stateless checks for a stored login and an active network. showProccessDialog closes
 * any earlier dialog before opening a new one, and dismissProccessDialog always clears the
 * reference. Repeated calls therefore never stack dialogs.
 */
package com.mimevo.aladdinstore.utilities;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.mimevo.aladdinstore.helpers.SharedPrefConstants;
import com.mimevo.aladdinstore.helpers.SharedPreferencesHelper;
import com.mimevo.aladdinstore.models.LoginRegisterModel;

/** Static helpers shared by the screens: font, login state, network, progress dialog, panels. */
public class Utils {

    private static Typeface typeface;
    /**
     * While set, this keeps the Context it was built with reachable, until dismissProccessDialog
     * clears it.
     */
    private static ProgressDialog progressDialog;

    public static Typeface SetTFace(Context context) {
        // Loaded lazily on the first call and returned unchanged after that, whichever Context
        // later callers pass.
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/DejaVuSans.ttf");
        }
        return typeface;
    }

    public static boolean isLogin(Context context) {
        LoginRegisterModel loginRegisterModel = (LoginRegisterModel) SharedPreferencesHelper.getSharedPreferencesObject(
                context, SharedPrefConstants.loginObject, LoginRegisterModel.class);
        // Counts as logged in only when a stored login object exists and its data part is
        // non-null, so a stored reply without data reads as logged out.
        return loginRegisterModel != null && loginRegisterModel.getData() != null;
    }

    public static boolean isConnectingToInternet(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no network, which reads as offline; a
        // true result means a connection is up, not that the server will answer.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public static void showProccessDialog(Context context) {
        dismissProccessDialog();
        progressDialog = new ProgressDialog(context);
        progressDialog.show();
    }

    public static boolean isProgressShowing() {
        return progressDialog != null && progressDialog.isShowing();
    }

    public static void dismissProccessDialog() {
        // Only a dialog that is still showing gets dismissed, while a reference to one already
        // gone is simply cleared.
        if (isProgressShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    /**
     * No animation is involved: expand shows the view at once, and collapse removes it from
     * layout.
     */
    public static void expand(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void collapse(View view) {
        view.setVisibility(View.GONE);
    }
}
