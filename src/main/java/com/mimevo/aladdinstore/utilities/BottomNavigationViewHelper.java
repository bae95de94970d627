/*
 * Reaches into the design library's internal menu views, which is why the RestrictedApi lint
 * warning is suppressed.
 */
package com.mimevo.aladdinstore.utilities;

import android.annotation.SuppressLint;
import android.support.design.bottomnavigation.LabelVisibilityMode;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;

/** Shows every bottom-bar label and stops the items from shifting. */
public class BottomNavigationViewHelper {

    @SuppressLint("RestrictedApi")
    public static void disableShiftMode(BottomNavigationView view) {
        view.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        // Assumes the menu view is the bar's first child and that each of its children is an item
        // view; otherwise these casts throw ClassCastException.
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) view.getChildAt(0);
        for (int i = 0; i < menuView.getChildCount(); i++) {
            BottomNavigationItemView item = (BottomNavigationItemView) menuView.getChildAt(i);
            item.setShifting(false);
        }
        // Refreshes the menu so the changed shifting state takes effect at once.
        menuView.updateMenuView();
    }
}
