/*
 * Shows a static page inflated from fragment_about_us, with no state or logic.
 */
package com.mimevo.aladdinstore.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mimevo.aladdinstore.R;

/**
 * A plain page with the shop's contact text.
 */
public class AboutUsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses attachToRoot false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_about_us, container, false);
    }
}
