/*
 * Runs a teleprompter recording screen: a camera preview with an auto-scrolling script overlay
 * whose text color, text size, scroll speed, background alpha, width and top offset are set by
 * sliders and a color grid. Each setting is written to mmkv as soon as it changes, and initView
 * reads it back; a stored zero counts as "never set" and leaves the layout default, or a fixed
 * default for speed and alpha. initListen uses colorAdapter, built in initView, and viewAdapter
 * and the countdown timer, built in initData, so both must have run first. One button starts and
 * stops recording, and the finished clip is handed to the media scanner.
 */
package com.example.teleprompter.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.teleprompter.R;
import com.example.teleprompter.adapter.ChooseColorAdapter;
import com.example.teleprompter.adapter.ShootViewAdapter;
import com.example.teleprompter.base.BaseActivity;
import com.example.teleprompter.bean.ShootViewBean;
import com.example.teleprompter.utlis.AutoScrollView;
import com.example.teleprompter.utlis.DisplayUtil;
import com.example.teleprompter.utlis.MathUtils;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.VideoResult;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Mode;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ShootPromptActivity extends BaseActivity {
    @BindView(R.id.image_start)
    ImageView image_start;
    @BindView(R.id.image_start_stop)
    ImageView image_start_stop;
    @BindView(R.id.image_up)
    ImageView image_up;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.cameraView)
    CameraView cameraView;
    @BindView(R.id.ll_ziti)
    LinearLayout ll_ziti;
    @BindView(R.id.ll_taici)
    LinearLayout ll_taici;
    @BindView(R.id.ll_bili)
    LinearLayout ll_bili;
    @BindView(R.id.view_stop)
    View view_stop;
    @BindView(R.id.view_clr)
    View view_clr;
    @BindView(R.id.tv_taici)
    TextView tv_taici;
    @BindView(R.id.tv_ziti)
    TextView tv_ziti;
    @BindView(R.id.tv_speed)
    TextView tv_speed;
    @BindView(R.id.tv_bili)
    TextView tv_bili;
    @BindView(R.id.tv_bg_alpha)
    TextView tv_bg_alpha;
    @BindView(R.id.tv_tc_qy)
    TextView tv_tc_qy;
    @BindView(R.id.tv_tc_sx)
    TextView tv_tc_sx;
    @BindView(R.id.tv_size)
    TextView tv_size;
    @BindView(R.id.ll_setting_all)
    LinearLayout ll_setting_all;
    @BindView(R.id.rl_up)
    RelativeLayout rl_up;
    @BindView(R.id.seek_size)
    SeekBar seek_size;
    @BindView(R.id.seek_speed)
    SeekBar seek_speed;
    @BindView(R.id.seek_bg_alpha)
    SeekBar seek_bg_alpha;
    @BindView(R.id.seek_tc_qy)
    SeekBar seek_tc_qy;
    @BindView(R.id.seek_tc_sx)
    SeekBar seek_tc_sx;
    @BindView(R.id.recycle_clr)
    RecyclerView recycle_clr;
    @BindView(R.id.autoScrollView)
    AutoScrollView autoScrollView;
    @BindView(R.id.reycle_camera_view)
    RecyclerView reycle_camera_view;
    @BindView(R.id.rl_shoot_qy)
    RelativeLayout rl_shoot_qy;

    /**
     * The autoScrollView's own layout params object, kept so restore code and sliders can change
     * width and topMargin in place; a change only shows after setLayoutParams is called again.
     */
    RelativeLayout.LayoutParams autoLP;
    ChooseColorAdapter colorAdapter;
    ShootViewAdapter viewAdapter;
    /**
     * Holds color resource ids, not color values; an index here matches the adapter position, and
     * the id itself is what gets saved under psTvClr.
     */
    List<Integer> clrList = new ArrayList<>();
    /**
     * Folder that each recording is written into; initView creates it if it is missing.
     */
    String dirpath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/teleprompter";
    /**
     * false means the next press of image_change switches to the front camera.
     */
    boolean front = false;
    boolean contentShow = true;
    /**
     * true from the moment takeVideoSnapshot is called until stopVideo, and decides whether
     * image_start_stop starts or stops recording.
     */
    boolean videoStart = false;
    /**
     * Read only by selQuyu(); a value outside 1 to 3 would leave all three panels hidden.
     */
    int selQuyu = 1; //1 字体 2 提词区域  3比例
    boolean showClrView = false;
    List<ShootViewBean> mViewBeanList = new ArrayList<>();

    private String content;
    /**
     * Kept as a double because speeds above step 20 have two decimals; it is rounded only when
     * handed on.
     */
    double speed;
    private File file;
    boolean showUp = true;


    @Override
    protected void onResume() {
        super.onResume();
        // Paired with close() in onPause so the camera is not held while the screen is in the
        // background.
        cameraView.open();
    }

    @Override
    protected void onPause() {
        super.onPause();
        cameraView.close();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_shoot_prompt;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
        cameraView.setLifecycleOwner(this);
        // With no "msg" extra this is null, and setText(null) leaves the prompt empty.
        content = getIntent().getStringExtra("msg");
        file = new File(dirpath);
        if (!file.exists()) file.mkdirs();
        tv_content.setText(content);

        // The cast requires autoScrollView to sit directly inside a RelativeLayout, or this throws
        // ClassCastException.
        autoLP = (RelativeLayout.LayoutParams) autoScrollView.getLayoutParams();

        // Twelve colors laid out in a 6-column grid give two rows of swatches.
        clrList.add(R.color.clr1);
        clrList.add(R.color.clr2);
        clrList.add(R.color.clr3);
        clrList.add(R.color.clr4);
        clrList.add(R.color.clr5);
        clrList.add(R.color.clr6);
        clrList.add(R.color.clr7);
        clrList.add(R.color.clr8);
        clrList.add(R.color.clr9);
        clrList.add(R.color.clr10);
        clrList.add(R.color.clr11);
        clrList.add(R.color.clr12);
        colorAdapter = new ChooseColorAdapter(clrList);
        recycle_clr.setLayoutManager(new GridLayoutManager(this, 6));
        recycle_clr.setAdapter(colorAdapter);

        // The stored value is a color resource id, so it goes through getResources().getColor
        // before use; 0 means no color was ever picked.
        if (mmkv.decodeInt("psTvClr") != 0) {
            tv_content.setTextColor(getResources().getColor(mmkv.decodeInt("psTvClr")));
            view_clr.setBackgroundColor(getResources().getColor(mmkv.decodeInt("psTvClr")));
        }
        if (mmkv.decodeInt("psTvSize") != 0) {
            seek_size.setProgress(mmkv.decodeInt("psTvSize"));
            // Text size is 15 plus the slider step, in sp, e.g. a stored 5 gives 20 sp.
            tv_content.setTextSize(15 + mmkv.decodeInt("psTvSize"));
            tv_size.setText(mmkv.decodeInt("psTvSize") + "");
        }
        if (mmkv.decodeInt("psSpeedProgress") != 0) {
            // psSpeed is saved as the long from Math.round, which is why it is read with
            // decodeLong.
            autoScrollView.setSpeed(mmkv.decodeLong("psSpeed"));
            seek_speed.setProgress(mmkv.decodeInt("psSpeedProgress"));
            tv_speed.setText(mmkv.decodeInt("psSpeedProgress") + "");
        } else {
            autoScrollView.setSpeed(10);
        }
        if (mmkv.decodeInt("psBgAlpha") != 0) {
            // Same step-to-alpha rule as the slider, e.g. 7 gives 178.
            autoScrollView.getBackground().setAlpha(mmkv.decodeInt("psBgAlpha") * 255 / 10);
            seek_bg_alpha.setProgress(mmkv.decodeInt("psBgAlpha"));
            tv_bg_alpha.setText(mmkv.decodeInt("psBgAlpha") + "");
        } else {
            // Default alpha out of 255 when no step has been stored.
            autoScrollView.getBackground().setAlpha(175);
        }
        if (mmkv.decodeInt("psTcQy") != 0) {
            // The window width is split into tenths before multiplying, e.g. 1080 px / 10 = 108,
            // times 7 gives 756 px.
            autoLP.width = DisplayUtil.getWindowsWidth(this) / 10 * mmkv.decodeInt("psTcQy");
            autoScrollView.setLayoutParams(autoLP);
            seek_tc_qy.setProgress(mmkv.decodeInt("psTcQy"));
            tv_tc_qy.setText(mmkv.decodeInt("psTcQy") + "");
        }
        if (mmkv.decodeInt("psQuSx") != 0) {
            seek_tc_sx.setProgress(mmkv.decodeInt("psQuSx"));
            tv_tc_sx.setText(mmkv.decodeInt("psQuSx") + "");
            // Same margin rule the slider applies, so a restored offset matches what was last
            // chosen.
            autoLP.topMargin = DisplayUtil.dp2px(this, 60 + mmkv.decodeInt("psQuSx") * 5);
            autoScrollView.setLayoutParams(autoLP);
        }
    }

    @Override
    protected void initData() {
        // These titles are also the keys of the switch in the ratio click handler, so any change
        // here must be made there too.
        mViewBeanList.add(new ShootViewBean("9:16", ""));
        mViewBeanList.add(new ShootViewBean("16:9", "(横放手机)"));
        mViewBeanList.add(new ShootViewBean("4:3", ""));
        mViewBeanList.add(new ShootViewBean("3:4", ""));
        mViewBeanList.add(new ShootViewBean("1:1", ""));
        // The first ratio starts selected, matching the full-window preview the layout opens with.
        mViewBeanList.get(0).setIfSel(true);
        viewAdapter = new ShootViewAdapter(mViewBeanList);
        reycle_camera_view.setLayoutManager(new GridLayoutManager(this, 5));
        reycle_camera_view.setAdapter(viewAdapter);
        // Three-second countdown ticking once a second; integer division turns the remaining
        // milliseconds into whole seconds for the label.
        timer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                image_start.setVisibility(View.GONE);
                tv_time.setVisibility(View.VISIBLE);
                tv_time.setText(millisUntilFinished / 1000 + "");
            }

            @Override
            public void onFinish() {
                // The countdown's end is what starts scrolling; the stop branch of viewClick
                // undoes it with setType(-1) and setScrolled(false).
                autoScrollView.setType(0);
                autoScrollView.setScrolled(true);
                tv_time.setVisibility(View.GONE);
            }
        };
    }

    @Override
    protected void initListen() {
        rl_up.setOnClickListener(view -> {
            // showUp mirrors whether the settings panel is visible, and the arrow icon is swapped
            // to match each toggle.
            if (showUp) {
                image_up.setImageResource(R.mipmap.icon_shoot_up);
                ll_setting_all.setVisibility(View.GONE);
                showUp = false;
            } else {
                image_up.setImageResource(R.mipmap.icon_shoot_down);
                ll_setting_all.setVisibility(View.VISIBLE);
                showUp = true;
            }
        });
        cameraView.addCameraListener(new CameraListener() {
            @Override
            public void onVideoTaken(VideoResult result) {
                super.onVideoTaken(result);
                Log.e("fhxx", result.getFile().toString());
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + result.getFile())));
            }
        });
        colorAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.view_color) {
                tv_content.setTextColor(getResources().getColor(clrList.get(position)));
                // Sets the same color as the text through the resource id directly, so the swatch
                // beside the button shows the current choice.
                view_clr.setBackgroundResource(clrList.get(position));
                // Saved as the resource id, matching how initView reads it back.
                mmkv.encode("psTvClr", clrList.get(position));
            }
        });
        seek_size.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                tv_size.setText(progress + "");
                // Same 15-plus-step rule as the restore in initView, e.g. step 10 gives 25 sp.
                tv_content.setTextSize(15 + progress);
                mmkv.encode("psTvSize", progress);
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
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                tv_speed.setText(progress + "");
                mmkv.encode("psSpeedProgress", progress);
                // Up to step 20 the value is 100 minus the step, e.g. 0 gives 100 and 20 gives 80.
                // Above 20 it is 20 minus a fifth of the step, rounded half-up to 2 places and
                // floored at 1.
                if (progress > 20) {
                    // Worked values: step 21 gives 20 - 4.2 = 15.8, so speed drops from 80 at step
                    // 20 to 15.8; step 50 gives 20 - 10 = 10, and step 97 gives 0.6, which is
                    // raised to 1.
                    double fifth = MathUtils.div(progress, 5.0, 2);
                    double rounded = new BigDecimal(20 - fifth).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    if (rounded < 1) {
                        speed = 1;
                    } else speed = rounded;
                } else {
                    speed = 100 - progress;
                }
                Log.e("fhxx", speed + "--->zhi");
                // Scrolling is switched off before the new speed is set and switched back on only
                // if it was running, so a stopped prompt stays stopped.
                boolean scrolled = autoScrollView.isScrolled();
                if (scrolled) {
                    autoScrollView.setScrolled(false);
                }
                // Math.round turns the double into a long, e.g. 15.8 becomes 16; the same rounded
                // value is what gets stored under psSpeed.
                autoScrollView.setSpeed(Math.round(speed));
                autoScrollView.setScrolled(scrolled);
                mmkv.encode("psSpeed", Math.round(speed));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        seek_bg_alpha.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                tv_bg_alpha.setText(progress + "");
                // Steps map to alpha out of 255 with integer math, e.g. 5 gives 127 and 10 gives
                // 255; step 0 makes the background fully transparent.
                autoScrollView.getBackground().setAlpha(progress * 255 / 10);
                mmkv.encode("psBgAlpha", progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        seek_tc_qy.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                tv_tc_qy.setText(progress + "");
                // Same tenths-of-window rule as in initView; step 0 sets the width to 0.
                autoLP.width = DisplayUtil.getWindowsWidth(ShootPromptActivity.this) / 10 * progress;
                autoScrollView.setLayoutParams(autoLP);
                mmkv.encode("psTcQy", progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        seek_tc_sx.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                tv_tc_sx.setText(progress + "");
                // Each step adds 5 dp to the layout's 60 dp top margin, e.g. 4 gives 80 dp.
                autoLP.topMargin = DisplayUtil.dp2px(ShootPromptActivity.this, 60 + progress * 5);
                autoScrollView.setLayoutParams(autoLP);

                mmkv.encode("psQuSx", progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Keeps exactly one ratio selected: every item is cleared, the tapped one is set, then the
        // whole list is redrawn.
        viewAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.ll_item) {
                for (int i = 0; i < mViewBeanList.size(); i++) {
                    mViewBeanList.get(i).setIfSel(false);
                }
                mViewBeanList.get(position).setIfSel(true);
                viewAdapter.notifyDataSetChanged();
                // The cast requires cameraView to sit inside a RelativeLayout; the params are
                // filled in by the switch and applied once after it.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cameraView.getLayoutParams();
                // A title matching no case leaves the preview size unchanged but still reapplies
                // the current params.
                switch (mViewBeanList.get(position).getTitle()) {
                    case "9:16":
                        layoutParams.width = DisplayUtil.getWindowsWidth(this);
                        layoutParams.height = DisplayUtil.getWindowsHeight(this);
                        autoScrollView.setRotation(0);
                        image_start.setRotation(0);
                        tv_time.setRotation(0);
                        break;
                    // Same full-window size as 9:16; only the overlay, start icon and countdown
                    // are turned 90 degrees so they read with the phone held sideways.
                    case "16:9":
                        layoutParams.width = DisplayUtil.getWindowsWidth(this);
                        layoutParams.height = DisplayUtil.getWindowsHeight(this);
                        autoScrollView.setRotation(90.0f);
                        image_start.setRotation(90.0f);
                        tv_time.setRotation(90.0f);
                        break;
                    case "4:3":
                        layoutParams.width = DisplayUtil.getWindowsWidth(this);
                        // Multiplying before dividing keeps precision, e.g. width 1080 gives
                        // height 810.
                        layoutParams.height = DisplayUtil.getWindowsWidth(this) * 3 / 4;
                        autoScrollView.setRotation(0);
                        image_start.setRotation(0);
                        tv_time.setRotation(0);
                        break;
                    case "3:4":
                        layoutParams.width = DisplayUtil.getWindowsWidth(this);
                        // E.g. width 1080 gives height 1440, which can be taller than the window
                        // on short screens.
                        layoutParams.height = DisplayUtil.getWindowsWidth(this) * 4 / 3;
                        autoScrollView.setRotation(0);
                        image_start.setRotation(0);
                        tv_time.setRotation(0);
                        break;
                    case "1:1":
                        layoutParams.width = DisplayUtil.getWindowsWidth(this);
                        // Square preview: the height takes the window width.
                        layoutParams.height = DisplayUtil.getWindowsWidth(this);
                        autoScrollView.setRotation(0);
                        image_start.setRotation(0);
                        tv_time.setRotation(0);
                        break;
                }
                cameraView.setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * One handler serves all the listed views; a view with no matching case is ignored.
     */
    @OnClick({R.id.image_back, R.id.image_change, R.id.image_show, R.id.tv_content, R.id.image_start_stop, R.id.view_clr, R.id.ll_auto_start, R.id.autoScrollView,
            R.id.tv_ziti, R.id.tv_taici, R.id.tv_bili, R.id.view_stop})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                FinishActivity();
                break;
            case R.id.image_change:
                // Swaps between back and front camera and records the new facing in front.
                if (front) {
                    cameraView.setFacing(Facing.BACK);
                    front = false;
                } else {
                    cameraView.setFacing(Facing.FRONT);
                    front = true;
                }
                break;
            case R.id.image_show:
                if (contentShow) {
                    rl_shoot_qy.setVisibility(View.GONE);
                    contentShow = false;
                } else {
                    rl_shoot_qy.setVisibility(View.VISIBLE);
                    contentShow = true;
                }
                break;
            case R.id.image_start_stop:
                // Stopping ends the snapshot so onVideoTaken receives the file; starting goes
                // through applyWritePermission, which sets videoStart only once recording has
                // begun.
                if (videoStart) {
                    cameraView.stopVideo();
                    image_start_stop.setImageResource(R.mipmap.icon_shoot_start);
                    videoStart = false;
                    ToastShort("结束录制");
                } else {
                    applyWritePermission();
                }
                break;
            // Both views share one toggle: a running scroll is stopped at once and the start icon
            // comes back, otherwise the countdown runs and scrolling begins when it ends.
            case R.id.view_stop:
            case R.id.ll_auto_start:
                if (autoScrollView.isScrolled()) {
                    autoScrollView.setScrolled(false);
                    autoScrollView.setType(-1);
                    image_start.setVisibility(View.VISIBLE);
                    tv_time.setVisibility(View.GONE);
                } else {
                    timer.start();
                }
                break;
            case R.id.view_clr:
                if (showClrView) {
                    recycle_clr.setVisibility(View.GONE);
                    showClrView = false;
                } else {
                    recycle_clr.setVisibility(View.VISIBLE);
                    showClrView = true;
                }
                break;
            case R.id.tv_ziti:
                selQuyu = 1;
                selQuyu();
                break;
            case R.id.tv_taici:
                selQuyu = 2;
                selQuyu();
                break;
            case R.id.tv_bili:
                selQuyu = 3;
                selQuyu();
                break;
        }
    }

    /**
     * Built in initData; viewClick calls start() on it, so it must exist before the first tap on
     * ll_auto_start or view_stop.
     */
    CountDownTimer timer;

    /**
     * Recording starts only when storage write, storage read and audio permissions are all
     * granted; if any is missing, all three are requested with request code 1 and nothing is
     * recorded on that tap.
     */
    public void applyWritePermission() {
        String[] permissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO"};
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, permissions[0]) == PackageManager.PERMISSION_GRANTED) {
                if (ContextCompat.checkSelfPermission(this, permissions[1]) == PackageManager.PERMISSION_GRANTED) {
                    if (ContextCompat.checkSelfPermission(this, permissions[2]) == PackageManager.PERMISSION_GRANTED) {
                        // The millisecond timestamp prefix gives each recording its own file name
                        // inside dirpath.
                        File file = new File(dirpath, System.currentTimeMillis() + "video.mp4");
                        // The camera is put in video mode before the snapshot starts; the clip is
                        // finished by the stopVideo call in viewClick.
                        cameraView.setMode(Mode.VIDEO);
                        cameraView.takeVideoSnapshot(file);
                        image_start_stop.setImageResource(R.mipmap.icon_shoot_stop);
                        videoStart = true;
                        ToastShort("开始录制");
                    } else
                        ActivityCompat.requestPermissions(this, permissions, 1);
                } else
                    ActivityCompat.requestPermissions(this, permissions, 1);
            } else
                ActivityCompat.requestPermissions(this, permissions, 1);
        }
    }

    /**
     * Resets all three tabs and panels to unselected first and then highlights only the one chosen
     * by selQuyu, so at most one settings panel is ever visible.
     */
    private void selQuyu() {
        ll_ziti.setVisibility(View.GONE);
        ll_taici.setVisibility(View.GONE);
        ll_bili.setVisibility(View.GONE);
        tv_ziti.setTextColor(getResources().getColor(R.color.clrAllLine));
        tv_taici.setTextColor(getResources().getColor(R.color.clrAllLine));
        tv_bili.setTextColor(getResources().getColor(R.color.clrAllLine));
        tv_ziti.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        tv_taici.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        tv_bili.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        if (selQuyu == 1) {
            ll_ziti.setVisibility(View.VISIBLE);
            tv_ziti.setTextColor(getResources().getColor(R.color.white));
            tv_ziti.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        } else if (selQuyu == 2) {
            ll_taici.setVisibility(View.VISIBLE);
            tv_taici.setTextColor(getResources().getColor(R.color.white));
            tv_taici.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        } else if (selQuyu == 3) {
            ll_bili.setVisibility(View.VISIBLE);
            tv_bili.setTextColor(getResources().getColor(R.color.white));
            tv_bili.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the camera view's resources when the screen is torn down, after close() has
        // already run in onPause.
        cameraView.destroy();
    }
}
