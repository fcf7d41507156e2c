/*
 * Wires AlipayReflectActivity's title and three input fields to their layout views and sends taps
 * on both the back view and the commit view to the single viewClick method, which tells them apart
 * by view id. The one-argument constructor searches the activity window's decor view. unbind
 * clears the four fields and detaches both listeners.
 */
package com.example.teleprompter.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.teleprompter.R;

public class AlipayReflectActivity_ViewBinding implements Unbinder {
  private AlipayReflectActivity target;

  private View view7f080120;

  private View view7f08022d;

  public AlipayReflectActivity_ViewBinding(AlipayReflectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AlipayReflectActivity_ViewBinding(final AlipayReflectActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.include_title, "field 'title'", TextView.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    // The local variable is reused for each clickable view; the field copies keep each one
    // reachable so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.include_back, "method 'viewClick'");
    view7f080120 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed through so viewClick can switch on its id.
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'viewClick'");
    view7f08022d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Same handler as the back view; only the id of p0 differs.
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AlipayReflectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call throw at the guard above.
    this.target = null;

    target.title = null;
    target.etAccount = null;
    target.etName = null;
    target.etPhone = null;

    view7f080120.setOnClickListener(null);
    view7f080120 = null;
    view7f08022d.setOnClickListener(null);
    view7f08022d = null;
  }
}
