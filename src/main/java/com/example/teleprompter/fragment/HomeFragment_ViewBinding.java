/*
 * Connects HomeFragment to its inflated view. The constructor fills the banner, list and
 * search-box fields and routes clicks on the video-course and search views to viewClick. unbind
 * reverses this by clearing the fields and detaching both listeners, and it can run only once per
 * binding.
 */
package com.example.teleprompter.fragment;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.teleprompter.R;
import com.to.aboomy.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View tvVideoCourseView;

  private View tvSearchView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.imageBanner = Utils.findRequiredViewAsType(source, R.id.image_banner, "field 'imageBanner'", Banner.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_video_course, "method 'viewClick'");
    // The view is kept in a field so unbind can remove its listener; the debouncing listener drops
    // a click that comes too soon after the previous one.
    tvVideoCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'viewClick'");
    tvSearchView = view;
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
    HomeFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageBanner = null;
    target.recycle = null;
    target.et_search = null;

    // Removing the listeners drops the anonymous classes that still refer to the fragment.
    tvVideoCourseView.setOnClickListener(null);
    tvVideoCourseView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
