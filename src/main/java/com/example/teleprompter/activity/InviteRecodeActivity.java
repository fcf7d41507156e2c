/*
 * Shows the invite-record screen as a two-page ViewPager with linked tabs. initData fills two
 * parallel lists, tab titles and InviteRecodeFragment instances, each fragment given the same
 * label as its tab. It then hands both lists to ViewPagerAdapter and connects the TabLayout. The
 * back view is the only click handled.
 */
package com.example.teleprompter.activity;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.teleprompter.R;
import com.example.teleprompter.adapter.ViewPagerAdapter;
import com.example.teleprompter.base.BaseActivity;
import com.example.teleprompter.fragment.InviteRecodeFragment;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class InviteRecodeActivity extends BaseActivity {

    @BindView(R.id.include_title)
    TextView title;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Index i of titles corresponds to index i of fragments, so both lists must grow in the same
     * order.
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    ViewPagerAdapter viewPagerAdapter;

    @Override
    protected int initLayout() {
        return R.layout.activity_invite_recode;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true) //状态栏字体设置为深色，和白色相对应
                .navigationBarDarkIcon(true)//导航栏图标设置为深色，和白色背景相对应
                .fitsSystemWindows(true)//,解决状态栏和布局重叠问题
                .init();
    }

    @Override
    protected void initData() {
        title.setText("邀请记录");

        titles.add("邀请记录");
        titles.add("奖励记录");
        // Each fragment receives its tab label as its constructor argument.
        fragments.add(new InviteRecodeFragment("邀请记录"));
        fragments.add(new InviteRecodeFragment("奖励记录"));
        // The support fragment manager is used because the pages are androidx fragments.
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewpager.setAdapter(viewPagerAdapter);

        // TabLayout builds its tabs from the pager's adapter, so the adapter must be set before
        // this call.
        tabLayout.setupWithViewPager(viewpager);
    }

    @Override
    protected void initListen() {

    }

    @OnClick({R.id.include_back})
    public void viewClick(View v) {
        switch (v.getId()) {
            case R.id.include_back:
                FinishActivity();
                break;
        }
    }
}
