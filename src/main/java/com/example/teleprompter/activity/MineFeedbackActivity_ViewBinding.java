/*
 * Attaches a debounced click listener to the back arrow that forwards to
 * MineFeedbackActivity.viewClick, and removes it again on unbind.
 */
package com.example.teleprompter.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.teleprompter.R;

public class MineFeedbackActivity_ViewBinding implements Unbinder {
    private MineFeedbackActivity target;
    private View view;

    public MineFeedbackActivity_ViewBinding(MineFeedbackActivity target) {
        // Searches the whole window decor view for the back arrow's id.
        this(target, target.getWindow().getDecorView());
    }

    public MineFeedbackActivity_ViewBinding(final MineFeedbackActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the layout has no view with this id; the quoted description goes into that
        // error message.
        view = Utils.findRequiredView(source, R.id.image_back, "method 'viewClick'");
        this.view = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Throws on a second call, since the first call sets target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;


        // Clearing the listener releases the activity captured by the anonymous listener.
        view.setOnClickListener(null);
        view = null;
    }
}
