/*
 * Assigns CreateWordActivity's title label, its two editors and their two length labels from the
 * layout, and routes taps on the back view and the commit view to viewClick. The one-argument
 * constructor searches the activity window's decor view, and any required id missing from it makes
 * binding fail. unbind nulls the five fields, removes both listeners and may be called only once.
 */
package com.example.teleprompter.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.teleprompter.R;

public class CreateWordActivity_ViewBinding implements Unbinder {
  private CreateWordActivity target;

  private View view7f080120;

  private View view7f08022d;

  public CreateWordActivity_ViewBinding(CreateWordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreateWordActivity_ViewBinding(final CreateWordActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.include_title, "field 'title'", TextView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.tvTitleSize = Utils.findRequiredViewAsType(source, R.id.tv_title_size, "field 'tvTitleSize'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvContentSize = Utils.findRequiredViewAsType(source, R.id.tv_content_size, "field 'tvContentSize'", TextView.class);
    // Back and commit share viewClick; the tapped view's id selects the branch there, so the ids
    // bound here must match the cases in viewClick.
    view = Utils.findRequiredView(source, R.id.include_back, "method 'viewClick'");
    view7f080120 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'viewClick'");
    view7f08022d = view;
    // This listener's debouncing drops closely spaced taps before viewClick runs, separate from
    // the one-second check inside viewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CreateWordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call throw at the guard above.
    this.target = null;

    target.title = null;
    target.etTitle = null;
    target.tvTitleSize = null;
    target.etContent = null;
    target.tvContentSize = null;

    // Detaching the listeners stops the views from keeping the anonymous listeners, which hold the
    // activity, reachable.
    view7f080120.setOnClickListener(null);
    view7f080120 = null;
    view7f08022d.setOnClickListener(null);
    view7f08022d = null;
  }
}
