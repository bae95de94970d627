/*
 * Shows the signed-in user's profile from the login object cached in shared preferences: name,
 * phone, email and points, plus a sentence giving what 100 points are worth in JOD. ButterKnife
 * binds the four annotated views, while the points sentence is looked up directly. Everything is
 * filled once in onCreateView, and any failure there is only printed.
 */
package com.mimevo.aladdinstore.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevo.aladdinstore.R;
import com.mimevo.aladdinstore.helpers.LanguageHelper;
import com.mimevo.aladdinstore.helpers.SharedPrefConstants;
import com.mimevo.aladdinstore.helpers.SharedPreferencesHelper;
import com.mimevo.aladdinstore.models.LoginRegisterModel;
import com.mimevo.aladdinstore.utilities.AladdinCustomFont;

public class ProfileFragment extends Fragment {

    View rootView=null;
     Context context;
    @BindView(R.id.nameTextView)
    AladdinCustomFont nameTextView;
    @BindView(R.id.mobileTextView)
    AladdinCustomFont mobileTextView;
    @BindView(R.id.emailTextView)
    AladdinCustomFont emailTextView;
    @BindView(R.id.userPointsTextView)
    AladdinCustomFont userPointsTextView;
    AladdinCustomFont pointTextview;

    public static ProfileFragment newInstance() {
        return new ProfileFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();

            if (parent != null) {
                parent.removeView(rootView);

            }
        }

        View rootView = inflater.inflate(R.layout.fragment_profile, container, false);
        context=getActivity();
        // Binding has to happen before the setText calls below, which would otherwise reach null
        // fields.
        ButterKnife.bind(this,rootView);
         pointTextview=rootView.findViewById(R.id.pointTextview);
        try{
            // The whole fill-in sits in one try. A missing login object, a null data block or a
            // converter string Double.parseDouble cannot read stops it at that point. Fields set
            // earlier stay filled and later ones stay blank.
            LoginRegisterModel userLoginModel = (LoginRegisterModel) SharedPreferencesHelper.getSharedPreferencesObject(context, SharedPrefConstants.loginObject,LoginRegisterModel.class);
            // Prefixing "" turns each value, numbers too, into a String; a null getter result
            // shows as the text null.
            nameTextView.setText(""+userLoginModel.getData().getUsername());
            mobileTextView.setText(""+userLoginModel.getData().getPhone());
            emailTextView.setText(""+userLoginModel.getData().getEmail());
            userPointsTextView.setText(""+userLoginModel.getData().getUser_point());

            double pointConverter =Double.parseDouble(userLoginModel.getData().getPoint_converter());
            double pointToJdConverter =Double.parseDouble(userLoginModel.getData().getPoint_to_jd_converter());

            // Only the exact code "en" picks English; every other language gets the Arabic
            // sentence with the same amount.
            if(LanguageHelper.getCurrentLanguage(context).equals("en")){
                // The worth of 100 points is converter times JOD rate times 100. With 0.5 and 0.1
                // that is 5.0, so the text ends "get 5.0 JOD", because the double prints in Java's
                // default form.
                pointTextview.setText("For each 100 point you will get "+pointConverter*pointToJdConverter*100+" JOD");

            }else {
                pointTextview.setText(" لكل ١٠٠ نقطه ستحصل على "+(pointConverter*pointToJdConverter)*100+" دينار");

            }
        }catch (Exception ex){
            ex.printStackTrace();
        }

        return rootView;
    }
}
