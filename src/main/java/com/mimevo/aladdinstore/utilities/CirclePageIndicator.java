/*
 * Once setViewPager is called, the pager adapter's count decides how many dots are measured and
 * drawn, and each page selection triggers a redraw so the filled dot follows the pager. Before
 * that call, or while the pager has no adapter, the count is 0 and onDraw draws nothing.
 */
package com.mimevo.aladdinstore.utilities;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/** Draws one circle per page of a ViewPager: the current page filled, the others outlined. */
public class CirclePageIndicator extends View {

    private ViewPager viewPager;
    private final float radius;
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // A radius of 4 dp; dots sit three radii apart centre to centre, leaving one radius of
        // space between neighbours. At density 2 that gives a radius of 8 px and a step of 24 px.
        radius = 4 * density;
        fillPaint.setColor(Color.WHITE);
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(density);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // The listener only redraws, because onDraw reads the current item and the page count
        // fresh each time.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
        // Measurement depends on the page count, which only becomes readable once the pager is
        // known, so a new layout pass is requested.
        requestLayout();
        invalidate();
    }

    private int getCount() {
        if (viewPager == null || viewPager.getAdapter() == null) {
            return 0;
        }
        return viewPager.getAdapter().getCount();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        if (count == 0) {
            return;
        }
        float step = radius * 3;
        // Centres the row on the full width: with 3 pages, a step of 24 and a width of 200, left =
        // (200 - 48) / 2 = 76, so the dots sit at 76, 100 and 124.
        float left = (getWidth() - (count - 1) * step) / 2f;
        // The vertical centre of the space left between the top and bottom padding.
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        int current = viewPager.getCurrentItem();
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(left + i * step, cy, radius, i == current ? fillPaint : strokePaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getCount();
        // Width is count diameters plus one radius per gap plus 2 px. With 3 pages and a radius of
        // 8, that is 48 + 16 + 2 = 66 px plus padding; resolveSize then applies the parent's
        // constraint.
        int width = (int) (getPaddingLeft() + getPaddingRight() + count * radius * 2 + Math.max(0, count - 1) * radius + 2);
        int height = (int) (getPaddingTop() + getPaddingBottom() + radius * 2 + 2);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }
}
