/*
 * Creates a new script entry or edits an existing one, depending on extras in the launching
 * intent. initView reads title, content, position and id, and prefills the editors when position
 * is not -1; initListen attaches watchers that keep the "n/50" and "n/500" length labels current
 * as text changes. A tap on the commit view checks both fields and rejects taps within one second
 * of the last accepted one. It then calls changeWord when an id was passed and saveWord otherwise;
 * both post JSON with the stored token and close the screen on a 200 code.
 */
package com.example.teleprompter.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.teleprompter.R;
import com.example.teleprompter.base.AppUrl;
import com.example.teleprompter.base.BaseActivity;
import com.example.teleprompter.bean.LoginBean;
import com.gyf.immersionbar.ImmersionBar;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.PostRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 功    能：创建/修改台词
 */
public class CreateWordActivity extends BaseActivity {


    @BindView(R.id.include_title)
    TextView title;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.tv_title_size)
    TextView tvTitleSize;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_content_size)
    TextView tvContentSize;
    /**
     * -1 means no position extra; only this value, not id, decides whether the editors are
     * prefilled.
     */
    int jsPosition = -1;
    String jsTitle;
    String jsContent;
    /**
     * -1 means no id extra; viewClick uses it to choose between update and create.
     */
    int id = -1;

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)     //原理：如果当前设备支持状态栏字体变色，会设置状态栏字体为黑色，如果当前设备不支持状态栏字体变色，会使当前状态栏加上透明度，否则不执行透明度
                .navigationBarDarkIcon(true)   //原理：使用该属性,必须有导航栏（无论是虚拟导航按键还是底部小白条）
                .fitsSystemWindows(true)      //解决状态栏和布局重叠问题
                .init();
        //标题
        title.setText("创建台词");
        jsTitle =  getIntent().getStringExtra("title");
        jsContent =  getIntent().getStringExtra("content");
        jsPosition = getIntent().getIntExtra("position", -1);
        id = getIntent().getIntExtra("id", -1);

        // When position is passed, title and content extras must also be present, because their
        // lengths are read directly below.
        if (jsPosition!=-1){
            etTitle.setText(jsTitle);
            etContent.setText(jsContent);
            // The label shows current length over the cap, e.g. a 12-character title shows
            // "12/50"; in this code the caps exist only as label text.
            tvTitleSize.setText(jsTitle.length()+"/50");
            tvContentSize.setText(jsContent.length()+"/500");
        }

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListen() {
        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Recounts the whole text after each change, so a paste or a bulk delete updates
                // the label in one step.
                tvTitleSize.setText(editable.toString().length()+"/50");

            }
        });


        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same counting as the title, against the 500 shown for content.
                tvContentSize.setText(editable.toString().length()+"/500");

            }
        });
    }


    @Override
    protected int initLayout() {
        return R.layout.activity_creation_word;
    }

    /**
     * Time of the last accepted commit tap; 0 lets the first tap through.
     */
    private long mLastClickTime = 0;
    /**
     * Minimum gap in milliseconds between accepted commit taps.
     */
    private long Time_Interval = 1000L;

    @OnClick({R.id.include_back, R.id.tv_commit})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.include_back:
                //返回
                FinishActivity();
                break;
            case R.id.tv_commit:
                //提交
                long currentTimeMillis = System.currentTimeMillis();
                // Example: an accepted tap at 5000 ms, then a tap at 5800 gives 800, not over
                // 1000, so the repeat toast shows; a tap at 6001 passes. The time is stored only
                // after both checks pass and a request starts, so taps that fail a check do not
                // open the one-second window.
                if (currentTimeMillis - mLastClickTime > Time_Interval) {
                    String title = etTitle.getText().toString();
                    // Untrimmed text, so a title of only spaces counts as filled.
                    if (title.equals("")) {
                        ToastShort("请填写标题");
                        return;
                    }
                    String content = etContent.getText().toString();
                    if (content.equals("")) {
                        ToastShort("请填写内容后保存");
                        return;
                    }
                    // The id alone picks update or create; a position passed without an id still
                    // creates a new entry.
                    if (id!=-1){
                        //修改
                        changeWord(etTitle.getText().toString(), etContent.getText().toString(),id);
                    }else {
                        //保存
                        saveWord(etTitle.getText().toString(), etContent.getText().toString());
                    }
                    mLastClickTime=currentTimeMillis;
                }else {
                    ToastShort("不要重复点击");
                }
                break;

        }

    }

    //保存台词
    private void saveWord(String title, String content) {
        // A new entry is tied to the user through the stored accountId.
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("title", title);
        paramsMap.put("content", content);
        paramsMap.put("accountId", mmkv.decodeString("accountId"));
        JSONObject jsonObject = new JSONObject(paramsMap);


        PostRequest postRequest = EasyHttp.post(AppUrl.SaveWord);
        postRequest.headers("Authorization", mmkv.decodeString("token"));
        postRequest.upJson(jsonObject.toString());
        postRequest.execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                ToastShort("网络错误");

            }

            @Override
            public void onSuccess(String s) {
                LoginBean bean = JSON.parseObject(s, LoginBean.class);
                if (bean.getCode() == 200) {
                    ToastShort("保存成功");
                    // The screen closes only after the server accepts; on failure the typed text
                    // stays for another try.
                    FinishActivity();
                }else {
                    ToastShort(bean.getMsg());
                }
            }
        });
    }
    //修改台词
    private void changeWord(String title, String content,int id) {
        // The update names the record by id alone; accountId is not sent here.
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("title", title);
        paramsMap.put("content", content);
        paramsMap.put("id", id);
        JSONObject jsonObject = new JSONObject(paramsMap);


        PostRequest postRequest = EasyHttp.post(AppUrl.ChangeWord);
        postRequest.headers("Authorization", mmkv.decodeString("token"));
        postRequest.upJson(jsonObject.toString());
        postRequest.execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                ToastShort("网络错误");

            }

            @Override
            public void onSuccess(String s) {
                LoginBean bean = JSON.parseObject(s, LoginBean.class);
                if (bean.getCode() == 200) {
                    ToastShort("修改成功");
                    // Same close-on-success rule as saveWord.
                    FinishActivity();
                }else {
                    ToastShort(bean.getMsg());
                }
            }
        });
    }
}
