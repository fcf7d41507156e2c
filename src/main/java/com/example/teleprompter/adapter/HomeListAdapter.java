/*
 * Renders each HomeListBean.DataBean as a row showing its title, content and creation time. Taps
 * on five areas of the row go to the adapter's single item-child click listener, which tells them
 * apart by view id.
 */
package com.example.teleprompter.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.teleprompter.R;
import com.example.teleprompter.bean.HomeListBean;

import java.util.List;

public class HomeListAdapter extends BaseQuickAdapter<HomeListBean.DataBean, BaseViewHolder> {
    public HomeListAdapter(List<HomeListBean.DataBean> list) {
        super(R.layout.adapter_home_list, list);
    }
    @Override
    protected void convert(@NonNull BaseViewHolder holder, HomeListBean.DataBean item) {
        holder.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_content, item.getContent())
                .setText(R.id.tv_time, item.getCreateTime());
        // All five ids share one listener: ll_item covers the whole row, image_del is the delete
        // icon, and the other three are separate tappable areas within the row.
        holder.addOnClickListener(R.id.ll_item, R.id.image_del, R.id.ll_xfc, R.id.ll_tcq, R.id.ll_pstc);
    }
}
