/*
 * Connects LoginActivity to its layout: it looks up each annotated view inside a source view,
 * assigns it to the matching activity field, and attaches click listeners. Six views are wired to
 * forward clicks to viewClick through a debouncing listener. unbind reverses this by clearing the
 * fields, removing every listener and dropping the activity reference.
 */
package com.example.teleprompter.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.teleprompter.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View tvLoginView;

  private View tvYhxyView;

  private View tvYsxyView;

  private View tvSendView;

  private View imageSelView;

  private View llWechatView;

  /**
   * With no explicit source view, the window's decor view is searched, so setContentView must
   * already have run.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout. The description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'viewClick'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    // DebouncingOnClickListener drops a repeat click arriving in quick succession, so a double tap
    // cannot fire two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yhxy, "field 'tv_yhxy' and method 'viewClick'");
    target.tv_yhxy = Utils.castView(view, R.id.tv_yhxy, "field 'tv_yhxy'", TextView.class);
    tvYhxyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ysxy, "field 'tv_ysxy' and method 'viewClick'");
    target.tv_ysxy = Utils.castView(view, R.id.tv_ysxy, "field 'tv_ysxy'", TextView.class);
    tvYsxyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tv_send' and method 'viewClick'");
    target.tv_send = Utils.castView(view, R.id.tv_send, "field 'tv_send'", TextView.class);
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_sel, "field 'imageSel' and method 'viewClick'");
    target.imageSel = Utils.castView(view, R.id.image_sel, "field 'imageSel'", ImageView.class);
    imageSelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // ll_wechat has no field in the activity, only a click handler. The view is kept solely so
    // unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.ll_wechat, "method 'viewClick'");
    llWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws rather than repeating the
    // cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLogin = null;
    target.tv_yhxy = null;
    target.tv_ysxy = null;
    target.tv_send = null;
    target.imageSel = null;
    target.etPhone = null;
    target.etCode = null;

    // Removing listeners drops the anonymous classes that capture the activity, so the views no
    // longer hold a reference to it.
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvYhxyView.setOnClickListener(null);
    tvYhxyView = null;
    tvYsxyView.setOnClickListener(null);
    tvYsxyView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
    imageSelView.setOnClickListener(null);
    imageSelView = null;
    llWechatView.setOnClickListener(null);
    llWechatView = null;
  }
}
