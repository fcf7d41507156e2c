/*
 * Binds ShootViewBean options as selectable cards, each with a title and an optional subtitle. The
 * card background shows the item's ifSel flag. Taps on ll_item go through the item-child click
 * callback, and the selection is drawn from the bean on each bind.
 */
package com.example.teleprompter.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.teleprompter.R;
import com.example.teleprompter.bean.ShootViewBean;

import java.util.List;

public class ShootViewAdapter extends BaseQuickAdapter<ShootViewBean, BaseViewHolder> {
    public ShootViewAdapter(List<ShootViewBean> list) {
        super(R.layout.adapter_shoot_view,list);
    }
    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, ShootViewBean shootViewBean) {
        TextView tv_title=baseViewHolder.getView(R.id.tv_title);
        TextView tv_subtitle=baseViewHolder.getView(R.id.tv_subtitle);
        LinearLayout ll_item=baseViewHolder.getView(R.id.ll_item);
        tv_title.setText(shootViewBean.getTitle());
        // The else branch uses GONE rather than INVISIBLE, so a card without a subtitle collapses
        // that line instead of keeping blank space.
        if(shootViewBean.getSubTitle()!=""){
            tv_subtitle.setText(shootViewBean.getSubTitle());
            tv_subtitle.setVisibility(View.VISIBLE);
        }else{
            tv_subtitle.setVisibility(View.GONE);
        }
        // Both branches set a background, so a recycled card does not keep the highlight from a
        // previously selected item.
        if (shootViewBean.isIfSel()){
            ll_item.setBackgroundResource(R.drawable.shape_shoot_view_sel);
        }else{
            ll_item.setBackgroundResource(R.drawable.shape_shoot_view_unsel);
        }
        baseViewHolder.addOnClickListener(R.id.ll_item);
    }
}
