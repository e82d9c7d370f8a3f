/*
 * Holds shared constants in one class. Most are string keys, such as event tags, request parameter
 * names and profile field names. The rest are pagination numbers, cache settings, pull-to-refresh
 * labels, fixed label lists and two web page addresses. Many string values differ from their
 * constant names, so code should refer to the constant rather than retype the text.
 */
package com.talvevex.waqudao.globe;

public class GlobeConstants {
    /**
     * The guide_ keys each hold a value identical to the constant's name.
     */
    public static final String guide_ad="guide_ad";
    public static final String guide_bus="guide_bus";
    public static final String guide_contast="guide_contast";
    public static final String guide_share_rule="guide_share_rule";
    public static final String guide_home_invate_fridends="guide_home_invate_fridends";
    public static final String guide_home="guide_home";
    public static final String guide_bus_list="guide_bus_list";
    // 状态栏透明度
    public static final int STATUSBAR_ALPHA = 30;

    // 缓存文件夹
    public static final String cacheFile = "file_cache";
    // 缓存文件最大值
    public static final long cacheFileSize = 100 * 1024 * 1024;
    public static final String wallet_info_changed = "wallet_info_changed";
    /**
     * The value is "task_center_empty", not the constant's name.
     */
    public static final String task_center_wait_create_order_empty = "task_center_empty";//待下单的任务列表为空
    /**
     * The value contains a double underscore, "task_center__all_empty".
     */
    public static final String task_center_all_empty = "task_center__all_empty";//全部任务列表为空
    public static final String refresh_menoy = "refresh_menoy";//刷新我的资金
    public static final String user_info_changed = "user_info_changed";//修改了个人信息
    public static final String mysource_num = "mysource_num";
    public static final String grab_single_add_res = "grab_single_add_res";// 抢单成功后刷新接单列表的状态
    /**
     * Same comment as grab_single_add_res, but a distinct key value, so the two do not match each
     * other.
     */
    public static final String grab_single_order_details_add_res = "grab_single_order_details_add_res";// 抢单成功后刷新接单列表的状态
    public static final String close_repeat_task = "close_repeat_task";
    public static final String bus_ad_task_restart = "bus_ad_task_restart";// 恢复暂停任务成功
    public static final String bus_ad_task_pause = "bus_ad_task_pause";// 暂停任务成功
    public static final String bus_ad_task_end = "bus_ad_task_end";// 任务已经终止或者撤销
    public static final String bus_task_reply = "bus_task_reply";// 任务评论成功
    public static final String bus_task_leave_sms = "bus_task_leave_sms";// 任务留言成功
    public static final String busi_hepler = "busi_hepler";
    public static final String taskcenter_frgment_changed = "taskcenter_frgment_changed";// 切换fragment

    public static final String pay_success = "pay_success";// 充值成功
    public static final String share_task_success = "share_task_success";// 分享任务成功
    public static final String successful_merchandise_exchange = "successful_merchandise_exchange";// 商品兑换成功
    public static final String comment_succese = "comment_succese";// 评论成功
    /**
     * Type and type hold the same value "type", so the two names are interchangeable as keys.
     */
    public static final String Type = "type";
    public static final String type = "type";
    public static final String isHavePayWd = "isHavePayWd";
    public static final String p = "p";
    public static final String available_balance = "available_balance";
    public static final String token = "token";
    public static final String timestamp = "timestamp";
    public static final String sign = "sign";
    public static final String sid = "sid";
    public static final String ARGS = "args";
    /**
     * Fixed label lists with 4, 4 and 3 entries; any index into them must stay within those
     * lengths.
     */
    public static final String[] trades = {"美容护肤", "酒水食品", "新奇特", "综合行业"};
    public static final String[] channels = {"门店", "店商", "创业者", "无门店经销商"};
    public static final String[] multiples = {"智能排序", "最新发布", "赏金最高"};
    public static final String title_tasklist = "title";
    public static final String keyword = "keyword";
    public static final String limit = "limit";
    /**
     * Pages are counted from 1. With six items per page, page 3 covers the 13th to 18th items.
     */
    public static final int PAGE_FIRST = 1;//第一页
    public static final int PAGE_LIMIT = 6;//每页6条
    public static final String catid = "catid";//分类ID
    public static final String two_catid = "two_catid";//二级分类ID
    public static final String task_area_id = "task_area_id";//发布任务地区id
    /**
     * NICK_NAME maps to the key "name".
     */
    public static final String NICK_NAME = "name";
    public static final String PHONE = "phone";
    public static final String OCCUPATION = "occupation";
    public static final String ORIGIN = "origin";
    public static final String EMAIL = "email";
    public static final String COMPANY_NAME = "company_name";
    public static final String add_the_shipping_address = "add_the_shipping_address";
    /**
     * The value is "account_info_changed", not the constant's name.
     */
    public static final String mefragment_info_changed = "account_info_changed";
    public static final String GEABSING_ORDER = "GEABSING_ORDER";
    public static final String task_id = "task_id";
    public static final String acc_type = "acc_type";

    /**
     * The key values drop the "Id" suffix and are just province, city and county.
     */
    public static final String provinceId = "province";
    public static final String cityId = "city";
    public static final String countyId = "county";

    /**
     * The START_ labels read "release to refresh", "pull down to refresh" and "refreshing". The
     * END_ labels read "release to load", "pull up to load" and "loading".
     */
    public static final String START_RELEASELABEL = "松开刷新";
    public static final String START_PULLLABEL = "下拉刷新";
    public static final String START_REFRESHINGLABEL = "正在刷新";
    public static final String END_RELEASELABEL = "松开加载";
    public static final String END_PULLLABEL = "上拉加载";
    public static final String END_REFRESHINGLABEL = "正在加载";
    public static final String WEIXIN_APPID = "WEIXIN_APP_ID_PLACEHOLDER";
    public static final String hx_tag = "_1187170620115418";
    public static final String successful_weixin_pay = "successful_weixin_pay";
    public static final String successful_Balance_pay = "successful_Balance_pay";
    public static final String successful_interag_pay = "successful_interag_pay";
    public static final String Upload_photo = "upload_photo";
    public static final String successful_bussine_reply = "successful_bussine_reply";

    /**
     * These two hold full page addresses rather than keys; evaluationTask opens the evaluate page
     * and serviceAssociation the agreement page.
     */
    public static final String evaluationTask = "http://h5.appsite.example/Wap/User/Integral/evaluate?is_app=1";
    public static final String serviceAssociation = "http://h5.appsite.example/Wap/User/Help/agreement?is_app=1";

}
