// Stand-in for the MiladBadgeView badge library, which cannot be had: a small TextView that
// setTargetView places over a target view (wrapping the target in a FrameLayout).
package com.widget.milad.miladbadgeview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MiladBadgeView extends TextView {

    public MiladBadgeView(Context context) {
        this(context, null);
    }

    public MiladBadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
        setGravity(Gravity.CENTER);
        setTextColor(Color.BLACK);
        int padding = dipToPx(2);
        setPadding(padding * 2, 0, padding * 2, 0);
    }

    public void setTargetView(View target) {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent instanceof BadgeContainer) {
            parent.addView(this);
            return;
        }
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        parent.removeView(target);
        BadgeContainer container = new BadgeContainer(getContext());
        container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(this);
        parent.addView(container, index, params);
    }

    public void setBadgeGravity(int gravity) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        params.gravity = gravity;
        setLayoutParams(params);
    }

    public void setBadgeMargin(int left, int top, int right, int bottom) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        params.setMargins(dipToPx(left), dipToPx(top), dipToPx(right), dipToPx(bottom));
        setLayoutParams(params);
    }

    private int dipToPx(float dip) {
        return (int) (dip * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The FrameLayout this class puts around a target. */
    private static class BadgeContainer extends FrameLayout {
        BadgeContainer(Context context) {
            super(context);
        }
    }
}
