/*
 * Every constructor calls init, so the view gets the shared regular typeface whether it is built
 * in code or inflated from layout XML.
 */
package com.mimevo.aladdinstore.utilities;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/** A TextView in the bundled font fonts/DejaVuSans.ttf. */
public class AladdinCustomFont extends AppCompatTextView {

    public AladdinCustomFont(Context context) {
        super(context);
        init();
    }

    public AladdinCustomFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AladdinCustomFont(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * isInEditMode is true in the layout preview, where the font is left unset; Utils.SetTFace
     * loads the asset once and hands every view the same instance.
     */
    private void init() {
        if (!isInEditMode()) {
            setTypeface(Utils.SetTFace(getContext()));
        }
    }
}
