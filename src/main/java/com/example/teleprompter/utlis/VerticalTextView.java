/*
 * Lays text out in vertical columns. Characters run top to bottom, each column holds as many
 * square cells as fit the height, and a newline or a full column starts the next column to the
 * right. onMeasure and onDraw share one walk, columns: with no canvas it only counts columns for
 * the width, and with a canvas it also draws each character.
 */
package com.example.teleprompter.utlis;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 竖排文字：字从上到下排成列，列高等于视图高度，下一列在右边；宽度按列数算，放在AutoHScrollView里横向滚动
 */
public class VerticalTextView extends TextView {

    public VerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 先让TextView自己测量，保留它的布局，这样setText/setTextSize会重新测量
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With an unspecified height the superclass's measured height is kept. Otherwise the spec
        // size is taken as it is, even for AT_MOST.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? getMeasuredHeight() : MeasureSpec.getSize(heightMeasureSpec);
        // Example: 25 characters with 10 rows per column give 3 columns, so a 40 px cell makes the
        // width 120 px plus padding.
        int width = columns(height, null) * cell() + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // TextView's own onDraw is never called, so the paint needs the current text colour set
        // here.
        getPaint().setColor(getCurrentTextColor());
        columns(getHeight(), canvas);
    }

    /** 每个字占的方格边长 */
    private int cell() {
        // The cell is at least 1, so the row count in columns never divides by zero.
        return Math.max(1, getLineHeight());
    }

    /**
     * 按高度 height 把文字排成列（换行符另起一列），canvas 不为 null 时画出来；返回列数
     */
    private int columns(int height, Canvas canvas) {
        Paint paint = getPaint();
        int cell = cell();
        // There is at least one row even when the padding is taller than the view.
        int rows = Math.max(1, (height - getPaddingTop() - getPaddingBottom()) / cell);
        // ascent is negative, so subtracting it puts the baseline one ascent below the cell's top.
        float ascent = paint.getFontMetrics().ascent;
        String text = getText().toString();
        int col = 0, row = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // A newline switches column without being drawn, so a trailing newline still counts an
            // empty column.
            if (c == '\n' || row == rows) {
                col++;
                row = 0;
                if (c == '\n') {
                    continue;
                }
            }
            if (canvas != null) {
                String s = String.valueOf(c);
                canvas.drawText(s, getPaddingLeft() + col * cell + (cell - paint.measureText(s)) / 2,
                        getPaddingTop() + row * cell - ascent, paint);
            }
            row++;
        }
        // col is zero-based. Empty text still counts as one column.
        return col + 1;
    }
}
