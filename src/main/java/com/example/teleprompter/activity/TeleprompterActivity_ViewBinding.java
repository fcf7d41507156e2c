/*
 * Looks up the teleprompter screen's views by resource id, stores them in the activity's fields,
 * and routes clicks on seven of them to the activity's single viewClick method. The constructor
 * does every lookup at once, so each referenced id must exist in the inflated layout or binding
 * fails at the first missing one. The seven click targets are also kept in private fields so
 * unbind can detach their listeners. unbind then clears those fields and the activity's view
 * fields, and it can run only once.
 */
package com.example.teleprompter.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.teleprompter.R;
import com.example.teleprompter.utlis.AutoScrollView;

public class TeleprompterActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private TeleprompterActivity target;

  /**
   * Click targets are held here apart from the activity's fields because three of them
   * (image_open, image_back, image_close_draw) have no field on the activity, yet unbind still has
   * to remove their listeners.
   */
  private View tvHengView;

  private View tvShuView;

  private View imageStartView;

  private View rlStopView;

  private View imageOpenView;

  private View imageBackView;

  private View imageCloseDrawView;

  @UiThread
  public TeleprompterActivity_ViewBinding(TeleprompterActivity target) {
    // Binding against the window's decor view searches the whole activity hierarchy, so it must
    // run after the content view is set; otherwise the required lookups find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeleprompterActivity_ViewBinding(final TeleprompterActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException quoting the field if the id is absent
    // or the view is of another class, so a layout change shows up here rather than as a later
    // null.
    target.tv_msg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", TextView.class);
    View view;
    // For views that are both a field and a click target, the view is found once, cast into the
    // field, and its untyped reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_heng, "field 'tv_heng' and method 'viewClick'");
    target.tv_heng = Utils.castView(view, R.id.tv_heng, "field 'tv_heng'", TextView.class);
    tvHengView = view;
    // The debounced listener ignores a click that arrives before its posted re-enable runs, so a
    // quick double tap does not call viewClick twice. Every target forwards the clicked view, so
    // viewClick must tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shu, "field 'tv_shu' and method 'viewClick'");
    target.tv_shu = Utils.castView(view, R.id.tv_shu, "field 'tv_shu'", TextView.class);
    tvShuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_start, "field 'image_start' and method 'viewClick'");
    target.image_start = Utils.castView(view, R.id.image_start, "field 'image_start'", ImageView.class);
    imageStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_stop, "field 'rl_stop' and method 'viewClick'");
    target.rl_stop = Utils.castView(view, R.id.rl_stop, "field 'rl_stop'", RelativeLayout.class);
    rlStopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    // These views are only stored in fields and get no listener here, so seek bar and list
    // handling must be set up by the activity itself.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    target.autoScrollView = Utils.findRequiredViewAsType(source, R.id.autoScrollView, "field 'autoScrollView'", AutoScrollView.class);
    target.recycle_color = Utils.findRequiredViewAsType(source, R.id.recycle_color, "field 'recycle_color'", RecyclerView.class);
    target.recycle_bg = Utils.findRequiredViewAsType(source, R.id.recycle_bg, "field 'recycle_bg'", RecyclerView.class);
    target.seek_tv_size = Utils.findRequiredViewAsType(source, R.id.seek_tv_size, "field 'seek_tv_size'", SeekBar.class);
    target.seek_speed = Utils.findRequiredViewAsType(source, R.id.seek_speed, "field 'seek_speed'", SeekBar.class);
    target.seek_shoot = Utils.findRequiredViewAsType(source, R.id.seek_shoot, "field 'seek_shoot'", SeekBar.class);
    target.tv_size = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tv_size'", TextView.class);
    target.tv_speed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tv_speed'", TextView.class);
    target.tv_shoot = Utils.findRequiredViewAsType(source, R.id.tv_shoot, "field 'tv_shoot'", TextView.class);
    target.rl_shoot = Utils.findRequiredViewAsType(source, R.id.rl_shoot, "field 'rl_shoot'", RelativeLayout.class);
    target.tv_shoot_size = Utils.findRequiredViewAsType(source, R.id.tv_shoot_size, "field 'tv_shoot_size'", TextView.class);
    // This is a click-only target: the view is found but not stored on the activity.
    view = Utils.findRequiredView(source, R.id.image_open, "method 'viewClick'");
    imageOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_back, "method 'viewClick'");
    imageBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_close_draw, "method 'viewClick'");
    imageCloseDrawView = view;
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
    TeleprompterActivity target = this.target;
    // Nulling target before anything else makes a repeated unbind throw instead of clearing the
    // views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's references lets the view tree be collected even if the activity
    // object outlives its layout.
    target.tv_msg = null;
    target.tv_heng = null;
    target.tv_shu = null;
    target.image_start = null;
    target.rl_stop = null;
    target.drawerLayout = null;
    target.autoScrollView = null;
    target.recycle_color = null;
    target.recycle_bg = null;
    target.seek_tv_size = null;
    target.seek_speed = null;
    target.seek_shoot = null;
    target.tv_size = null;
    target.tv_speed = null;
    target.tv_shoot = null;
    target.rl_shoot = null;
    target.tv_shoot_size = null;

    // Each anonymous listener captures the activity, so removing it also breaks the reference from
    // the view to the activity.
    tvHengView.setOnClickListener(null);
    tvHengView = null;
    tvShuView.setOnClickListener(null);
    tvShuView = null;
    imageStartView.setOnClickListener(null);
    imageStartView = null;
    rlStopView.setOnClickListener(null);
    rlStopView = null;
    imageOpenView.setOnClickListener(null);
    imageOpenView = null;
    imageBackView.setOnClickListener(null);
    imageBackView = null;
    imageCloseDrawView.setOnClickListener(null);
    imageCloseDrawView = null;
  }
}
