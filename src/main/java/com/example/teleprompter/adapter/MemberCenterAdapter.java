/*
 * Binds each membership benefit item to one adapter_member_center row by filling its title and
 * content text views. The list passed to the constructor is the adapter's data.
 */
package com.example.teleprompter.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.teleprompter.R;
import com.example.teleprompter.bean.MemberCenterListBean;

import java.util.List;

public class MemberCenterAdapter extends BaseQuickAdapter<MemberCenterListBean, BaseViewHolder> {
    public MemberCenterAdapter(List<MemberCenterListBean> list) {
        super(R.layout.adapter_member_center, list);
    }
    @Override
    protected void convert(@NonNull BaseViewHolder holder, MemberCenterListBean item) {
        // setText returns the holder, so both views are filled in one chain for each row.
        holder.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_content, item.getContent());
    }
}
