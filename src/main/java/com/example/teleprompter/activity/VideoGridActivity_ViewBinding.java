/*
 * Binds the video grid's RecyclerView into the activity and sends debounced clicks on the back
 * image to viewClick. unbind clears the list field and detaches the back listener, and it throws
 * if called a second time.
 */
package com.example.teleprompter.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.teleprompter.R;

public class VideoGridActivity_ViewBinding implements Unbinder {
  private VideoGridActivity target;

  private View imageBackView;

  @UiThread
  public VideoGridActivity_ViewBinding(VideoGridActivity target) {
    // This searches the decor view, so it assumes the content layout is already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoGridActivity_ViewBinding(final VideoGridActivity target, View source) {
    this.target = target;

    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.image_back, "method 'viewClick'");
    imageBackView = view;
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
    VideoGridActivity target = this.target;
    // target doubles as the bound flag: a null value means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle = null;

    // Removing the listener drops its captured reference to the activity.
    imageBackView.setOnClickListener(null);
    imageBackView = null;
  }
}
