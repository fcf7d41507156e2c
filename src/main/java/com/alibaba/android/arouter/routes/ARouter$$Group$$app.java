/*
 * Registers the "app" route group by filling a caller-supplied map with one ActivityRoute entry
 * per screen. Each entry pairs a camel-case route key with a RouteMeta that names the target
 * activity class, a lower-cased copy of the path, the group "app", no parameter-type map, priority
 * -1 and an extra value of Integer.MIN_VALUE. The class holds no state, so loading the group twice
 * only rewrites the same keys with equal metadata.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.example.teleprompter.MainActivity;
import com.example.teleprompter.activity.AgreementActivity;
import com.example.teleprompter.activity.AlipayReflectActivity;
import com.example.teleprompter.activity.CreateWordActivity;
import com.example.teleprompter.activity.InviteAwardActivity;
import com.example.teleprompter.activity.InviteCodeActivity;
import com.example.teleprompter.activity.InviteRecodeActivity;
import com.example.teleprompter.activity.LoginActivity;
import com.example.teleprompter.activity.MemberCenterActivity;
import com.example.teleprompter.activity.MineFeedbackActivity;
import com.example.teleprompter.activity.MineSettingActivity;
import com.example.teleprompter.activity.ShootPromptActivity;
import com.example.teleprompter.activity.TeleprompterActivity;
import com.example.teleprompter.activity.VideoGridActivity;
import com.example.teleprompter.activity.WebViewActivity;
import com.example.teleprompter.activity.WechatReflectActivity;

import java.util.Map;

/**
 * Implements ARouter's IRouteGroup, so the router can hand it the shared route table and have the
 * "app" paths merged in.
 */
public class ARouter$$Group$$app implements IRouteGroup {
  /**
   * Adds 17 entries and removes none; Map.put replaces any earlier value held under the same key,
   * and entries already in the map under other keys stay as they are.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map key keeps its capitals ("/app/agreementActivity") while the path stored in RouteMeta
    // is lower-cased ("/app/agreementactivity"), so a case-sensitive lookup on this map has to use
    // the camel-case key.
    atlas.put("/app/agreementActivity", RouteMeta.build(RouteType.ACTIVITY, AgreementActivity.class, "/app/agreementactivity", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/alipayReflectActivity", RouteMeta.build(RouteType.ACTIVITY, AlipayReflectActivity.class, "/app/alipayreflectactivity", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/createWordActivity", RouteMeta.build(RouteType.ACTIVITY, CreateWordActivity.class, "/app/createwordactivity", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/inviteAwardActivity", RouteMeta.build(RouteType.ACTIVITY, InviteAwardActivity.class, "/app/inviteawardactivity", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/inviteCodeActivity", RouteMeta.build(RouteType.ACTIVITY, InviteCodeActivity.class, "/app/invitecodeactivity", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/inviteRecodeActivity", RouteMeta.build(RouteType.ACTIVITY, InviteRecodeActivity.class, "/app/inviterecodeactivity", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/loginActivity", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/app/loginactivity", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/mainActivity", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/app/mainactivity", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/memberCenterActivity", RouteMeta.build(RouteType.ACTIVITY, MemberCenterActivity.class, "/app/membercenteractivity", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/mineFeedbackActivity", RouteMeta.build(RouteType.ACTIVITY, MineFeedbackActivity.class, "/app/minefeedbackactivity", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/mineSettingActivity", RouteMeta.build(RouteType.ACTIVITY, MineSettingActivity.class, "/app/minesettingactivity", "app", null, -1, Integer.MIN_VALUE));
    // This key and "/app/wechatReflectActivity" both target WechatReflectActivity, so two distinct
    // paths open the same screen, and each keeps its own lower-cased path in its RouteMeta.
    atlas.put("/app/rewardsReflectActivity", RouteMeta.build(RouteType.ACTIVITY, WechatReflectActivity.class, "/app/rewardsreflectactivity", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/shootPromptActivity", RouteMeta.build(RouteType.ACTIVITY, ShootPromptActivity.class, "/app/shootpromptactivity", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/teleprompterActivity", RouteMeta.build(RouteType.ACTIVITY, TeleprompterActivity.class, "/app/teleprompteractivity", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/videoGridActivity", RouteMeta.build(RouteType.ACTIVITY, VideoGridActivity.class, "/app/videogridactivity", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/webViewActivity", RouteMeta.build(RouteType.ACTIVITY, WebViewActivity.class, "/app/webviewactivity", "app", null, -1, Integer.MIN_VALUE));
    // Renaming or removing any of these keys changes which path strings the map can resolve in a
    // lookup.
    atlas.put("/app/wechatReflectActivity", RouteMeta.build(RouteType.ACTIVITY, WechatReflectActivity.class, "/app/wechatreflectactivity", "app", null, -1, Integer.MIN_VALUE));
  }
}
