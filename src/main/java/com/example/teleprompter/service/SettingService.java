/*
 * Shows a 360x320dp settings panel as an overlay at the bottom of the screen. Its controls post
 * sticky EventBus MessageEvents, each carrying one value: text size, background transparency,
 * speed, the "isRead" value, a text color resource, new script content, or a stop request.
 * onStartCommand reads id, token and accountId from the intent. showFloatingWindow then inflates
 * the panel, wires the color swatches to onClick, fetches scripts through getList, attaches the
 * other listeners through click() and restores control values stored in MMKV. sel() switches
 * between three tab sections.
 */
package com.example.teleprompter.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.example.teleprompter.R;
import com.example.teleprompter.adapter.QiehuanAdapter;
import com.example.teleprompter.base.AppUrl;
import com.example.teleprompter.bean.HomeListBean;
import com.example.teleprompter.bean.MessageEvent;
import com.example.teleprompter.utlis.DisplayUtil;
import com.tencent.mmkv.MMKV;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SettingService extends Service implements View.OnClickListener{

    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    ImageView image_close;
    View inflate;

    TextView tv_xuanfu;
    TextView tv_qukuai;
    TextView tv_taici;
    /**
     * Toggled by taps on view_clr. It must match the swatch strip's starting visibility for the
     * first tap to toggle correctly.
     */
    private boolean scrollIfShow = false;
    View view_clr;
    HorizontalScrollView scroll_clr;
    SeekBar seek_size;
    SeekBar seek_bg;
    SeekBar seek_isRead;

    TextView tv_size;
    TextView tv_bg;
    TextView tv_speed;
    SeekBar seek_speed;


    /**
     * Selected tab, from 1 to 3. sel() makes only the matching section visible.
     */
    private int sel = 1;
    LinearLayout ll_xuanfu;
    LinearLayout ll_qukuai;
    LinearLayout ll_taici;
    QiehuanAdapter qiehuanAdapter;
    RecyclerView recycle_taici;
    /**
     * Backs qiehuanAdapter. It is cleared and refilled on each successful fetch, and its selection
     * flags are changed in place by item clicks.
     */
    List<HomeListBean.DataBean> mList = new ArrayList<>();

    private MMKV mmkv;
    Button btn_send;

    TextView tv_isRead;

    String token;
    String accountId;
    /**
     * Script id from the intent, -1 when the extra is absent. getList preselects the list item
     * whose id equals it.
     */
    int id;

    @Override
    public void onCreate() {
        super.onCreate();
        mmkv = MMKV.defaultMMKV();
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//8.0新特性
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        viewWidth = DisplayUtil.dp2px(getApplicationContext(), 360);
        viewHeight = DisplayUtil.dp2px(getApplicationContext(), 320);
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        layoutParams.width = viewWidth;
        layoutParams.height = viewHeight;
    }

    int viewWidth;
    int viewHeight;


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Read on every start command, before the panel is built, because getList uses accountId
        // and token and id decides the preselected item.
        id = intent.getIntExtra("id", -1);
        token = intent.getStringExtra("token");
        accountId = intent.getStringExtra("accountId");

        showFloatingWindow();
        return START_REDELIVER_INTENT;//进程被杀后重启时重新带上这个 intent
    }

    private void showFloatingWindow() {

        // Without overlay permission nothing is inflated, the view fields stay null and the
        // service stays running.
        if (Settings.canDrawOverlays(this)) {
            inflate = LayoutInflater.from(this).inflate(R.layout.service_setting, null);
            btn_send = inflate.findViewById(R.id.btn_send);
            image_close = inflate.findViewById(R.id.image_close);
            tv_xuanfu = inflate.findViewById(R.id.tv_xuanfu);
            tv_qukuai = inflate.findViewById(R.id.tv_qukuai);
            tv_taici = inflate.findViewById(R.id.tv_taici);
            view_clr = inflate.findViewById(R.id.view_clr);
            scroll_clr = inflate.findViewById(R.id.scroll_clr);
            seek_size = inflate.findViewById(R.id.seek_size);
            seek_bg = inflate.findViewById(R.id.seek_bg);

            // Restored before click() attaches this bar's listener, so setting the progress here
            // posts no event. MMKV's no-default read is compared with -1, then the value is read
            // again with 5 as the fallback.
            if (!(mmkv.decodeInt("xfBgAlpha") == -1)) {
                seek_bg.setProgress(mmkv.decodeInt("xfBgAlpha", 5));
            }

            tv_bg = inflate.findViewById(R.id.tv_bg);
            tv_size = inflate.findViewById(R.id.tv_size);
            tv_speed = inflate.findViewById(R.id.tv_speed);
            seek_speed = inflate.findViewById(R.id.seek_speed);
            seek_isRead = inflate.findViewById(R.id.seek_isRead);
            tv_isRead = inflate.findViewById(R.id.tv_isRead);

            recycle_taici = inflate.findViewById(R.id.recycle_taici);

            clr1 = inflate.findViewById(R.id.clr1);
            clr2 = inflate.findViewById(R.id.clr2);
            clr3 = inflate.findViewById(R.id.clr3);
            clr4 = inflate.findViewById(R.id.clr4);
            clr5 = inflate.findViewById(R.id.clr5);
            clr6 = inflate.findViewById(R.id.clr6);
            clr7 = inflate.findViewById(R.id.clr7);
            clr8 = inflate.findViewById(R.id.clr8);
            clr9 = inflate.findViewById(R.id.clr9);
            clr10 = inflate.findViewById(R.id.clr10);
            clr11 = inflate.findViewById(R.id.clr11);
            clr12 = inflate.findViewById(R.id.clr12);

            ll_xuanfu = inflate.findViewById(R.id.ll_xuanfu);
            ll_qukuai = inflate.findViewById(R.id.ll_qukuai);
            ll_taici = inflate.findViewById(R.id.ll_taici);

            clr1.setOnClickListener(this);
            clr2.setOnClickListener(this);
            clr3.setOnClickListener(this);
            clr4.setOnClickListener(this);
            clr5.setOnClickListener(this);
            clr6.setOnClickListener(this);
            clr7.setOnClickListener(this);
            clr8.setOnClickListener(this);
            clr9.setOnClickListener(this);
            clr10.setOnClickListener(this);
            clr11.setOnClickListener(this);
            clr12.setOnClickListener(this);
            // The panel is added before the list request. getList's callback fills recycle_taici
            // later, asynchronously.
            windowManager.addView(inflate, layoutParams);

            getList();
            click();
            // A stored 0 counts as unset and leaves the layout's default. click() has already run,
            // so this setProgress can fire the size listener and post a sticky size event when the
            // value differs from the current progress.
            if (!(mmkv.decodeInt("xfTvSize") == 0)) {
                seek_size.setProgress(mmkv.decodeInt("xfTvSize"));
                tv_size.setText(mmkv.decodeInt("xfTvSize") + "");
            }
            Log.e("透明度settingserver", mmkv.decodeInt("xfBgAlpha") + "");
            if (!(mmkv.decodeInt("xfBgAlpha") == -1)) {
                tv_bg.setText(mmkv.decodeInt("xfBgAlpha", 5) + "");
            }
            if (!(mmkv.decodeInt("xfTvClr") == 0)) {
                // xfTvClr is read as a color resource id, the kind onClick posts, and resolved to
                // a color for the preview.
                view_clr.setBackgroundColor(getBaseContext().getResources().getColor(mmkv.decodeInt("xfTvClr")));
            }
            if (!(mmkv.decodeInt("xfSpeedProgress") == 0)) {
                seek_speed.setProgress(mmkv.decodeInt("xfSpeedProgress"));
                tv_speed.setText(mmkv.decodeInt("xfSpeedProgress") + "");
            }
            // Same pattern for the isRead bar: a stored 0 counts as unset, otherwise both the bar
            // and its label get the value.
            if (!(mmkv.decodeInt("xfcTop") == 0)) {
                int progress = mmkv.decodeInt("xfcTop");
                seek_isRead.setProgress(progress);
                tv_isRead.setText(progress + "");
            }


        }
    }

    /**
     * Needs the views found in showFloatingWindow, because every listener here dereferences those
     * fields. It is called once per inflated panel.
     */
    public void click() {

        // The stop event also carries the stored transparency (fallback 5), so subscribers get
        // both in one event. Then the service is stopped and the panel removed.
        image_close.setOnClickListener(view -> {
            MessageEvent messageEvent = new MessageEvent();
            messageEvent.setStopAuto(true);
            messageEvent.setBgTran(mmkv.decodeInt("xfBgAlpha",5));
            EventBus.getDefault().postSticky(messageEvent);

            stopSelf();
            windowManager.removeView(inflate);
        });


        tv_xuanfu.setOnClickListener(view -> {
            sel = 1;
            sel();
        });

        tv_qukuai.setOnClickListener(view -> {
            sel = 2;
            sel();
        });

        tv_taici.setOnClickListener(view -> {
            sel = 3;
            sel();
        });

        view_clr.setOnClickListener(view -> {
            if (scrollIfShow) {
                scroll_clr.setVisibility(View.GONE);
                scrollIfShow = false;
            } else {
                scroll_clr.setVisibility(View.VISIBLE);
                scrollIfShow = true;
            }

        });


        seek_size.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                tv_size.setText(i + "");
                MessageEvent messageEvent = new MessageEvent();
                messageEvent.setTvSize(i);
                EventBus.getDefault().postSticky(messageEvent);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        seek_bg.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Same flow as the size bar, carrying the progress as background transparency.
                tv_bg.setText(i + "");
                MessageEvent messageEvent = new MessageEvent();
                messageEvent.setBgTran(i);
                EventBus.getDefault().postSticky(messageEvent);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        seek_speed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Same flow, carrying the progress as speed.
                tv_speed.setText(i + "");
                MessageEvent messageEvent = new MessageEvent();
                messageEvent.setSpeed(i);
                EventBus.getDefault().postSticky(messageEvent);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        seek_isRead.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Same flow, carrying the progress as the isRead value that xfcTop restores.
                tv_isRead.setText(i + "");
                MessageEvent messageEvent = new MessageEvent();
                messageEvent.setIsRead(i);
                EventBus.getDefault().postSticky(messageEvent);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * The twelve color swatches. showFloatingWindow registers this class as their click listener,
     * and onClick maps each id to the R.color of the same number.
     */
    View clr1;
    View clr2;
    View clr3;
    View clr4;
    View clr5;
    View clr6;
    View clr7;
    View clr8;
    View clr9;
    View clr10;
    View clr11;
    View clr12;

    /**
     * Resets all three tabs to normal weight and clrAllLine color and hides every section, then
     * highlights one. A sel outside 1..3 leaves all sections hidden.
     */
    private void sel() {
        tv_xuanfu.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        tv_qukuai.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        tv_taici.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        tv_xuanfu.setTextColor(getBaseContext().getResources().getColor(R.color.clrAllLine));
        tv_qukuai.setTextColor(getBaseContext().getResources().getColor(R.color.clrAllLine));
        tv_taici.setTextColor(getBaseContext().getResources().getColor(R.color.clrAllLine));

        ll_taici.setVisibility(View.GONE);
        ll_qukuai.setVisibility(View.GONE);
        ll_xuanfu.setVisibility(View.GONE);
        if (sel == 1) {
            tv_xuanfu.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            tv_xuanfu.setTextColor(getBaseContext().getResources().getColor(R.color.white));
            ll_xuanfu.setVisibility(View.VISIBLE);
        } else if (sel == 2) {
            tv_qukuai.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            tv_qukuai.setTextColor(getBaseContext().getResources().getColor(R.color.white));
            ll_qukuai.setVisibility(View.VISIBLE);
        } else if (sel == 3) {
            tv_taici.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            tv_taici.setTextColor(getBaseContext().getResources().getColor(R.color.white));
            ll_taici.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Each tap builds a fresh event carrying the color resource id, not the resolved color,
        // then posts it and paints the preview. Example: tapping clr3 posts R.color.clr3 and fills
        // view_clr with its color. An id outside the twelve swatches posts nothing.
        EventBus eventBus = EventBus.getDefault();
        MessageEvent messageEvent = new MessageEvent();
        switch (v.getId()) {
            case R.id.clr1:
                messageEvent.setTvcrl(R.color.clr1);
                eventBus.postSticky(messageEvent);
                view_clr.setBackgroundColor(getBaseContext().getResources().getColor(R.color.clr1));
                break;
            case R.id.clr2:
                messageEvent.setTvcrl(R.color.clr2);
                eventBus.postSticky(messageEvent);
                view_clr.setBackgroundColor(getBaseContext().getResources().getColor(R.color.clr2));
                break;
            case R.id.clr3:
                messageEvent.setTvcrl(R.color.clr3);
                eventBus.postSticky(messageEvent);
                view_clr.setBackgroundColor(getBaseContext().getResources().getColor(R.color.clr3));
                break;
            case R.id.clr4:
                messageEvent.setTvcrl(R.color.clr4);
                eventBus.postSticky(messageEvent);
                view_clr.setBackgroundColor(getBaseContext().getResources().getColor(R.color.clr4));
                break;
            case R.id.clr5:
                messageEvent.setTvcrl(R.color.clr5);
                eventBus.postSticky(messageEvent);
                view_clr.setBackgroundColor(getBaseContext().getResources().getColor(R.color.clr5));
                break;
            case R.id.clr6:
                messageEvent.setTvcrl(R.color.clr6);
                eventBus.postSticky(messageEvent);
                view_clr.setBackgroundColor(getBaseContext().getResources().getColor(R.color.clr6));
                break;
            case R.id.clr7:
                messageEvent.setTvcrl(R.color.clr7);
                eventBus.postSticky(messageEvent);
                view_clr.setBackgroundColor(getBaseContext().getResources().getColor(R.color.clr7));
                break;
            case R.id.clr8:
                messageEvent.setTvcrl(R.color.clr8);
                eventBus.postSticky(messageEvent);
                view_clr.setBackgroundColor(getBaseContext().getResources().getColor(R.color.clr8));
                break;
            case R.id.clr9:
                messageEvent.setTvcrl(R.color.clr9);
                eventBus.postSticky(messageEvent);
                view_clr.setBackgroundColor(getBaseContext().getResources().getColor(R.color.clr9));
                break;
            case R.id.clr10:
                messageEvent.setTvcrl(R.color.clr10);
                eventBus.postSticky(messageEvent);
                view_clr.setBackgroundColor(getBaseContext().getResources().getColor(R.color.clr10));
                break;
            case R.id.clr11:
                messageEvent.setTvcrl(R.color.clr11);
                eventBus.postSticky(messageEvent);
                view_clr.setBackgroundColor(getBaseContext().getResources().getColor(R.color.clr11));
                break;
            case R.id.clr12:
                messageEvent.setTvcrl(R.color.clr12);
                eventBus.postSticky(messageEvent);
                view_clr.setBackgroundColor(getBaseContext().getResources().getColor(R.color.clr12));
                break;
        }

    }

    private void getList() {
        // Posts to the word-list URL with accountId appended and the token as the Authorization
        // header. onError only shows a toast and leaves the list as it was.
        EasyHttp.post(AppUrl.WordList + accountId)
                .headers("Authorization", token)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        Toast.makeText(getApplicationContext(), "网络错误", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(String response) {
                        Log.e("fhxx", response);
                        HomeListBean homeListBean = JSON.parseObject(response, HomeListBean.class);
                        // Only code 200 changes the list. Any other code is ignored silently.
                        if (homeListBean.getCode() == 200) {
                            for (int i = 0; i < homeListBean.getData().size(); i++) {
                                // Marks every item whose id equals the intent's id. With id -1 and
                                // no item of that id, nothing is preselected.
                                if (id == homeListBean.getData().get(i).getId()) {
                                    homeListBean.getData().get(i).setSel(true);
                                }
                            }
                            mList.clear();
                            mList.addAll(homeListBean.getData());
                            // Each successful fetch replaces the adapter and layout manager
                            // instead of refreshing the existing ones.
                            qiehuanAdapter = new QiehuanAdapter(mList);
                            recycle_taici.setLayoutManager(new LinearLayoutManager(getBaseContext()));
                            recycle_taici.setAdapter(qiehuanAdapter);
                            qiehuanAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                                // Only taps on an item's tv_change child act. All flags are
                                // cleared first, so exactly one item stays selected, for example
                                // position 2 in a list of 4. Its content is then posted as a
                                // sticky event.
                                if (view.getId() == R.id.tv_change) {
                                    for (int j = 0; j < mList.size(); j++) {
                                        mList.get(j).setSel(false);
                                    }
                                    mList.get(position).setSel(true);
                                    qiehuanAdapter.notifyDataSetChanged();

                                    MessageEvent messageEvent = new MessageEvent();
                                    messageEvent.setChangeContent(mList.get(position).getContent());
                                    EventBus.getDefault().postSticky(messageEvent);
                                }
                            });

                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A panel still shown when the service is stopped (the settings button tapped again) goes with it.
        if (inflate != null && inflate.isAttachedToWindow()) {
            windowManager.removeView(inflate);
        }
    }

}
