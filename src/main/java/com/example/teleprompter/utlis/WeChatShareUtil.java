/*
 * Builds a WeChat text message and sends it through the shared BaseApplication.api, which must be
 * set before shareText runs. getInstance creates a single instance on first call and returns it
 * afterwards.
 */
package com.example.teleprompter.utlis;

import android.content.Context;

import com.example.teleprompter.base.BaseApplication;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;

/**
 * 微信文字分享，通过 BaseApplication.api 发送
 */
public class WeChatShareUtil {
    private static WeChatShareUtil instance;

    public static WeChatShareUtil getInstance(Context context) {
        if (instance == null) {
            instance = new WeChatShareUtil();
        }
        return instance;
    }

    /**
     * @param scene 0 微信好友，1 朋友圈
     * @return sendReq 的结果（没装微信时为 false）
     */
    public boolean shareText(String text, int scene) {
        WXTextObject textObject = new WXTextObject();
        textObject.text = text;
        WXMediaMessage msg = new WXMediaMessage(textObject);
        msg.description = text;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // nanoTime makes each request's transaction string distinct.
        req.transaction = "text" + System.nanoTime();
        req.message = msg;
        // Only 1 selects the timeline. Every other value, not just 0, sends to a chat session.
        req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        return BaseApplication.api.sendReq(req);
    }
}
