/*
 * Binds InviteAwardActivity's views to its fields and click handler. The constructor looks up each
 * required id in the source view and casts it into a TextView field where one exists. It then
 * attaches a debouncing listener that forwards every click to target.viewClick. Three views
 * (tvRight, tvWechatCircle, tv_copy) are both fields and click targets. The four others are click
 * targets only and are kept in private fields so that unbind can detach their listeners. unbind
 * nulls every field and listener and may be called only once.
 */
package com.example.teleprompter.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.teleprompter.R;

/**
 * Holds the target and each clicked view so that unbind can release exactly what the constructor
 * attached.
 */
public class InviteAwardActivity_ViewBinding implements Unbinder {
  private InviteAwardActivity target;

  private View tvRightView;

  private View tvWechatCircleView;

  private View tvCopyView;

  private View includeBackView;

  private View tvInviteRecodeView;

  private View tvReflectView;

  private View tvWechatFriendView;

  /**
   * Uses the window's decor view as the lookup root, so ids anywhere in the activity's layout are
   * found.
   */
  public InviteAwardActivity_ViewBinding(InviteAwardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InviteAwardActivity_ViewBinding(final InviteAwardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.include_tv_right, "field 'tvRight' and method 'viewClick'");
    target.tvRight = Utils.castView(view, R.id.include_tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    // The debouncing listener filters repeated rapid clicks before calling viewClick with the
    // clicked view, whose id selects the case there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    // The title view is only assigned to a field; it gets no listener.
    target.title = Utils.findRequiredViewAsType(source, R.id.include_title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_wechat_circle, "field 'tvWechatCircle' and method 'viewClick'");
    target.tvWechatCircle = Utils.castView(view, R.id.tv_wechat_circle, "field 'tvWechatCircle'", TextView.class);
    tvWechatCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.tvInviteNum = Utils.findRequiredViewAsType(source, R.id.tv_inviteNum, "field 'tvInviteNum'", TextView.class);
    target.tvTotalReward = Utils.findRequiredViewAsType(source, R.id.tv_totalReward, "field 'tvTotalReward'", TextView.class);
    target.tvWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_withdraw, "field 'tvWithdraw'", TextView.class);
    target.tv_invite_gl = Utils.findRequiredViewAsType(source, R.id.tv_invite_gl, "field 'tv_invite_gl'", TextView.class);
    target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tv_copy' and method 'viewClick'");
    target.tv_copy = Utils.castView(view, R.id.tv_copy, "field 'tv_copy'", TextView.class);
    tvCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    // The back button has no field in the activity and is kept here only so its listener can be
    // removed later.
    view = Utils.findRequiredView(source, R.id.include_back, "method 'viewClick'");
    includeBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite_recode, "method 'viewClick'");
    tvInviteRecodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reflect, "method 'viewClick'");
    tvReflectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wechat_friend, "method 'viewClick'");
    tvWechatFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InviteAwardActivity target = this.target;
    // A second unbind call fails here, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRight = null;
    target.title = null;
    target.tvWechatCircle = null;
    target.tvInviteNum = null;
    target.tvTotalReward = null;
    target.tvWithdraw = null;
    target.tv_invite_gl = null;
    target.tv_code = null;
    target.tv_copy = null;

    // Removing listeners drops the views' references to the activity through the forwarding
    // callbacks.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvWechatCircleView.setOnClickListener(null);
    tvWechatCircleView = null;
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
    includeBackView.setOnClickListener(null);
    includeBackView = null;
    tvInviteRecodeView.setOnClickListener(null);
    tvInviteRecodeView = null;
    tvReflectView.setOnClickListener(null);
    tvReflectView = null;
    tvWechatFriendView.setOnClickListener(null);
    tvWechatFriendView = null;
  }
}
