/*
 * Builds the settings menu screen. onCreateView inflates fragment_setting and binds its views
 * through ButterKnife. It mirrors the arrows for Arabic and fills the welcome and points texts
 * from the stored login object. onViewClicked routes each menu row: it opens a fragment in
 * MainActivity, shares the app, logs out, or calls changeLanguage. changeLanguage flips between
 * "en" and "ar", saves the choice and restarts through SplashScreen. The unbinder saved in
 * onCreateView is released in onDestroyView.
 */
package com.mimevo.aladdinstore.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mimevo.aladdinstore.R;
import com.mimevo.aladdinstore.activities.MainActivity;
import com.mimevo.aladdinstore.activities.SplashScreen;
import com.mimevo.aladdinstore.helpers.LanguageHelper;
import com.mimevo.aladdinstore.helpers.SharedPrefConstants;
import com.mimevo.aladdinstore.helpers.SharedPreferencesHelper;
import com.mimevo.aladdinstore.models.LoginRegisterModel;
import com.mimevo.aladdinstore.utilities.AladdinCustomFont;
import com.mimevo.aladdinstore.utilities.CustomTastyToast;
import com.mimevo.aladdinstore.utilities.Utils;

import java.util.Locale;

public class MoreFragment extends Fragment {
    /**
     * Arrow images on the menu rows, turned 180 degrees when the current language is "ar".
     */
    @BindView(R.id.arrow2)
    ImageView arrow2;
    @BindView(R.id.arrow3)
    ImageView arrow3;
    @BindView(R.id.userPointsTextView)
    AladdinCustomFont userPointsTextView;
    @BindView(R.id.usernameTextView)
    AladdinCustomFont usernameTextView;
    @BindView(R.id.logout)
    LinearLayout logout;
    @BindView(R.id.arrow1)
    ImageView arrow1;

    /**
     * view4 is looked up with findViewById rather than through ButterKnife, and is rotated
     * together with the arrows for Arabic.
     */
    View rootView = null, view4;
    Context context;
    /**
     * Handle returned by ButterKnife.bind in onCreateView; onDestroyView uses it to release the
     * bound views.
     */
    Unbinder unbinder;

    public static MoreFragment newInstance() {
        return new MoreFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // If a view is held in rootView, it is detached from its old parent before a new layout is
        // inflated.
        if (this.rootView != null) {
            ViewGroup parent = (ViewGroup) this.rootView.getParent();
            if (parent != null)
                parent.removeView(this.rootView);
        }
        View rootView = inflater.inflate(R.layout.fragment_setting, container, false);
        context = getActivity();
        unbinder = ButterKnife.bind(this, rootView);

        view4 = rootView.findViewById(R.id.view4);

        // Mirrors the arrow images and view4 for the right-to-left Arabic layout; any other
        // language code leaves them as laid out.
        if (LanguageHelper.getCurrentLanguage(context).equals("ar")) {
            arrow1.setRotation(180);
            arrow2.setRotation(180);
            arrow3.setRotation(180);
            view4.setRotation(180);

        }
        // Any exception while reading the stored login or setting the texts is only printed, and
        // the view is returned with whatever was set before it.
        try {
            if (Utils.isLogin(context)) {
                LoginRegisterModel userLoginModel = (LoginRegisterModel) SharedPreferencesHelper
                        .getSharedPreferencesObject(context,
                                SharedPrefConstants.loginObject, LoginRegisterModel.class);
                usernameTextView.setText(context.getResources().getString(R.string.welcome) + " " + userLoginModel.getData().getUsername());
                // A points value containing a minus sign is shown as 0: user_point "-15" displays
                // the your_points string followed by " 0", while "120" displays it followed by "
                // 120".
                if (userLoginModel.getData().getUser_point().contains("-")) {
                    userPointsTextView.setText(context.getResources().getString(R.string.your_points) + " " + 0 + "");
                } else {
                    userPointsTextView.setText(context.getResources().getString(R.string.your_points) + " " + userLoginModel.getData().getUser_point());
                }
                usernameTextView.setVisibility(View.VISIBLE);
                logout.setVisibility(View.VISIBLE);
            } else {
                // Guests see the welcome text with no name and no logout row; this branch does not
                // change the visibility of the username view.
                usernameTextView.setText("" + context.getResources().getString(R.string.welcome));
                logout.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

    /**
     * One handler for all six menu rows, dispatched on the clicked view's id. Branches that call
     * changeFragmentMethod cast context to MainActivity, so the fragment must be hosted by that
     * activity or the cast throws.
     */
    @OnClick({R.id.profileLinearLayout, R.id.myOrders, R.id.shareAppLinear, R.id.contactUs, R.id.changeLanguge, R.id.logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.profileLinearLayout:
                // Profile and My Orders open only for a logged-in user; a guest gets an info toast
                // asking them to log in.
                if (Utils.isLogin(context)) {
                    ((MainActivity) context).changeFragmentMethod(new ProfileFragment(), "profile");
                } else {
                    CustomTastyToast.makeText(context, context.getResources().getString(R.string.please_login), Toast.LENGTH_LONG, CustomTastyToast.INFO).show();

                }
                break;
            case R.id.logout:
                // Logout starts a new MainActivity, finishes the running instance held in the
                // static MainActivity.mainActivity, and then clears the stored preferences through
                // SharedPreferencesHelper.clear.
                context.startActivity(new Intent(context, MainActivity.class));
                MainActivity.mainActivity.finish();
                SharedPreferencesHelper.clear(context);
                break;
            case R.id.myOrders:
                if (Utils.isLogin(context)) {
                    (( MainActivity) context).changeFragmentMethod(new MyOrderFragment(), "MyOrder");
                } else {
                    CustomTastyToast.makeText(context, context.getResources().getString(R.string.please_login), Toast.LENGTH_LONG, CustomTastyToast.INFO).show();

                }
                break;
            case R.id.shareAppLinear:
                // Opens the system chooser to share plain text: three blank lines, then the store
                // link for this app's package. Any exception is swallowed, so a failed share
                // leaves the screen as it was.
                try {
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("text/plain");
                    i.putExtra(Intent.EXTRA_SUBJECT, "");
                    String shareText = "\n\n\n";
                    shareText = shareText + "https://play.google.com/store/apps/details?id=com.mimevo.aladdinstore" + "\n\n";
                    i.putExtra(Intent.EXTRA_TEXT, shareText);
                    startActivity(Intent.createChooser(i, "choose one"));
                } catch (Exception e) {
                }
                break;
            // Contact us opens AboutUsFragment under the same tag string that the profile row
            // uses.
            case R.id.contactUs:
               ((MainActivity) context).changeFragmentMethod(new AboutUsFragment(), "profile");

                break;
            case R.id.changeLanguge:
                changeLanguage();
                break;
        }
    }

    /**
     * Toggles the app language: a current language containing "en" switches to "ar", and any other
     * value switches to "en". The new locale becomes the JVM default, is applied to the base
     * context resources, and is saved under SharedPrefConstants.Locale. commit writes
     * synchronously, so the value is stored before the restart.
     */
    private void changeLanguage() {
        if (LanguageHelper.getCurrentLanguage(getActivity()).contains("en")) {
            Locale locale = new Locale("ar");
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            getActivity().getBaseContext().getResources()
                    .updateConfiguration(config, getActivity().getBaseContext().getResources().getDisplayMetrics());

            SharedPreferences
                    settings = getActivity().getSharedPreferences(SharedPrefConstants.Language, Context.MODE_PRIVATE);
            SharedPreferences.Editor prefEditor = settings.edit();
            prefEditor.putString(SharedPrefConstants.Locale, "ar");
            prefEditor.commit();
        } else {
            Locale locale = new Locale("en");
            Locale.setDefault(locale);

            Configuration config = new Configuration();
            config.locale = locale;
            getActivity().getBaseContext().getResources()
                    .updateConfiguration(config, getActivity().getBaseContext().getResources().getDisplayMetrics());

            SharedPreferences
                    settings = getActivity().getSharedPreferences(SharedPrefConstants.Language, Context.MODE_PRIVATE);
            SharedPreferences.Editor prefEditor = settings.edit();
            prefEditor.putString(SharedPrefConstants.Locale, "en");
            prefEditor.commit();

        }

        // Finishes the host activity and the static MainActivity instance, then starts
        // SplashScreen so the screens are built again with the new locale's resources.
        Intent i = new Intent(getActivity(), SplashScreen.class);
        getActivity().finish();
        MainActivity.mainActivity.finish();
        startActivity(i);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Lets go of the views and listeners bound to the view that is gone.
        unbinder.unbind();
    }

}
