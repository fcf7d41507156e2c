/*
 * Connects the withdrawal screen's views to WechatReflectActivity. Four display views are stored
 * in fields, the three amount options are stored and made clickable, and the back, commit, record
 * and Alipay views are click-only. Every click target forwards to the single viewClick method
 * through a debounced listener, which is why that method switches on the view id. unbind can run
 * only once; it clears the seven fields and removes all seven listeners.
 */
package com.example.teleprompter.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.teleprompter.R;

public class WechatReflectActivity_ViewBinding implements Unbinder {
  private WechatReflectActivity target;

  /**
   * References to each click target are kept so unbind can detach listeners, including from views
   * the activity has no field for.
   */
  private View tvThirtyView;

  private View tvFiftyView;

  private View tvHundredView;

  private View includeBackView;

  private View llCommitView;

  private View llRecordView;

  private View tvAlipayView;

  @UiThread
  public WechatReflectActivity_ViewBinding(WechatReflectActivity target) {
    // This searches the decor view, so the activity's content layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WechatReflectActivity_ViewBinding(final WechatReflectActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException quoting the field if the id is missing or the view
    // is of another type.
    target.title = Utils.findRequiredViewAsType(source, R.id.include_title, "field 'title'", TextView.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.imageRecode = Utils.findRequiredViewAsType(source, R.id.image_recode, "field 'imageRecode'", ImageView.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
    View view;
    // The amount options are found once, cast into the activity's fields so selMoney can restyle
    // them, and given listeners whose clicks set the selected type.
    view = Utils.findRequiredView(source, R.id.tv_thirty, "field 'tvThirty' and method 'viewClick'");
    target.tvThirty = Utils.castView(view, R.id.tv_thirty, "field 'tvThirty'", TextView.class);
    tvThirtyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fifty, "field 'tvFifty' and method 'viewClick'");
    target.tvFifty = Utils.castView(view, R.id.tv_fifty, "field 'tvFifty'", TextView.class);
    tvFiftyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hundred, "field 'tvHundred' and method 'viewClick'");
    target.tvHundred = Utils.castView(view, R.id.tv_hundred, "field 'tvHundred'", TextView.class);
    tvHundredView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.include_back, "method 'viewClick'");
    includeBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_commit, "method 'viewClick'");
    llCommitView = view;
    // The debounce ignores a second click that arrives before its posted re-enable runs, so a fast
    // double tap on commit does not send two withdrawal requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_record, "method 'viewClick'");
    llRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    // An Alipay click reaches the branch in viewClick that opens the Alipay withdrawal screen for
    // a result.
    view = Utils.findRequiredView(source, R.id.tv_alipay, "method 'viewClick'");
    tvAlipayView = view;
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
    WechatReflectActivity target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recycle = null;
    target.imageRecode = null;
    target.tv_amount = null;
    target.tvThirty = null;
    target.tvFifty = null;
    target.tvHundred = null;

    // Removing each listener drops the activity reference that its anonymous class captured.
    tvThirtyView.setOnClickListener(null);
    tvThirtyView = null;
    tvFiftyView.setOnClickListener(null);
    tvFiftyView = null;
    tvHundredView.setOnClickListener(null);
    tvHundredView = null;
    includeBackView.setOnClickListener(null);
    includeBackView = null;
    llCommitView.setOnClickListener(null);
    llCommitView = null;
    llRecordView.setOnClickListener(null);
    llRecordView = null;
    tvAlipayView.setOnClickListener(null);
    tvAlipayView = null;
  }
}
