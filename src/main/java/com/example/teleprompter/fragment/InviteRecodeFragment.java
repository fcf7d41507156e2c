/*
 * Shows one of two invite lists in a RecyclerView, chosen by the type string passed to the
 * constructor. setViewData gives the adapter either the full list or the filtered list, then
 * history() POSTs for the records with the stored account id and token. On a 200 response both
 * lists are refilled from the same data: mList gets every entry and mList2 only the entries whose
 * money is nonzero, so one request serves whichever tab is showing.
 */
package com.example.teleprompter.fragment;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.example.teleprompter.R;
import com.example.teleprompter.adapter.InviteRecodeAdapter;
import com.example.teleprompter.base.AppUrl;
import com.example.teleprompter.base.BaseFragment;
import com.example.teleprompter.bean.InviteRecodeBean;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

public class InviteRecodeFragment extends BaseFragment {
    @BindView(R.id.recycle)
    RecyclerView recycle;
    InviteRecodeAdapter recodeAdapter;
    private String type;
    /**
     * Backs the "邀请记录" tab and holds every record from the last successful response.
     */
    private List<InviteRecodeBean.DataBean> mList = new ArrayList<>();
    /**
     * Backs the "奖励记录" tab and is a subset of mList, rebuilt on each response.
     */
    private List<InviteRecodeBean.DataBean> mList2 = new ArrayList<>();


    /**
     * type should be one of the two strings matched in setViewData.
     */
    public InviteRecodeFragment(String type) {
        this.type = type;

    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_invite_recode;
    }

    @Override
    public void setViewData(View view) {
        super.setViewData(view);
        recycle.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each case hands the adapter a different list object; those objects are only cleared and
        // refilled later, never replaced, so notifyDataSetChanged is enough to show new data
        // without rebinding. setShow is false for the first tab and true for the second.
        switch (type) {
            case "邀请记录":
                recodeAdapter = new InviteRecodeAdapter(mList);
                recycle.setAdapter(recodeAdapter);
                recodeAdapter.setShow(false);
                break;
            case "奖励记录":
                recodeAdapter = new InviteRecodeAdapter(mList2);
                recycle.setAdapter(recodeAdapter);
                recodeAdapter.setShow(true);
                break;
        }
        // Both tabs use the same "history" adapter type and the same request.
        recodeAdapter.setType("history");
        history();
    }

    /**
     * 邀请记录
     */
    private void history() {
        // The account id is appended to the URL path; both the id and the token are read from MMKV
        // storage.
        PostRequest postRequest = EasyHttp.post(AppUrl.InviteHistory + mmkv.decodeString("accountId"))
                .headers("Authorization", mmkv.decodeString("token"));//添加header
        postRequest.execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                Toast.makeText(mActivity, "网络错误", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String msg) {
                InviteRecodeBean bean = JSON.parseObject(msg, InviteRecodeBean.class);
                if (bean.getCode() == 200) {
                    mList.clear();
                    mList.addAll(bean.getData());
                    mList2.clear();
                    // Example: records with money 0, 5 and 0 put all three in mList and only the
                    // middle one in mList2.
                    for (int i = 0; i < bean.getData().size(); i++) {
                        if (bean.getData().get(i).getMoney() != 0) {
                            mList2.add(bean.getData().get(i));
                        }
                    }
                    // Only this fragment's adapter is notified, even though both lists are
                    // refilled; a non-200 code leaves both lists as they were.
                    recodeAdapter.notifyDataSetChanged();
                }
            }
        });
    }
}
