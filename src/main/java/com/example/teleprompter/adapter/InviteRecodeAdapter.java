/*
 * Shows InviteRecodeBean.DataBean rows in one of two modes chosen by type. "history" shows the
 * invited nickname and an optional reward, and "tixian" shows a payout amount with its status. The
 * caller sets type, and showPrice if needed, through the setters before the list binds. An avatar
 * image is loaded in either mode.
 */
package com.example.teleprompter.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.teleprompter.R;
import com.example.teleprompter.bean.InviteRecodeBean;

import java.util.List;

public class InviteRecodeAdapter extends BaseQuickAdapter<InviteRecodeBean.DataBean, BaseViewHolder> {
    /**
     * Must be set before any row binds, because convert calls equals on it. Only "history" and
     * "tixian" fill the text views; any other value leaves them unchanged and only loads the
     * avatar.
     */
    private String type;
    /**
     * Read only in "history" mode; it defaults to false, so the price view stays hidden until
     * setShow(true) is called.
     */
    private boolean showPrice;
    public void setShow(boolean showPrice) {
        this.showPrice = showPrice;
    }
    public void setType(String type) {
        this.type = type;
    }
    public InviteRecodeAdapter(List<InviteRecodeBean.DataBean> list) {
        super(R.layout.adapter_invite_recode, list);
    }
    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, InviteRecodeBean.DataBean dataBean) {
        if (type.equals("history")){
            baseViewHolder.setText(R.id.tv_time,dataBean.getCreateTime())
                    .setText(R.id.tv_name, dataBean.getInvitedNick());
            if (showPrice){
                baseViewHolder.setVisible(R.id.tv_price,true);
                // For example, a money value of 5 shows as "+5元".
                baseViewHolder.setText(R.id.tv_price,"+"+dataBean.getMoney()+"元");
            }else{
                baseViewHolder.setVisible(R.id.tv_price,false);
            }
        }else if (type.equals("tixian")){
            String state="";
            // Only arrival codes "0" and "1" map to a status label. Any other code leaves state
            // empty, so an amt of 10 shows as "10()".
            switch (dataBean.getArrival()){
                case "0":
                    state="审批中";
                    break;
                case "1":
                    state="已到账";
                    break;
            }
            baseViewHolder.setText(R.id.tv_time,dataBean.getCreateTime())
                    .setText(R.id.tv_name, dataBean.getNickName())
                    .setText(R.id.tv_price,dataBean.getAmt()+"("+state+")");
        }
        ImageView imageHeader = baseViewHolder.getView(R.id.image_header);
        // Glide runs only when the icon URL is neither null nor empty.
        if (dataBean.getIcon() != null){
            if(!dataBean.getIcon().equals("")){
                Glide.with(mContext).load(dataBean.getIcon()).into(imageHeader);
            }
        }
    }
}
