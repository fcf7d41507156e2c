/*
 * Looks up the fragment's RecyclerView by R.id.recycle in the given view and stores it in the
 * fragment's field, then clears that field on unbind.
 */
package com.example.teleprompter.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.teleprompter.R;

public class InviteRecodeFragment_ViewBinding implements Unbinder {
  private InviteRecodeFragment target;

  public InviteRecodeFragment_ViewBinding(InviteRecodeFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or it is not a RecyclerView.
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    InviteRecodeFragment target = this.target;
    // A second unbind fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle = null;
  }
}
