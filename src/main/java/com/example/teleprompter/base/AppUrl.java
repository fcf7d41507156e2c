/*
 * Builds every server endpoint URL by appending a fixed path to BASEURL. BASEURL is read once from
 * the system property teleprompter.baseurl, and a built-in default is used when the property is
 * absent.
 */
package com.example.teleprompter.base;

/**
 * All fields are static final and computed when the class initializes, so setting
 * teleprompter.baseurl after AppUrl is first used has no effect on any of these constants.
 */
public class AppUrl {
    //服务器地址, 运行和测试时用系统属性 teleprompter.baseurl 指向本机
    public static final String BASEURL=System.getProperty("teleprompter.baseurl","http://203.0.113.1:6001/");
    /**
     * The paths are joined with no separator, so BASEURL must end with "/". For example, Version
     * becomes BASEURL followed by "user/version/get".
     */
    public static final String CodeNoauth=BASEURL+"user/weixin/";//微信认证
    public static final String Login=BASEURL+"user/ums-member/loginTest";//登录
    public static final String PersonMsg=BASEURL+"user/ums-member/info";//个人资料
    public static final String Version=BASEURL+"user/version/get";//获取版本信息
    public static final String Banner=BASEURL+"user/ma-carousel/list";//获取轮播
    /**
     * Constants that end in "/", such as SearchWord, DelWord, WordList and TiXianList, are
     * prefixes: anything appended to them becomes the last path segment. The ones with no trailing
     * slash are complete endpoints.
     */
    public static final String SearchWord=BASEURL+"user/words-content/selectWords/";//查询话术
    public static final String SaveWord=BASEURL+"user/words-content/saveWord";//保存话术
    public static final String DelWord=BASEURL+"user/words-content/deleteDetail/";//删除话术
    public static final String ChangeWord=BASEURL+"user/words-content/updateDetail";//修改话术
    public static final String WordList=BASEURL+"user/words-content/selectList/";//话术列表
    public static final String OpenMember=BASEURL+"user/ma-user/openMember";//开通会员
    public static final String QueryMemberMsg=BASEURL+"user/ma-user/selectUser/";//查询会员信息
    public static final String VideoList=BASEURL+"user/ma-video/selectList";//视频列表
    public static final String weiPay=BASEURL+"user/weixin/wxPay/";//微信支付
    public static final String BindPhone=BASEURL+"user/binding/save";//绑定手机号
    public static final String CheckPhone=BASEURL+"user/binding/checkPhone";//检测手机号
    public static final String SendMessage=BASEURL+"user/message-login/sendMessage/";//发送验证码
    public static final String checkCode=BASEURL+"user/message-login/checkCode/";//校验验证码
    public static final String InviteHistory=BASEURL+"user/api-history/selectHistory/";//邀请历史记录
    public static final String SaveUser=BASEURL+"user/ma-user/saveUser";//生成会员信息
    public static final String SaveOrder=BASEURL+"user/ma-order/saveOrder";//生成订单
    public static final String MemberPrice=BASEURL+"user/jg-member/selectDetail";//会员金额
    public static final String Agreement=BASEURL+"user/ts-protocol/info/";//服务协议
    public static final String InviterAll=BASEURL+"user/total-reward/selectTotal/";//邀请人总金额
    public static final String InviteCode=BASEURL+"user/invite-sign/secondInvite";//填写邀请码
    public static final String TiXianList=BASEURL+"user/cash-out/listByAccountId/";//提现列表
    public static final String TiXianMoneyList=BASEURL+"user/cash-set/getList";//提现金额列表
    /**
     * The withdrawal call points at the reduceTotalAmt path under total-reward, not at the
     * cash-out group used by TiXianList.
     */
    public static final String ReduceTotal=BASEURL+"user/total-reward/reduceTotalAmt";//提现接口
}
