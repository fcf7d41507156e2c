/*
 * Shows a two-column grid of videos fetched from the server and ties the video player to the
 * screen's lifecycle. initData builds the adapter over mList and then requests the list. The
 * response is parsed and appended to that same list, so the adapter sees the new rows once it is
 * notified. Back presses go to the player first, and pausing the activity releases all videos.
 */
package com.example.teleprompter.activity;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.alibaba.fastjson.JSON;
import com.example.teleprompter.R;
import com.example.teleprompter.adapter.VideoGrideAdapter;
import com.example.teleprompter.base.AppUrl;
import com.example.teleprompter.base.BaseActivity;
import com.example.teleprompter.bean.VideoListBean;
import com.gyf.immersionbar.ImmersionBar;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

public class VideoGridActivity extends BaseActivity {


    @Override
    protected int initLayout() {
        // The layout inflated here must contain the recycle and image_back ids, because the
        // binding treats both as required.
        return R.layout.activity_video_grid;
    }

    @BindView(R.id.recycle)
    RecyclerView recycle;

    VideoGrideAdapter adapter;
    /**
     * The adapter holds this list by reference, so the request callback changes it in place rather
     * than replacing it.
     */
    List<VideoListBean.DataBean> mList = new ArrayList<>();
    String url =
            "https://v3-ppx.ixigua.com/57660e7d2191e2c1311dbcca2eced9eb/60d3f386/video/tos/cn/tos-cn-ve-0076/9298a5af12764e5290b6024b44901ec6/?a=1319&br=914&bt=914&cd=0%7C0%7C1&ch=0&cr=0&cs=0&cv=1&dr=3&ds=3&er=&l=20210624095129010206124157070358AB&lr=superb&mime_type=video_mp4&net=0&pl=0&qs=0&rc=anJnbmU5O2d4NjMzNGYzM0ApOmc3OzhlZTw8Nzg3OWRpNGdgc2ZjXzFuMjZgLS1kMS9zc2ExNjRiLS0uYzFjLzEyLmE6Yw%3D%3D&vl=&vr=video/mp4";

    @Override
    protected void initListen() {

    }

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.clrAllOrg)
                .fitsSystemWindows(true).init();
    }

    @OnClick({R.id.image_back})
    public void viewClick(View   view ) {
        // Only image_back is wired to this handler, but the id check keeps it correct if more ids
        // are added to @OnClick.
        if (view.getId() == R.id.image_back){
            FinishActivity();
        }
    }

    @Override
    protected void initData() {
        adapter= new VideoGrideAdapter(mList);
        recycle.setLayoutManager(new GridLayoutManager(this,2));
        recycle.setAdapter(adapter);
        getVideo();
    }
    public void getVideo(){
        // The token read from mmkv under "token" is sent as the Authorization header.
        EasyHttp.post(AppUrl.VideoList)
                .headers("Authorization",mmkv.decodeString("token"))
                 .execute(new SimpleCallBack<String>() {
                     @Override
                     public void onError(ApiException e) {
                         // On any failure the screen only shows a toast, and the grid stays as it
                         // was.
                         ToastShort("网络错误");

                     }
                     @Override
                     public void onSuccess(String response) {
                         VideoListBean bean = JSON.parseObject(response,VideoListBean.class);
                         // Rows are appended, not replaced, and any code other than 200 leaves the
                         // list untouched.
                         if (bean.getCode() == 200){
                             mList.addAll(bean.getData());
                             adapter.notifyDataSetChanged();
                         }
                     }
                 });
    }
    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when the player handled the press, such as by leaving full
        // screen; only otherwise does the activity handle back.
        if (Jzvd.backPress()){
            return;
        }
        super.onBackPressed();
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Stops all playback when the screen leaves the foreground.
        Jzvd.releaseAllVideos();
    }


}
