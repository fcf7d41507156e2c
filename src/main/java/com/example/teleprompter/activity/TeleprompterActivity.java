/*
 * Runs a teleprompter screen that shows the text passed as the "msg" intent extra and scrolls it
 * in an AutoScrollView after a countdown. The user can change text size, scroll speed, countdown
 * length, text colour, background colour and orientation. initView sets up the status bar and the
 * text, and initData builds the two colour grids and restores settings saved in mmkv. initListen
 * attaches listeners that apply each change at once and save it back under the same keys. Starting
 * and stopping go through viewClick, which toggles the start flag and the start button and runs
 * the countdown that shoot builds; scrolling actually begins when that countdown finishes.
 */
package com.example.teleprompter.activity;

import android.content.pm.ActivityInfo;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.teleprompter.R;
import com.example.teleprompter.adapter.ChooseColorAdapter;
import com.example.teleprompter.base.BaseActivity;
import com.example.teleprompter.utlis.AutoScrollView;
import com.example.teleprompter.utlis.MathUtils;
import com.gyf.immersionbar.ImmersionBar;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * TeleprompterActivity 类是用于实现提词器功能的活动。
 */
public class TeleprompterActivity extends BaseActivity {

    // 绑定视图和初始化变量
    @BindView(R.id.tv_shu)
    TextView tv_shu;
    @BindView(R.id.tv_heng)
    TextView tv_heng;
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.rl_stop)
    RelativeLayout rl_stop;
    @BindView(R.id.image_start)
    ImageView image_start;
    @BindView(R.id.tv_msg)
    TextView tv_msg;
    @BindView(R.id.tv_size)
    TextView tv_size;
    @BindView(R.id.seek_tv_size)
    SeekBar seek_tv_size;
    @BindView(R.id.seek_speed)
    SeekBar seek_speed;
    @BindView(R.id.autoScrollView)
    AutoScrollView autoScrollView;
    @BindView(R.id.tv_speed)
    TextView tv_speed;
    @BindView(R.id.rl_shoot)
    RelativeLayout rl_shoot;
    @BindView(R.id.tv_shoot_size)
    TextView tv_shoot_size;
    @BindView(R.id.recycle_bg)
    RecyclerView recycle_bg;
    @BindView(R.id.seek_shoot)
    SeekBar seek_shoot;
    @BindView(R.id.recycle_color)
    RecyclerView recycle_color;
    @BindView(R.id.tv_shoot)
    TextView tv_shoot;
    /**
     * Text taken from the launching intent; it is null if the extra is absent.
     */
    private String msg;
    /**
     * Holds colour resource IDs, not colour values. Both colour grids index into this one list by
     * position.
     */
    List<Integer>  clrList = new ArrayList<>();
    ChooseColorAdapter colorAdapter;
    ChooseColorAdapter bgAdapter;
    /**
     * 1 selects portrait and 2 selects landscape; sel highlights the button that matches.
     */
    private int rowOrColumn = 1;
    /**
     * True from the moment a countdown starts until rl_stop stops scrolling. It decides what the
     * next rl_stop click does.
     */
    private boolean start = false;
    /**
     * A colour resource ID that ImmersionBar uses for the status bar.
     */
    private int backgroudColor = R.color.clrAllOrg;
    private ImmersionBar immersionBar;
    /**
     * Countdown length in seconds, kept apart from tv_shoot_size because every countdown tick
     * overwrites that text.
     */
    private int shootSize = 3;
    /**
     * The last value computed from the speed slider. It is rounded to a long before it reaches the
     * scroll view.
     */
    double speed;

    /**
     * 初始化布局视图
     */
    @Override
    protected void initView() {
        // The bar object is kept so that initData and the background colour listener can recolour
        // the status bar later.
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor(backgroudColor)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .fitsSystemWindows(true)
                .init();
        msg = getIntent().getStringExtra("msg");
        tv_msg.setText(msg);
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        // 设置抽屉布局的遮罩颜色和锁定模式，并初始化滚动速度
        drawerLayout.setScrimColor(getResources().getColor(R.color.z_transparent));
        // Locked closed, so a swipe cannot open the drawer. It opens and closes only through
        // image_open and image_close_draw in viewClick.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        autoScrollView.setSpeed(10);
        // Scrolling stays off until a countdown finishes.
        autoScrollView.setScrolled(false);

        // 初始化颜色列表并设置适配器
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

        // Both grids use the same list and six columns, so the twelve colours show as two rows.
        colorAdapter = new ChooseColorAdapter(clrList);
        recycle_color.setLayoutManager(new GridLayoutManager(this, 6));
        recycle_color.setAdapter(colorAdapter);

        bgAdapter = new ChooseColorAdapter(clrList);
        recycle_bg.setLayoutManager(new GridLayoutManager(this, 6));
        recycle_bg.setAdapter(bgAdapter);

        // 从存储中读取保存的文本大小设置并应用
        if (mmkv.decodeInt("tcqTvSize")!=0){
            int tcqTvSize = mmkv.decodeInt("tcqTvSize");
            seek_tv_size.setProgress(tcqTvSize);
            tv_msg.setTextSize(tcqTvSize);
            tv_size.setText( ""+tcqTvSize);
        }
        // 从存储中读取保存的速度设置并应用
        if (mmkv.decodeInt("tcqSpeedInt")!=0){
            seek_speed.setProgress(mmkv.decodeInt("tcqSpeedInt"));
            tv_speed.setText( ""+ mmkv.decodeInt("tcqSpeedInt"));
            autoScrollView.setSpeed(mmkv.decodeLong("tcqSpeed"));
        }
        // 从存储中读取保存的拍摄倒计时设置并应用
        if (mmkv.decodeInt("tcqShoot")!=0){
            shootSize = mmkv.decodeInt("tcqShoot");
            seek_shoot.setProgress(mmkv.decodeInt("tcqShoot"));
            tv_shoot.setText( ""+ mmkv.decodeInt("tcqShoot"));
            tv_shoot_size .setText(""+ mmkv.decodeInt("tcqShoot"));
        }else {
            tv_shoot_size .setText("3");
        }
        // 从存储中读取保存的文本颜色和背景颜色设置并应用
        Log.e("fhxx",mmkv.decodeInt("tcqTvClr") +"---");
        // The stored value is a resource ID from clrList, so it goes through getColor before use.
        if (mmkv.decodeInt("tcqTvClr")!=0 ){
            tv_msg.setTextColor(getResources().getColor(mmkv.decodeInt("tcqTvClr")));
        }

        if (mmkv.decodeInt("tcqBgClr")!=0 ){
            drawerLayout.setBackgroundColor(getResources().getColor(mmkv.decodeInt("tcqBgClr")));
            // The status bar gets the same resource ID, so it matches the restored background.
            immersionBar
                    .statusBarColor(mmkv.decodeInt("tcqBgClr"))
                    .init();
        }

    }

    /**
     * 设置拍摄开始倒计时器
     */
    CountDownTimer timer;
    /**
     * Builds a new countdown from the number currently in tv_shoot_size but does not start it;
     * each caller calls timer.start() right after. The text must hold a plain integer, or
     * Integer.valueOf throws.
     */
    private void shoot() {
        int size = Integer.valueOf(tv_shoot_size.getText().toString());

        // The extra second lets the first tick show about the chosen number after integer
        // division. For 3 the timer runs 4000 ms, and a first tick with a little under 4000 ms
        // left shows 3.
        timer = new CountDownTimer((size+1)*1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The countdown overlay is shown on every tick and hidden again only in onFinish.
                rl_shoot.setVisibility(View.VISIBLE);
                tv_shoot_size.setText(""+millisUntilFinished/1000);
            }

            @Override
            public void onFinish() {
                // Scrolling starts here with type 0; a stop through rl_stop sets type -1.
                autoScrollView.setType(0);
                autoScrollView.setScrolled(true);

                rl_shoot.setVisibility(View.GONE);
                // 倒计时结束后恢复设置的倒计时秒数，供下次使用
                tv_shoot_size.setText(""+shootSize);
                // Both start paths disable rl_stop while the start button is still visible, and
                // this re-enable means stop cannot be pressed mid-countdown.
                rl_stop.setClickable(true);
                rl_stop.setEnabled(true);
            }
        };

    }


    /**
     * 初始化监听器
     */
    @Override
    protected void initListen() {
        // 设置文本大小SeekBar的监听器，调整文本大小
        seek_tv_size.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Log.e("fhxx",progress+"---");
                tv_size.setText( ""+progress);
                // setTextSize with one argument takes scaled pixels, so the progress is used
                // directly as an sp size.
                tv_msg.setTextSize(progress);
                // Saved on every change so initData can restore it, although a saved 0 reads back
                // as unset.
                mmkv.encode("tcqTvSize",progress);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // 设置速度SeekBar的监听器，调整滚动速度
        seek_speed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tv_speed.setText( ""+progress);
                // Progress 0 gives 100 and 20 gives 80. Above 20 the value is 20 minus a fifth of
                // the progress, rounded half-up to two places and never below 1, so it drops
                // sharply between 20 and 21.
                if (progress > 20) {
                    // For progress 100 this gives 20, so 20 - 20 = 0 and the clamp below raises
                    // the speed to 1. For 21 it gives 4.2, which leaves 15.8.
                    double fifth = MathUtils.div(progress, 5.0, 2);
                    //该方法提供了高精度的小数计算。
                    double rounded = new BigDecimal(20 - fifth).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    if (rounded < 1.0) {
                        speed = 1;
                    } else {
                        speed = rounded;
                    }
                } else {
                    speed = (100 - progress);
                }

                // Scrolling is switched off before the new speed is set and back on afterwards
                // only if it was running, so a stopped prompt stays stopped.
                boolean scrolled = autoScrollView.isScrolled();
                if (scrolled){
                    autoScrollView.setScrolled(false);
                }
                // Math.round turns the double into a long, so 15.8 becomes 16 and 100.0 stays 100.
                autoScrollView.setSpeed( Math.round(speed));
                mmkv.encode("tcqSpeed", Math.round(speed));
                autoScrollView.setScrolled(scrolled);
                // The raw progress is saved separately so that initData can put the slider and
                // label back without inverting the formula.
                mmkv.encode("tcqSpeedInt",progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        seek_shoot.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tv_shoot.setText( ""+progress);
                tv_shoot_size .setText(""+progress);
                // A change made while a countdown runs updates shootSize at once, but the running
                // timer keeps the length it was built with.
                shootSize= progress;
                mmkv.encode("tcqShoot",progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // 设置文本颜色适配器的点击监听器，设置文本颜色
        colorAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the child view with id view_color count, and position indexes into
                // the shared clrList.
                if (view.getId()==R.id.view_color) {
                    tv_msg.setTextColor(getResources().getColor(clrList.get(position)));
                    // The resource ID is saved rather than the resolved colour, which is what
                    // initData expects when it calls getColor.
                    mmkv.encode("tcqTvClr",clrList.get(position));
                }
            }
        });
        // 设置背景颜色适配器的点击监听器，设置背景颜色
        bgAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId()==R.id.view_color) {
                    drawerLayout.setBackgroundColor(getResources().getColor(clrList.get(position)));
                    // ImmersionBar gets the resource ID, and init() is called again so the new
                    // colour takes effect.
                    immersionBar.statusBarColor(clrList.get(position)).init();
                    mmkv.encode("tcqBgClr",clrList.get(position));

                }
            }
        });
    }

    @OnClick({R.id.image_back, R.id.rl_stop,R.id.tv_heng,R.id.tv_shu,R.id.image_start,R.id.image_open,R.id.image_close_draw})
    public void viewClick(View view) {
        switch (view.getId()) {
            // 点击返回按钮时，关闭当前活动
            case R.id.image_back:
                FinishActivity();
                break;
                // 点击开始按钮时，开始拍摄并更新状态
            case R.id.image_start:
                // A click on image_start comes from a visible button, so this branch disables
                // rl_stop until the countdown's onFinish enables it again.
                if (image_start.isShown()){
                    rl_stop.setClickable(false);
                    rl_stop.setEnabled(false);
                }else {
                    rl_stop.setClickable(true);
                    rl_stop.setEnabled(true);
                }


                start=true;
                image_start.setVisibility(View.GONE);
                // shoot must run before start() because it creates the timer, which stays null
                // until the first call.
                shoot();
                timer.start();
                break;
                // 点击停止按钮时，停止拍摄或开始拍摄
            case  R.id.rl_stop:
                // The enable state is chosen before start is read. If the start button is showing,
                // a countdown is about to begin and rl_stop stays disabled until onFinish.
                if (image_start.isShown()){
                    rl_stop.setClickable(false);
                    rl_stop.setEnabled(false);
                }else {
                    rl_stop.setClickable(true);
                    rl_stop.setEnabled(true);
                }
                Log.e("fhxx",image_start.isShown() +"----");

                // When start is true, scrolling is running, so this click stops it and brings back
                // the start button. Otherwise it starts a fresh countdown, as image_start does.
                if(start){
                    autoScrollView.setType(-1);
                    autoScrollView.setScrolled(false);

                    image_start.setVisibility(View.VISIBLE);
                    start=false;
                }else {
                    shoot();
                    timer.start();

                    start=true;
                    image_start.setVisibility(View.GONE);
                }

                break;
                // 点击关闭按钮时，关闭抽屉布局
            case R.id.image_close_draw:
                drawerLayout.closeDrawer(Gravity.RIGHT);
                break;
            // 点击打开按钮时，打开抽屉布局
             case R.id.image_open:
                 drawerLayout.openDrawer(Gravity.RIGHT);
                break;
            // 选择横屏显示
            case R.id.tv_heng:
                // rowOrColumn is set before sel is called so that the highlight follows the new
                // choice.
                rowOrColumn=2;
                 sel();
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
                // 选择竖屏显示
            case R.id.tv_shu:
                rowOrColumn=1;
                sel();
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
        }
    }

    /**
     * 根据选择的布局方向设置横竖屏切换按钮的样式
     */
    private void sel() {
        // Both buttons are reset first, so exactly one ends up highlighted when rowOrColumn is 1
        // or 2, and neither for any other value.
        tv_heng.setBackground(null);
        tv_heng.setTextColor(getResources().getColor(R.color.clrAllOrg));
        tv_shu.setBackground(null);
        tv_shu.setTextColor(getResources().getColor(R.color.clrAllOrg));


        if ( rowOrColumn==1){
            tv_shu.setBackgroundResource(R.drawable.shape_row_column_sel);
            tv_shu.setTextColor(getResources().getColor(R.color.white));
        }else if ( rowOrColumn==2){
            tv_heng.setBackgroundResource(R.drawable.shape_row_column_sel);
            tv_heng.setTextColor(getResources().getColor(R.color.white));

        }

    }

    /**
     * 在活动销毁时取消滚动
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops scrolling and a running countdown when the activity is destroyed.
        if (autoScrollView.isScrolled()){
            autoScrollView.setScrolled(false);

        }
        // timer is null if no countdown was ever started, and only the most recently built timer
        // is cancelled here.
        if (timer != null) {
            timer.cancel();
        }

    }

    @Override
    protected int initLayout() {
        // The layout resource ID that this activity hands to BaseActivity.
        return R.layout.activity_teleprompter;
    }
}
