/*
 * Works like the regular font view but keeps its own bold typeface cache, and all three
 * constructors end in init so inflated and coded views behave alike.
 */
package com.mimevo.aladdinstore.utilities;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/** A TextView in the bundled font fonts/DejaVuSans-Bold.ttf. */
public class AladdinCustomFontBold extends AppCompatTextView {

    /**
     * Static, so the font file is read from assets once per process and shared by every instance.
     */
    private static Typeface boldTypeface;

    public AladdinCustomFontBold(Context context) {
        super(context);
        init();
    }

    public AladdinCustomFontBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AladdinCustomFontBold(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        if (!isInEditMode()) {
            // The first view to run init reads the asset and later ones reuse it; a missing asset
            // makes createFromAsset throw.
            if (boldTypeface == null) {
                boldTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/DejaVuSans-Bold.ttf");
            }
            setTypeface(boldTypeface);
        }
    }
}
