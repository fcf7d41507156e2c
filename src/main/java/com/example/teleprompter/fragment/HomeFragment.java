/*
 * Drives the home screen: a list of the account's saved scripts, an image banner, a search box and
 * an optional header whose tutorial text has the same actions as a row. Each onResume reloads the
 * list, the banner, the header text and the membership flag from the server, and every request
 * carries the token and account id kept in mmkv. The membership flag gates the floating-window,
 * teleprompter and shoot-prompt actions of list rows. The floating-window path runs from a click
 * that sets content and id, through applyWritePermission for the camera, to
 * startFloatingButtonService. That method needs the overlay permission and hands the script,
 * credentials and screen size to FloatingButtonService.
 */
package com.example.teleprompter.fragment;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.example.teleprompter.R;
import com.example.teleprompter.adapter.HomeListAdapter;
import com.example.teleprompter.base.AppUrl;
import com.example.teleprompter.base.BaseFragment;
import com.example.teleprompter.bean.AgreementBean;
import com.example.teleprompter.bean.HomeBannerBean;
import com.example.teleprompter.bean.HomeListBean;
import com.example.teleprompter.bean.LoginBean;
import com.example.teleprompter.bean.QueryMemberBean;
import com.example.teleprompter.service.FloatingButtonService;
import com.example.teleprompter.utlis.ChackApkExist;
import com.example.teleprompter.utlis.DataUtils;
import com.example.teleprompter.utlis.DisplayUtil;
import com.to.aboomy.banner.Banner;
import com.to.aboomy.banner.HolderCreator;
import com.to.aboomy.banner.IndicatorView;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.GetRequest;
import com.zhouyou.http.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment {
    @BindView(R.id.image_banner)
    Banner imageBanner;
    @BindView(R.id.recycle)
    RecyclerView recycle;

    @BindView(R.id.et_search)
    EditText et_search;

    /**
     * Header row with the tutorial text; its child views are looked up once and reused by the
     * click listeners.
     */
    View homeHeader;
    LinearLayout ll_item;
    LinearLayout ll_xfc;
    LinearLayout ll_tcq;
    LinearLayout ll_pstc;

    TextView tv_content;
    ImageView image_del;
    /**
     * Image URLs given to the banner, index for index with urlList, so a banner page's index also
     * picks its click target.
     */
    List<String> bannerList=new ArrayList<>();
    List<HomeBannerBean.DataBean> urlList=new ArrayList<>();

    HomeListAdapter listAdapter;
    /**
     * Backing list shared with the adapter; it is cleared and refilled in place, followed by
     * notifyDataSetChanged, so the adapter keeps the same list instance.
     */
    List<HomeListBean.DataBean> listBean=new ArrayList<>();
    String[] permissions;
    /**
     * Script text and id handed to the floating service; id is -1 when the text comes from the
     * header instead of a saved script.
     */
    private String content;
    private int id;

    /**
     * Stays false until QueryMember gets a successful reply, so member actions are refused while
     * that request is pending.
     */
    private boolean ifMember;

    @Override
    public int setLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void setViewData(View rootView) {
        super.setViewData(rootView);
        // Camera and microphone, both needed before the shoot-prompt screen opens.
        permissions= new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        ChackApkExist.getAppProcessName(getContext());
        // Clears the flag that startFloatingButtonService sets once it has launched the service.
        mmkv.encode("serviceShow",false);
        listAdapter=new HomeListAdapter(listBean);
        recycle.setLayoutManager(new LinearLayoutManager(getContext()));
        recycle.setAdapter(listAdapter);
        // Inflated without a parent and attached only while the user has not dismissed it
        // (ifShowJc not set). Its child views are still found below, so the listeners in
        // setClickEvent always have targets.
        homeHeader=LayoutInflater.from(getContext()).inflate(R.layout.fragment_home_header,null);
        if(!mmkv.decodeBool("ifShowJc")){
            listAdapter.setHeaderView(homeHeader);
        }

        ll_item=homeHeader.findViewById(R.id.ll_item);
        ll_xfc=homeHeader.findViewById(R.id.ll_xfc);
        ll_tcq=homeHeader.findViewById(R.id.ll_tcq);
        ll_pstc=homeHeader.findViewById(R.id.ll_pstc);
        tv_content=homeHeader.findViewById(R.id.tv_content);
        image_del=homeHeader.findViewById(R.id.image_del);

        imageBanner.setAutoPlay(false);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the search box matches getWordList, which reloads the unfiltered list.
        et_search.setText("");
        getWordList();
        getBanner();
        getSyjc();
        QueryMember();
    }

    /**
     * Stops any running instance and resets serviceShow before starting a new one. Because the
     * flag was just reset, the inner branch runs whenever the overlay permission is already
     * granted; otherwise the system overlay settings screen opens instead.
     */
    public void startFloatingButtonService() {
        Intent intent = new Intent(getContext(), FloatingButtonService.class);
        getActivity().stopService(intent);//每次启动前先停止已运行的服务
        mmkv.encode("serviceShow",false);
        if (!Settings.canDrawOverlays(getContext())) {
            Toast.makeText(getContext(), "当前无权限，请授权", Toast.LENGTH_SHORT).show();
            // Request code 0 is the one onActivityResult checks when the user comes back from the
            // overlay settings screen.
            startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getActivity().getPackageName())), 0);
        }else{
            if(!mmkv.decodeBool("serviceShow")){
                mmkv.encode("serviceShow",true);
                Intent intent2 = new Intent(getContext(), FloatingButtonService.class);
                intent2.putExtra("content", content);
                intent2.putExtra("id", id);
                intent2.putExtra("token", mmkv.decodeString("token"));
                intent2.putExtra("accountId", mmkv.decodeString("accountId"));


                // Screen size is passed so the service can size or place its window.
                int width= DisplayUtil.getWindowsWidth(getActivity());
                int height= DisplayUtil.getWindowsHeight(getActivity());
                intent2.putExtra("width", width);
                intent2.putExtra("height", height);

                getActivity().startService(intent2);
            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The permission is checked again directly instead of reading resultCode. On success only
        // a message is shown, and the service is not started from here.
        if (requestCode == 0) {
            if (!Settings.canDrawOverlays(getContext())) {
                Toast.makeText(getContext(), "授权失败", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getContext(), "授权成功", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void setClickEvent(View rootView) {
        super.setClickEvent(rootView);
        // position indexes listBean, and each case reads the row it needs from there.
        listAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch(view.getId()){
                case R.id.ll_item:
                    // Opens the editor with the row's title, content, list position and server id.
                    aRouter.build("/app/createWordActivity")
                            .withString("title",listBean.get(position).getTitle())
                            .withString("content",listBean.get(position).getContent())
                            .withInt("position",position)
                            .withInt("id",listBean.get(position).getId())
                            .navigation(getContext());
                    break;
                case R.id.image_del:
                    // Deletes on the server; the list is refreshed only after the delete succeeds.
                    delWord(listBean.get(position).getId());
                    break;
                case R.id.tv_time:
                    Toast.makeText(getContext(),"点击了",Toast.LENGTH_SHORT).show();

                    break;
                case R.id.ll_xfc:
                    // Members get the floating window for this row; others are sent to the member
                    // center with a hint.
                    if(ifMember){
                        content=listBean.get(position).getContent();
                        id=listBean.get(position).getId();
                        applyWritePermission();
                    }else{
                        aRouter.build("/app/memberCenterActivity")
                                .navigation(getContext());
                        Toast.makeText(mActivity,"开通会员享受更多权益",Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.ll_tcq:
                    if(ifMember){
                        aRouter.build("/app/teleprompterActivity")
                                .withString("msg",listBean.get(position).getContent())
                                .navigation(getContext());
                    }else{
                        aRouter.build("/app/memberCenterActivity")
                                .navigation(getContext());
                        Toast.makeText(mActivity,"开通会员享受更多权益",Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.ll_pstc:
                    // Runtime permission checks exist only from API 23; on older versions
                    // permissions are granted at install, so the screen opens directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                        if(ContextCompat.checkSelfPermission(getActivity(),permissions[0])==PackageManager.PERMISSION_GRANTED &&
                                ContextCompat.checkSelfPermission(getActivity(),permissions[1])==PackageManager.PERMISSION_GRANTED){
                            // Both permissions are checked before membership, so a non-member
                            // without permissions sees the permission prompt first.
                            if(ifMember){
                                aRouter.build("/app/shootPromptActivity")
                                        .withString("msg",listBean.get(position).getContent())
                                        .navigation(getContext());
                            }else{
                                aRouter.build("/app/memberCenterActivity")
                                        .navigation(getContext());
                                Toast.makeText(mActivity,"开通会员享受更多权益",Toast.LENGTH_SHORT).show();
                            }
                        }else{
                            // Request code 1 is shared with applyWritePermission.
                            ActivityCompat.requestPermissions(getActivity(),permissions,1);
                        }
                    }
                    else{
                        if(ifMember){
                            aRouter.build("/app/shootPromptActivity")
                                    .withString("msg",listBean.get(position).getContent())
                                    .navigation(getContext());
                        }else{
                            aRouter.build("/app/memberCenterActivity")
                                    .navigation(getContext());
                            Toast.makeText(mActivity,"开通会员享受更多权益",Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
            }
        });
        imageBanner.setOuterPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });

        // Handles the keyboard search action. Empty text reloads the full list and anything else
        // runs a server search. Returning true consumes the action; other actions are left to the
        // default handling.
        et_search.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if(et_search.getText().toString().equals("")){
                    getWordList();
                }else{
                    searchWord(et_search.getText().toString());
                }
                return true;
            }
            return false;
        });

        // Opens agreement type 6, the same entry getSyjc loads into the header text.
        ll_item.setOnClickListener(view -> aRouter.build("/app/agreementActivity")
                .withInt("agreementType",6)
                .navigation(getContext()));

        // Unlike the list rows, the header's actions do not check ifMember.
        ll_xfc.setOnClickListener(view -> {
            content=tv_content.getText().toString();
            // -1 tells the service that the text is not a saved script.
            id=-1;
            applyWritePermission();
        });
        ll_tcq.setOnClickListener(view -> aRouter.build("/app/teleprompterActivity")
                .withString("msg",tv_content.getText().toString())
                .navigation(getContext()));
        ll_pstc.setOnClickListener(view -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                if(ContextCompat.checkSelfPermission(getActivity(),permissions[0])==PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(getActivity(),permissions[1])==PackageManager.PERMISSION_GRANTED){

                    aRouter.build("/app/shootPromptActivity")
                            .withString("msg", tv_content.getText().toString())
                            .navigation(getContext());


                }else{
                    ActivityCompat.requestPermissions(getActivity(),permissions,1);
                }
            }
            else{
                aRouter.build("/app/shootPromptActivity")
                        .withString("msg", tv_content.getText().toString())
                        .navigation(getContext());
            }
        });
        // Persists the dismissal so setViewData skips attaching the header next time, and hides it
        // now with GONE.
        image_del.setOnClickListener(view -> {
            mmkv.encode("ifShowJc",true);
            homeHeader.setVisibility(View.GONE);
        });
    }

    @OnClick({R.id.tv_video_course,R.id.tv_search})
    public void viewClick(View view){
        switch(view.getId()){
            case R.id.tv_video_course:
                aRouter.build("/app/videoGridActivity")
                        .navigation(getContext());
                break;
            case R.id.tv_search:
                // An explicit component makes the broadcast go only to MyReceiver in this package,
                // carrying one "info" extra.
                Intent intent=new Intent("com.example.teleprompter.broadcast1");
                intent.putExtra("info","张三");
                // 指定广播的接收者为指定应用哟
                intent.setComponent(new ComponentName("com.example.teleprompter","com.example.teleprompter.service.MyReceiver"));
                getContext().sendBroadcast(intent);
                break;
        }
    }

    private void getWordList(){
        // The account id is appended to the URL path and the token is sent as the Authorization
        // header.
        PostRequest request= EasyHttp.post(AppUrl.WordList+mmkv.decodeString("accountId"))
                .headers("Authorization",mmkv.decodeString("token"));
        request.execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                HomeListBean homeListBean=JSON.parseObject(response,HomeListBean.class);
                // 200 replaces the list contents; 401 shows the server's message and leaves the
                // list as it was; other codes are ignored.
                if(homeListBean.getCode()==200){
                    listBean.clear();
                    listBean.addAll(homeListBean.getData());
                    listAdapter.notifyDataSetChanged();
                }else if(homeListBean.getCode()==401){
                    Toast.makeText(mActivity,homeListBean.getMsg(),Toast.LENGTH_SHORT).show();

                }

            }

            @Override
            public void onError(ApiException e) {
                Toast.makeText(mActivity,"网络错误",Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void delWord(int id){
        PostRequest postRequest=EasyHttp.post(AppUrl.DelWord+id)
                .headers("Authorization",mmkv.decodeString("token"));
        postRequest.execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                // Only the code field of the reply is read, through LoginBean. A failed delete
                // shows nothing.
                LoginBean bean=JSON.parseObject(response,LoginBean.class);
                if(bean.getCode()==200){
                    Toast.makeText(mActivity,"删除成功",Toast.LENGTH_SHORT).show();
                    getWordList();
                }
            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }

    private void searchWord(String txt){
        // Uri.encode escapes the query before it goes into the path, so "a b" becomes "a%20b"
        // followed by "/" and the account id.
        PostRequest postRequest=EasyHttp.post(AppUrl.SearchWord+Uri.encode(txt)+"/"+mmkv.decodeString("accountId"))
                .headers("Authorization",mmkv.decodeString("token"));
        postRequest.execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                HomeListBean homeListBean=JSON.parseObject(response,HomeListBean.class);
                if(homeListBean.getCode()==200){
                    listBean.clear();
                    listBean.addAll(homeListBean.getData());
                    listAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }


    private void getBanner(){
        PostRequest request=EasyHttp.post(AppUrl.Banner)
                .headers("Authorization",mmkv.decodeString("token"));
        request.execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                Log.e("fhxx",response);
                // The reply can arrive after the fragment has left its activity, when getContext
                // would be null, so nothing is touched then.
                if (!isAdded()) return;
                HomeBannerBean bannerBean=JSON.parseObject(response, HomeBannerBean.class);
                if (bannerBean.getCode()==200){
                    // Both lists are rebuilt together so banner indices stay aligned with their
                    // DataBean entries.
                    bannerList.clear();
                    urlList.clear();
                    List<HomeBannerBean.DataBean> dataBeanList=bannerBean.getData();
                    urlList.addAll(dataBeanList);
                    for(int i=0;i<dataBeanList.size();i++){
                        bannerList.add(dataBeanList.get(i).getMapUrl());
                    }

                    IndicatorView indicatorView = new IndicatorView(getContext())
                            .setIndicatorRatio(1)
                            .setIndicatorSpacing(0.2f)
                            .setIndicatorSelectedRatio(3)
                            .setIndicatorColor(Color.WHITE)
                            .setIndicatorSelectorColor(Color.WHITE);
                    // setPages gets the URL list, and ImageHolderCreator turns each URL into an
                    // image view.
                    imageBanner.setIndicator(indicatorView)
                            .setHolderCreator(new ImageHolderCreator())
                            .setPages(bannerList);
                }
            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }

    private void getSyjc(){
        // Fetches agreement entry 6, whose content is the header's tutorial text.
        GetRequest getRequest=EasyHttp.get(AppUrl.Agreement + "6")
                .headers("Authorization",mmkv.decodeString("token"));
        getRequest.execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                AgreementBean agreementBean= JSON.parseObject(response,AgreementBean.class);
                if(agreementBean.getCode()==200&&agreementBean.getData()!=null){
                    // The content is HTML, rendered into the header. Whatever text the view shows
                    // is what the header actions send as the script.
                    tv_content.setText(Html.fromHtml(agreementBean.getData().getContent()));
                }
            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }

    public void QueryMember(){
        GetRequest getRequest= EasyHttp.get(AppUrl.QueryMemberMsg+mmkv.decodeString("accountId"))
                .headers("Authorization",mmkv.decodeString("token"));
        getRequest.execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                Log.e("fhxx",response);
                QueryMemberBean bean=JSON.parseObject(response,QueryMemberBean.class);
                // Only a successful reply with data changes the flag; errors and other codes keep
                // the previous value.
                if(bean.getCode()==200&&bean.getData()!=null){
                    QueryMemberBean.DataBean dataBean=bean.getData();

                    //结束时间和现在时间比较
                    if(DataUtils.timeCompare(DataUtils.getNowTime(),dataBean.getEndTime())==3){
                        ifMember=true;
                    }else{
                        ifMember=false;
                    }
                }
            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }

    /**
     * Builds one image view per banner page and routes its click by the type of the matching
     * urlList entry.
     */
    public class ImageHolderCreator implements HolderCreator{

        @Override
        public View createView(Context context, int index, Object url) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(getContext())
                    .load(url)
                    .into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Type 0 opens the entry's URL in a web view and type 1 opens the member
                    // center; any other type does nothing.
                    if(urlList.get(index).getType()==0){
                        //跳转到html页面
                        aRouter.build("/app/webViewActivity")
                                .withString("url",urlList.get(index).getUrl())
                                .withString("title","内容详情")
                                .navigation(getContext());
                    }else if(urlList.get(index).getType()==1){
                        //跳转到会员中心
                        aRouter.build("/app/memberCenterActivity")
                                .navigation(getContext());
                    }

                }
            });

            return imageView;
        }
    }

    /**
     * Only the camera permission is checked here, with request code 1. The service starts only
     * when the check finds the permission already granted; when it has to be requested, the method
     * returns without starting it.
     */
    public void applyWritePermission() {
        // 判断手机版本是否大于等于23
        String[] per=new String[]{Manifest.permission.CAMERA};
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int cameraPermission =
                    ContextCompat.checkSelfPermission(getActivity(), per[0]);
            if (cameraPermission!= PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getActivity(), per, 1);
                return;
            }else{
                startFloatingButtonService();
            }
        }
    }

}
