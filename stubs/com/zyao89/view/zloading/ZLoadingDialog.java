// Stand-in for ZLoading's ZLoadingDialog (com.zyao89.view.zloading): the library is not served here.
// A plain Dialog with a spinning ProgressBar and a hint line; the setters style it.
package com.zyao89.view.zloading;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The library's builder also has show(), but this stub has none, so nothing here puts the dialog
 * on screen; it can only be dismissed.
 */
public class ZLoadingDialog {
    private final Dialog dialog;
    private final LinearLayout box;
    private final ProgressBar bar;
    private final TextView hint;

    public ZLoadingDialog(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int pad = Math.round(16 * context.getResources().getDisplayMetrics().density);
        box.setPadding(pad, pad, pad, pad);
        bar = new ProgressBar(context);
        hint = new TextView(context);
        box.addView(bar);
        box.addView(hint);
        dialog.setContentView(box);
    }

    // 只有一种样式 (CHART_RECT), 由 ProgressBar 画出
    public ZLoadingDialog setLoadingBuilder(Z_TYPE type) {
        return this;
    }

    public ZLoadingDialog setLoadingColor(int color) {
        bar.setIndeterminateTintList(ColorStateList.valueOf(color));
        return this;
    }

    public ZLoadingDialog setHintText(String text) {
        hint.setText(text);
        return this;
    }

    public ZLoadingDialog setHintTextSize(float sp) {
        hint.setTextSize(sp);
        return this;
    }

    public ZLoadingDialog setHintTextColor(int color) {
        hint.setTextColor(color);
        return this;
    }

    public ZLoadingDialog setDialogBackgroundColor(int color) {
        box.setBackgroundColor(color);
        return this;
    }

    // ProgressBar 的转速固定, 动画时长比例不起作用
    public ZLoadingDialog setDurationTime(double percent) {
        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
