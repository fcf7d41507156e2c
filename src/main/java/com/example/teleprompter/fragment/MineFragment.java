/*
 * Builds the profile screen: a fixed menu list, a header with name, ID and avatar, and a
 * membership area that switches between a banner and a renew row. setClickEvent dereferences
 * listAdapter, so it must run after setViewData has created it. Each onResume sends two GET
 * requests with the stored token, one for profile data and one for membership, so the header and
 * membership area refresh whenever the screen returns. Menu clicks dispatch on the item title and
 * mostly navigate through the router; the banner and the renew row both open the member center.
 */
package com.example.teleprompter.fragment;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.example.teleprompter.R;
import com.example.teleprompter.adapter.MineListAdapter;
import com.example.teleprompter.base.AppUrl;
import com.example.teleprompter.base.BaseFragment;
import com.example.teleprompter.bean.MineListBean;
import com.example.teleprompter.bean.PersonMsgBean;
import com.example.teleprompter.bean.QueryMemberBean;
import com.example.teleprompter.utlis.ChackApkExist;
import com.example.teleprompter.utlis.CircleImageView;
import com.example.teleprompter.utlis.DataUtils;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.GetRequest;

import java.util.ArrayList;
import java.util.List;

public class MineFragment extends BaseFragment {
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_id)
    TextView tvId;
    /**
     * Menu entries, whose titles also serve as the keys switched on in setClickEvent.
     */
    List<MineListBean> mItemList;
    MineListAdapter listAdapter;
    @BindView(R.id.ll_xf)
    LinearLayout ll_xf;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.image_banner)
    ImageView image_banner;
    @BindView(R.id.image_header)
    CircleImageView image_header;

    @Override
    public int setLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void setViewData(View view) {
        super.setViewData(view);
        mItemList = new ArrayList<>();
        mItemList.clear();
        // Each title must match a case label in setClickEvent exactly, or a click on that row does
        // nothing.
        mItemList.add(new MineListBean("邀请有奖", R.mipmap.icon_mine_invite));
        mItemList.add(new MineListBean("在线反馈", R.mipmap.icon_mine_feedback));
        mItemList.add(new MineListBean("邀请码", R.mipmap.icon_invitation_code));
        mItemList.add(new MineListBean("广告合作及联系我们", R.mipmap.icon_mine_ad));
        mItemList.add(new MineListBean("系统设置", R.mipmap.icon_mine_setting));
        recycle.setLayoutManager(new LinearLayoutManager(getContext()));
        listAdapter = new MineListAdapter(mItemList);
        recycle.setAdapter(listAdapter);
    }

    @Override
    public void setClickEvent(View view) {
        super.setClickEvent(view);
        // Only clicks on the R.id.ll_item child are handled, and position indexes into mItemList.
        listAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            switch (view1.getId()) {
                //itemClick
                case R.id.ll_item:
                    switch (mItemList.get(position).getTitle()) {
                        case "邀请有奖":
                            aRouter.build("/app/inviteAwardActivity").navigation(getContext());
                            break;
                        case "在线反馈":
                            // Opens the chat link only when the app with this package name is
                            // installed; otherwise a toast asks the user to install it.
                            if (ChackApkExist.checkAppInstalled(getContext(), "com.tencent.mobileqq")) {
                                startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=123456789&version=1")));
                            } else {
                                Toast.makeText(getContext(), "请安装QQ客户端", Toast.LENGTH_SHORT).show();
                            }
                            break;
                        case "邀请码":
                            aRouter.build("/app/inviteCodeActivity").navigation(getContext());
                            break;
                        case "广告合作及联系我们":
                            aRouter.build("/app/mineFeedbackActivity").navigation(getContext());
                            break;
                        case "系统设置":
                            aRouter.build("/app/mineSettingActivity").navigation(getContext());
                            break;
                    }
                    break;
            }
        });
    }

    /**
     * Both views open the same member center screen; QueryMember decides which of them is visible.
     */
    @OnClick({R.id.image_banner, R.id.ll_xf})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.image_banner:
            case R.id.ll_xf:
                aRouter.build("/app/memberCenterActivity").navigation(getContext());
                break;
        }
    }

    /**
     * Fetching here rather than once in setViewData refreshes the header and membership area each
     * time the user comes back from another screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        getPersonMsg();
        QueryMember();
    }

    /**
     * 查询个人信息
     */
    private void getPersonMsg() {
        GetRequest request = EasyHttp.get(AppUrl.PersonMsg)
                .headers("Authorization", mmkv.decodeString("token"));//添加header
        request.execute(new SimpleCallBack<String>() {
            // Failures are ignored, so the header keeps its previous content.
            @Override
            public void onError(ApiException e) {
            }

            @Override
            public void onSuccess(String msg) {
                // The response can arrive after the fragment is detached; returning early avoids
                // touching views or getActivity() then.
                if (!isAdded()) return;
                PersonMsgBean bean = JSON.parseObject(msg, PersonMsgBean.class);
                if (bean.getCode() == 200) {
                    // Falls back to the account id when the nickname is null or empty.
                    if (bean.getData().getNickname() != null && !bean.getData().getNickname().equals("")) {
                        tv_name.setText(bean.getData().getNickname());
                    } else {
                        tv_name.setText(mmkv.decodeString("accountId"));
                    }
                    tvId.setText("ID: " + mmkv.decodeString("accountId"));
                    // A non-null icon is saved to MMKV even when it is empty, but Glide loads it
                    // into the avatar only when it is nonempty.
                    if (bean.getData().getIcon() != null) {
                        mmkv.encode("headerIcon", bean.getData().getIcon());
                        if (bean.getData().getIcon() != null && !bean.getData().getIcon().equals("")) {
                            Glide.with(getActivity()).load(bean.getData().getIcon()).asBitmap().into(image_header);
                        }
                    }
                }
            }
        });
    }

    /**
     * 查询是否是会员
     */
    private void QueryMember() {
        // The account id goes in the URL path, as in the other account requests.
        GetRequest request = EasyHttp.get(AppUrl.QueryMemberMsg + mmkv.decodeString("accountId"))
                .headers("Authorization", mmkv.decodeString("token"));//添加header
        request.execute(new SimpleCallBack<String>() {
            // Failures are ignored and the membership area keeps its current visibility.
            @Override
            public void onError(ApiException e) {
            }

            @Override
            public void onSuccess(String msg) {
                Log.e("fhxx", msg);
                QueryMemberBean bean = JSON.parseObject(msg, QueryMemberBean.class);
                if (bean.getCode() == 200 && bean.getData() != null) {
                    QueryMemberBean.DataBean data = bean.getData();
                    // When timeCompare(now, endTime) returns 3, the banner is hidden and the renew
                    // row shows the end time; any other result shows the banner and hides the row.
                    // Null data or a non-200 code leaves both views unchanged.
                    if (DataUtils.timeCompare(DataUtils.getNowTime(), data.getEndTime()) == 3) {
                        image_banner.setVisibility(View.GONE);
                        ll_xf.setVisibility(View.VISIBLE);
                        tv_end_time.setText("到期时间：" + data.getEndTime());
                    } else {
                        image_banner.setVisibility(View.VISIBLE);
                        ll_xf.setVisibility(View.GONE);
                    }
                }
            }
        });

    }
}
