/*
 * Binds the web page screen's title text and WebView into the activity's fields and sends
 * debounced clicks on include_back to viewClick. The back view has no field on the activity, so
 * its reference is kept here only so that unbind can remove its listener. unbind may run only
 * once.
 */
package com.example.teleprompter.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.teleprompter.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  private View includeBackView;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    // Both lookups throw if the id is missing or the view has another type, and the message names
    // the field.
    target.includeTitle = Utils.findRequiredViewAsType(source, R.id.include_title, "field 'includeTitle'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.include_back, "method 'viewClick'");
    includeBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewActivity target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.includeTitle = null;
    target.webView = null;

    // Detaching the listener releases the activity it captured.
    includeBackView.setOnClickListener(null);
    includeBackView = null;
  }
}
