/*
 * Binds InviteRecodeActivity's title, TabLayout and ViewPager fields, and forwards clicks on the
 * back view to viewClick through a debouncing listener. unbind clears those fields and detaches
 * that listener, and throws if bindings were already cleared.
 */
package com.example.teleprompter.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.teleprompter.R;
import com.google.android.material.tabs.TabLayout;

public class InviteRecodeActivity_ViewBinding implements Unbinder {
  private InviteRecodeActivity target;

  private View includeBackView;

  /**
   * Looks up views starting from the window's decor view, so every id in the activity's layout is
   * reachable.
   */
  public InviteRecodeActivity_ViewBinding(InviteRecodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InviteRecodeActivity_ViewBinding(final InviteRecodeActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.include_title, "field 'title'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    // The back view has no activity field; it is kept here only so unbind can remove its listener.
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
  public void unbind() {
    // target is cleared before the fields, so a repeated unbind is caught by the null check.
    InviteRecodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tabLayout = null;
    target.viewpager = null;

    includeBackView.setOnClickListener(null);
    includeBackView = null;
  }
}
