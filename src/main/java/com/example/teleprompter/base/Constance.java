/*
 * Holds route path strings in ARouter's "/group/name" form. All 17 paths share the first segment
 * app, so ARouter puts them in one group.
 */
package com.example.teleprompter.base;

public class Constance {
    /**
     * A target is opened only by the exact same path string, so changing a value here without
     * changing the matching route declaration breaks that navigation.
     */
    public static final String activity_main="/app/mainActivity";
    public static final String activity_teleprompter="/app/teleprompterActivity";
    public static final String activity_webview="/app/webViewActivity";
    public static final String activity_login="/app/loginActivity";
    public static final String activity_shoot_prompt="/app/shootPromptActivity";
    public static final String activity_create_word="/app/createWordActivity";
    public static final String activity_member_center="/app/memberCenterActivity";
    public static final String activity_mine_setting="/app/mineSettingActivity";
    public static final String activity_mine_feedback="/app/mineFeedbackActivity";
    public static final String activity_invite_recode="/app/inviteRecodeActivity";
    public static final String activity_invite_code="/app/inviteCodeActivity";
    public static final String activity_invite_award="/app/inviteAwardActivity";
    public static final String activity_rewards_reflect="/app/rewardsReflectActivity";
    public static final String activity_agreement="/app/agreementActivity";
    public static final String activity_video_grid="/app/videoGridActivity";
    public static final String activity_wechat_reflect="/app/wechatReflectActivity";
    /**
     * The last two paths differ only in the payout method at the start of the name, so both must
     * stay unique within the app group.
     */
    public static final String activity_alipay_reflect="/app/alipayReflectActivity";
}
