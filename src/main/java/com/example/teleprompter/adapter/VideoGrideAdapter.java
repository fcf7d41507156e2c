/*
 * Binds VideoListBean.DataBean items to JzvdStd player cells in a grid. Each cell is pointed at
 * the item's video URL and shows a bundled placeholder poster.
 */
package com.example.teleprompter.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import cn.jzvd.JzvdStd;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.teleprompter.R;
import com.example.teleprompter.bean.VideoListBean;

import java.util.List;

public class VideoGrideAdapter extends BaseQuickAdapter<VideoListBean.DataBean, BaseViewHolder> {
    public VideoGrideAdapter(List<VideoListBean.DataBean> list) {
        super(R.layout.adapter_video_grid, list);
    }
    @Override
    protected void convert(@NonNull BaseViewHolder holder, VideoListBean.DataBean item) {
        JzvdStd jcVideo=holder.getView(R.id.jcVideo);
        ImageView image_bg=holder.getView(R.id.image_bg);
        // The URL is passed with an empty title, so the player's title area stays blank.
        jcVideo.setUp(item.getVideoUrl(),"");
        // Every cell uses the same mipmap poster, whatever its video; no thumbnail is taken from
        // the item.
        jcVideo.posterImageView.setImageResource(R.mipmap.image_video_bg);
    }
}
