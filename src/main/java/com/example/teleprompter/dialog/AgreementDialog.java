/*
 * Shows a centered, full-width dialog whose message text gets two tappable spans, each covering a
 * title in 《…》 brackets. Each span opens the agreement screen through ARouter with its own
 * agreementType: 0 for the first title, 4 for the second. onCreate reads the text from the layout
 * and finds the bracket positions with getPosition and getPositionRight. It stores them in the
 * four index fields, attaches the spans and sets the styled text back on the same view.
 */
package com.example.teleprompter.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.teleprompter.R;

public class AgreementDialog extends Dialog {
    TextView tv_msg;
    public AgreementDialog(@NonNull Context context) {
        super(context,R.style.agreementDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_agreement);
        // Window attributes are changed after setContentView so the dialog spans the screen width,
        // takes only its content's height and stays centered.
        Window window=this.getWindow();
        WindowManager.LayoutParams layoutParams=window.getAttributes();
        layoutParams.width=ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height=ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity= Gravity.CENTER;
        window.setAttributes(layoutParams);
        tv_msg=findViewById(R.id.tv_msg);
        // The spans are built over the text the layout already holds, so that text is expected to
        // contain two bracketed titles.
        String msg=tv_msg.getText().toString();
        SpannableStringBuilder builder=new SpannableStringBuilder(msg);
        if(!TextUtils.isEmpty(msg)){
            // Subtracting 1 turns the one-based position into the index of 《, and the end from
            // getPositionRight is one past 》, so each span includes both brackets; for "Read 《A》
            // and 《B》" the spans are 5 to 8 and 13 to 16.
            startIndex=getPosition(msg,1)-1;
            endIndex=getPositionRight(msg,1);
            startIndex2=getPosition(msg,2)-1;
            endIndex2=getPositionRight(msg,2);
        }
        Log.e("fhxx",startIndex+"--"+endIndex);
        builder.setSpan(new TextClick(), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        builder.setSpan(new TextClick2(), startIndex2, endIndex2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // LinkMovementMethod is what passes taps on the TextView to the ClickableSpan objects.
        tv_msg.setMovementMethod(LinkMovementMethod.getInstance());
        tv_msg.setText(builder);
    }
    private class TextClick extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            TextView textView = (TextView) widget;
            // A transparent highlight keeps the tapped span from staying shaded after the click.
            textView.setHighlightColor(getContext().getResources().getColor(android.R.color.transparent));
            ARouter.getInstance().build("/app/agreementActivity")
                    .withInt("agreementType", 0)
                    .navigation(getContext());
        }
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            // Recolors the span text and removes the underline that the base ClickableSpan draw
            // state applies.
            ds.setColor(Color.parseColor("#3478FD"));
            ds.setUnderlineText(false);
        }
    }

    private class TextClick2 extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            TextView textView = (TextView) widget;
            textView.setHighlightColor(getContext().getResources().getColor(android.R.color.transparent));
            ARouter.getInstance().build("/app/agreementActivity")
                    .withInt("agreementType", 4)
                    .navigation(getContext());
        }
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#3478FD"));
            ds.setUnderlineText(false);
        }
    }

    /**
     * Span bounds for the first and second title; they stay 0 when the message text is empty.
     */
    int startIndex=0;
    int endIndex=0;
    int startIndex2=0;
    int endIndex2=0;

    /**
     * Scans left to right counting 《 and returns the one-based position of the time-th one. When
     * there are fewer than time brackets it returns 1, which onCreate turns into a start index of
     * 0.
     */
    public int getPosition(String str, int time) {

        int count = 0;
        char[] ch = str.toCharArray(); //把给定的字符串变成字符数组
        for (int i = 0; i < ch.length; i++) {
            if (ch[i] == '《') {
                count++;
            }
            if (count == time) {
                return i+1; // 返回第i个指定符号的位置，i+1是因为下标从0开始的
            }
        }
        return 1;
    }

    /**
     * Same scan for 》, returning the index just past the time-th one for use as an exclusive span
     * end; a missing bracket also yields 1.
     */
    public int getPositionRight(String str, int time) {
        int count = 0;
        char[] ch = str.toCharArray(); //把给定的字符串变成字符数组
        for (int i = 0; i < ch.length; i++) {
            if (ch[i] == '》') {
                count++;
            }
            if (count == time) {
                return i+1; // 返回第i个指定符号的位置，i+1是因为下标从0开始的
            }
        }
        return 1;
    }

}
