/*
 * Builds, but does not show, a Toast whose view is a padded TextView with white text on a colour
 * chosen by type; the caller must call show() on the result.
 */
package com.mimevo.aladdinstore.utilities;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;
import android.widget.Toast;

/** A toast whose background colour tells its type: success, error, info or warning. */
public class CustomTastyToast {

    /**
     * The type codes are not consecutive, and only these four values pick a specific colour.
     */
    public static final int SUCCESS = 1;
    public static final int ERROR = 3;
    public static final int INFO = 4;
    public static final int WARNING = 6;

    public static Toast makeText(Context context, String message, int length, int type) {
        int colour;
        switch (type) {
            case SUCCESS:
                colour = Color.rgb(46, 160, 67);
                break;
            case ERROR:
                colour = Color.rgb(211, 47, 47);
                break;
            case INFO:
                colour = Color.rgb(25, 118, 210);
                break;
            case WARNING:
                colour = Color.rgb(245, 124, 0);
                break;
            // Any other type falls back to grey instead of failing.
            default:
                colour = Color.GRAY;
        }
        // 12 dp of padding on every side; at density 2 that is 24 px.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        TextView textView = new TextView(context);
        textView.setText(message);
        textView.setTextColor(Color.WHITE);
        textView.setBackgroundColor(colour);
        textView.setPadding(padding, padding, padding, padding);
        Toast toast = new Toast(context);
        // The length is passed straight to the Toast, so callers are expected to pass
        // Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
        toast.setDuration(length);
        toast.setView(textView);
        return toast;
    }
}
