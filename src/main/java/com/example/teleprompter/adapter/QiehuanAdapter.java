/*
 * Renders HomeListBean.DataBean rows with content and time, plus a tv_change button. The button's
 * label, text color and background depend on the item's isSel flag. Taps on the button are
 * reported through the item-child click callback.
 */
package com.example.teleprompter.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.teleprompter.R;
import com.example.teleprompter.bean.HomeListBean;

import java.util.List;

public class QiehuanAdapter extends BaseQuickAdapter<HomeListBean.DataBean, BaseViewHolder> {
    public QiehuanAdapter(List<HomeListBean.DataBean> list) {
        super(R.layout.adapter_qiehuan, list);
    }
    @Override
    protected void convert(@NonNull BaseViewHolder holder, HomeListBean.DataBean item) {
        holder.setText(R.id.tv_content, item.getContent())
                .setText(R.id.tv_time, item.getCreateTime());
        TextView textView= holder.getView(R.id.tv_change);
        // Each branch sets the label, text color and background, so a recycled holder never keeps
        // styling from its previous item. The selected item gets the orange text and the sel
        // shape, and all others get white text and the unsel shape.
        if (item.isSel()){
            textView.setText("当前");
            textView.setTextColor(mContext.getResources().getColor(R.color.clrAllOrg));
            textView.setBackgroundResource(R.drawable.shape_qiehuan_sel);
        }else {
            textView.setText("切换");
            textView.setTextColor(mContext.getResources().getColor(R.color.white));
            textView.setBackgroundResource(R.drawable.shape_qiehuan_unsel);
        }
        // Registered for both states, so tapping the "当前" button on the selected row also reaches
        // the listener.
        holder.addOnClickListener(R.id.tv_change);
    }
}
