package com.example.teleprompter.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.mmkv.MMKV;

/**
 * Base fragment that gets the host activity and ARouter injection on attach and opens the default
 * MMKV store on create. It inflates the layout from setLayoutId and binds ButterKnife views. Then
 * it calls findViewById, setViewData and setClickEvent in that order, each a no-op unless
 * overridden.
 */
public abstract class BaseFragment extends Fragment {
    protected Activity mActivity;
    public ARouter aRouter;
    public MMKV mmkv;
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must be an AppCompatActivity; any other Context makes this cast throw a
        // ClassCastException.
        mActivity = (AppCompatActivity) context;
        aRouter=ARouter.getInstance();
        aRouter.inject(this);
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mmkv is set in onCreate, so it is null in onAttach and ready from onCreate on.
        mmkv=MMKV.defaultMMKV();
    }
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false, so the returned view is added to the container by the fragment
        // manager and not by the inflater.
        View view = inflater.inflate(setLayoutId(), container, false);
        // Binding happens before onViewCreated, so the bound fields are ready when the three hooks
        // run.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        findViewById(view);//初始化控件
        setViewData(view);//设置数据
        setClickEvent(view);//设置事件
    }

    //初始化控件
    public void findViewById(View view) {
    }

    /**
     * The only required override: it must return a valid layout resource id, because onCreateView
     * inflates it directly.
     */
    public abstract int setLayoutId();

    //设置数据
    public void setViewData(View view) {
    }

    //设置事件
    public void setClickEvent(View view) {
    }
}
