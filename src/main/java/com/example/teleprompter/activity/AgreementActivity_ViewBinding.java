/*
 * Connects AgreementActivity's annotated fields to views in its layout and routes taps on the back
 * view to onViewClicked, then undoes both in unbind. The one-argument constructor uses the
 * activity window's decor view as the search root. findRequiredViewAsType fails if an id is
 * missing from the layout or the view has the wrong type.
 */
package com.example.teleprompter.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.teleprompter.R;

public class AgreementActivity_ViewBinding implements Unbinder {
  private AgreementActivity target;

  /**
   * Kept so unbind can detach the click listener from the back view later.
   */
  private View view7f080120;

  public AgreementActivity_ViewBinding(AgreementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AgreementActivity_ViewBinding(final AgreementActivity target, View source) {
    this.target = target;

    View view;
    target.includeTitle = Utils.findRequiredViewAsType(source, R.id.include_title, "field 'includeTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    view = Utils.findRequiredView(source, R.id.include_back, "method 'onViewClicked'");
    view7f080120 = view;
    // DebouncingOnClickListener drops taps that follow each other too closely before calling
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AgreementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call hit the guard above and throw instead of
    // running again.
    this.target = null;

    target.includeTitle = null;
    target.tvTime = null;
    target.tvContent = null;
    target.webview = null;

    view7f080120.setOnClickListener(null);
    view7f080120 = null;
  }
}
