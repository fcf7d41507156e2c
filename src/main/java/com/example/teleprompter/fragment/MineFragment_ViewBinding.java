/*
 * Looks up each bound view of MineFragment in the given layout, stores it in the matching field,
 * and routes clicks on ll_xf and image_banner to viewClick. The two clickable views are also kept
 * here so unbind can detach their listeners after nulling every field it set.
 */
package com.example.teleprompter.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.teleprompter.R;
import com.example.teleprompter.utlis.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * Held only so unbind can remove this view's click listener.
   */
  private View view7f0802c9;

  private View view7f0802e1;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    View view;
    // findRequiredView throws if the id is absent, and castView then checks that the view is a
    // LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_xf, "field 'll_xf' and method 'viewClick'");
    target.ll_xf = Utils.castView(view, R.id.ll_xf, "field 'll_xf'", LinearLayout.class);
    view7f0802c9 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap opens the
    // member center once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_banner, "field 'image_banner' and method 'viewClick'");
    target.image_banner = Utils.castView(view, R.id.image_banner, "field 'image_banner'", ImageView.class);
    view7f0802e1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.image_header = Utils.findRequiredViewAsType(source, R.id.image_header, "field 'image_header'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle = null;
    target.tv_name = null;
    target.tvId = null;
    target.ll_xf = null;
    target.tv_end_time = null;
    target.image_banner = null;
    target.image_header = null;

    // Removing the listeners stops these views from calling viewClick on a fragment whose fields
    // have been cleared.
    view7f0802c9.setOnClickListener(null);
    view7f0802c9 = null;
    view7f0802e1.setOnClickListener(null);
    view7f0802e1 = null;
  }
}
