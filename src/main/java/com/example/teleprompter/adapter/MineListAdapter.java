/*
 * Shows MineListBean rows with an image resource and a title, and registers ll_item for item-child
 * clicks. The divider is hidden on the last row only.
 */
package com.example.teleprompter.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.teleprompter.R;
import com.example.teleprompter.bean.MineListBean;

import java.util.List;

public class MineListAdapter extends BaseQuickAdapter<MineListBean,BaseViewHolder> {
    /**
     * Holds the same list reference that was passed to super, so its size follows any later
     * changes to the adapter's data.
     */
    List<MineListBean> mList;
    public MineListAdapter(List<MineListBean> list){
        super(R.layout.adapter_mine_list,list);
        mList=list;
    }
    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, MineListBean mineListBean) {
        baseViewHolder.setImageResource(R.id.image,mineListBean.getImage());
        baseViewHolder.setText(R.id.tv_title,mineListBean.getTitle());
        baseViewHolder.addOnClickListener(R.id.ll_item);
        // With four items, only position 3 hides view_line. The else branch turns the divider back
        // on, because a recycled holder may have been the last row before.
        if (baseViewHolder.getLayoutPosition() == mList.size() - 1){
            baseViewHolder.setVisible(R.id.view_line,false);
        }else{
            baseViewHolder.setVisible(R.id.view_line,true);
        }
    }
}
