// Stand-in for the Banner library's IndicatorView (com.to.aboomy.banner): the library is not served
// here. Draws one dot per page; the selected one is wider and in the selector colour.
// Sizes: dot height 6dp; width = height * ratio (selected: * selected ratio); gap = height * spacing.
package com.to.aboomy.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * The dots change only when Banner reports a newly selected page, and every dot is drawn as a
 * rounded bar. The library's indicator follows the scroll offset between pages and offers several
 * shapes through setIndicatorStyle.
 */
public class IndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float dotHeight;
    private float ratio = 1;
    private float selectedRatio = 1;
    private float spacing = 1;
    private int color = 0x88FFFFFF;
    private int selectorColor = 0xFFFFFFFF;
    private int count;
    private int selected;

    public IndicatorView(Context context) {
        super(context);
        dotHeight = 6 * context.getResources().getDisplayMetrics().density;
    }

    public IndicatorView setIndicatorRatio(float ratio) {
        this.ratio = ratio;
        requestLayout();
        return this;
    }

    public IndicatorView setIndicatorSpacing(float spacing) {
        this.spacing = spacing;
        requestLayout();
        return this;
    }

    public IndicatorView setIndicatorSelectedRatio(float selectedRatio) {
        this.selectedRatio = selectedRatio;
        requestLayout();
        return this;
    }

    public IndicatorView setIndicatorColor(int color) {
        this.color = color;
        invalidate();
        return this;
    }

    public IndicatorView setIndicatorSelectorColor(int selectorColor) {
        this.selectorColor = selectorColor;
        invalidate();
        return this;
    }

    // Banner 调用: 页数和当前页
    void setPages(int count, int selected) {
        this.count = count;
        this.selected = selected;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float width = 0;
        if (count > 0) {
            width = dotHeight * (ratio * (count - 1) + selectedRatio + spacing * (count - 1));
        }
        setMeasuredDimension((int) Math.ceil(width), (int) Math.ceil(dotHeight));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = 0;
        float radius = dotHeight / 2;
        for (int i = 0; i < count; i++) {
            float w = dotHeight * (i == selected ? selectedRatio : ratio);
            rect.set(left, 0, left + w, dotHeight);
            paint.setColor(i == selected ? selectorColor : color);
            canvas.drawRoundRect(rect, radius, radius, paint);
            left += w + dotHeight * spacing;
        }
    }
}
