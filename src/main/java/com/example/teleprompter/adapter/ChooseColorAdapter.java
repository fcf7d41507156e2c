/*
 * Binds a list of Integer resource ids to color swatches, one row per id, and reports taps on each
 * swatch through the adapter's item-child click callback.
 */
package com.example.teleprompter.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.teleprompter.R;

import java.util.List;

public class ChooseColorAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    public ChooseColorAdapter(List<Integer> list) {
        super(R.layout.adapter_choose_color,list);
    }
    @Override
    protected void convert(@NonNull BaseViewHolder holder, Integer item) {
        // The item is applied as a background resource, so each list entry must be a valid
        // drawable or color resource id, not a raw ARGB color value.
        holder.setBackgroundRes(R.id.view_color, item);
        holder.addOnClickListener(R.id.view_color);
    }
}
