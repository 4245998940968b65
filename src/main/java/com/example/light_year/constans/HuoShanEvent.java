/*
 * Builds analytics events and hands each one to two sinks: the AppLog SDK and ParameterEvent.
 * Every sendEvent_ method starts from getDefaultParams, adds its own string fields, and calls
 * sendEvent under one of the event-name constants. sendEvent passes the full bundle to
 * AppLog.onEventV3. It then gives ParameterEvent a key-sorted copy that leaves out most of the
 * common fields. Screen-related events turn an integer feature type and a source-screen number
 * into a page code through getPage and the nested HomePage, MyPage, EditPage and LotteryPage
 * tables. Several fields depend on the "isStart" flag stored through RXSPTool: when it is false,
 * the identifying fields are blank and network is empty.
 */
package com.example.light_year.constans;

import android.content.Context;
import android.os.Bundle;

import com.bytedance.applog.AppLog;
import com.example.light_year.manager.PSUserManager;
import com.example.light_year.utils.DeviceIdUtil;
import com.example.light_year.utils.RXSPTool;
import com.example.light_year.utils.RandomIdUtil;
import com.example.light_year.utils.SystemUtils;

import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * 火山引擎
 */
public class HuoShanEvent {

    private static final String TAG = "HuoShanEvent";

    public static final String BACKSTAGE = "Backstage";
    /**
     * app 前后台状态上报
     *
     * @param type 前后台状态
     */
    public static void sendEvent_BACKSTAGE(Context context, int type){
        // The type is sent as its decimal string, so 1 becomes "1". Like every sender here, it
        // relies on getDefaultParams to create the bundle with the ten common keys before adding
        // its own.
        Bundle bundle = getDefaultParams(context);
        bundle.putString("type", String.valueOf(type));
        sendEvent(BACKSTAGE, bundle);
    }

    /*APP启动相关事件*/
    /**
     * pre_start(启动)
     * 字段：公共参数、网络类型、设备的首次安装时间
     */
    public static final String PRE_START = "pre_start";
    /**
     * Same fields as sendEvent_START, under the pre_start name. network comes from getNetwork, so
     * it is an empty string when the "isStart" flag is false or the connection type is not
     * recognised.
     */
    public static void sendEvent_PRE_START(Context context){
        String network = getNetwork(context);
        if (network == null) {
            return;
        }
        Bundle bundle = getDefaultParams(context);
        bundle.putString("network", network);
        // The first-install time from DeviceIdUtil is sent as the decimal string of whatever
        // number that method returns.
        bundle.putString("instance_time", String.valueOf(DeviceIdUtil.getFirstInstallTime(context)));
        sendEvent(PRE_START, bundle);
    }
    /**
     * start(冷启动数据上报)
     * 字段：公共参数、网络类型、设备的首次安装时间
     */
    public static final String START = "start";
    /**
     * Body matches sendEvent_PRE_START and differs only in the event name, so a field added to one
     * usually needs adding to the other.
     */
    public static void sendEvent_START(Context context){
        String network = getNetwork(context);
        if (network == null) {
            return;
        }
        Bundle bundle = getDefaultParams(context);
        bundle.putString("network", network);

        bundle.putString("instance_time", String.valueOf(DeviceIdUtil.getFirstInstallTime(context)));
        sendEvent(START, bundle);
    }
    /**
     * Start_logon(启动页)
     */
    public static final String START_LOGON = "Start_logon";
    /**
     * Start_now
     */
    public static final String START_NOW = "Start_now";

    /**
     * first_start(首次启动)
     * 字段：公共参数、time
     */
    public static final String FIRST_START = "first_start";
    public static void sendEvent_FIRST_START(Context context){
        Bundle bundle = getDefaultParams(context);
        // This "time" is a second reading of the clock, separate from the common "time_id".
        // sendEvent strips only "time_id", so "time" still reaches ParameterEvent.
        bundle.putString("time", String.valueOf(System.currentTimeMillis()));
        sendEvent(FIRST_START, bundle);
    }

    public static final String GUIDE_PAPE = "Guide_pape";

    /**
     * 首页相关事件
     */
    /**
     * 点击tab
     */
    public static final String TAB_CLICK = "tab_click";
    /**
     * type is forwarded as a decimal string with no mapping, so callers must pass the tab number
     * the reporting side expects.
     */
    public static void sendEvent_TAB_CLICK(Context context,int type){
        Bundle bundle = getDefaultParams(context);
        bundle.putString("type", String.valueOf(type));
        sendEvent(TAB_CLICK, bundle);
    }
    /**
     * banner_click(首页点击banner)
     * 字段：公共参数、type
     */
    public static final String BANNER_CLICK = "banner_click";
    public static void sendEvent_BANNER_CLICK(Context context,int type){
        Bundle bundle = getDefaultParams(context);
        bundle.putString("type", String.valueOf(type));
        sendEvent(BANNER_CLICK, bundle);
    }
    /**
     * 摇一摇相关事件
     */
    /**
     * wheel_show
     * 字段：公共参数、type
     */
    public static final String WHEEL_SHOW = "wheel_show";
    /**
     * Only the common fields plus "type" are sent; no page code or reward is derived here.
     */
    public static void sendEvent_WHEEL_SHOW(Context context,int type){
        Bundle bundle = getDefaultParams(context);
        bundle.putString("type", String.valueOf(type));
        sendEvent(WHEEL_SHOW, bundle);
    }
    /**
     * wheel_click
     * 字段：公共参数、result
     */
    public static final String WHEEL_CLICK = "wheel_click";
    /**
     * result goes out under the key "result" as a decimal string, unlike the other wheel senders
     * that also carry type and goodsID.
     */
    public static void sendEvent_WHEEL_CLICK(Context context,int result){
        Bundle bundle = getDefaultParams(context);
        bundle.putString("result", String.valueOf(result));
        sendEvent(WHEEL_CLICK, bundle);
    }
    /**
     * wheel_result
     * 字段：公共参数、type、reward、goodsID、time
     */
    public static final String WHEEL_RESULT = "wheel_result";
    /**
     * reward is derived from goodsID by getReward, so goodsID 12 gives reward "8" and goodsID
     * "12", while goodsID 5 gives reward "4". time is the caller's integer, not a clock reading.
     */
    public static void sendEvent_WHEEL_RESULT(Context context,int type,int goodsID,int time){
        int reward = getReward(goodsID);
        Bundle bundle = getDefaultParams(context);
        bundle.putString("type", String.valueOf(type));
        bundle.putString("reward", String.valueOf(reward));
        bundle.putString("goodsID", String.valueOf(goodsID));
        bundle.putString("time", String.valueOf(time));
        sendEvent(WHEEL_RESULT, bundle);
    }
    /**
     * wheel_get
     * 字段：公共参数、type、reward、goodsID、result
     */
    public static final String WHEEL_GET = "wheel_get";
    /**
     * Uses the same goodsID-to-reward mapping as sendEvent_WHEEL_RESULT, with "result" sent in
     * place of "time".
     */
    public static void sendEvent_WHEEL_GET(Context context,int type,int goodsID,int result){
        int reward = getReward(goodsID);

        Bundle bundle = getDefaultParams(context);
        bundle.putString("type", String.valueOf(type));
        bundle.putString("reward", String.valueOf(reward));
        bundle.putString("goodsID", String.valueOf(goodsID));
        bundle.putString("result", String.valueOf(result));
        sendEvent(WHEEL_GET, bundle);
    }
    /**
     * Homepg_show(首页模块曝光)
     */
    public static final String HOMEPG_SHOW = "Homepg_show";
    /**
     * Homepg_click(首页模块点击)
     * 字段：公共参数、page
     */
    public static final String HOMEPG_CLICK = "Homepg_click";
    /**
     * page is put into the bundle exactly as the caller passes it, with no lookup through the page
     * tables.
     */
    public static void sendEvent_HOMEPG_CLICK(Context context,String page){
        Bundle bundle = getDefaultParams(context);
        bundle.putString("page", page);
        sendEvent(HOMEPG_CLICK, bundle);
    }

    public static final String H5_MANUAL_CONSULT = "H5_Manual_consult";

    /**
     * 任务相关事件
     */
    public static final String HOMEPAGE_TASK = "homepage_task";

    public static final String TASK_LIST = "task_list";

    public static final String TASK_LIST_CLICK = "task_list_click";

    public static final String TASK_FINISH = "task_finish";

    public static final String TASK_PHOTOBACK_CLICK = "task_photoback_click";

    public static final String TASK_PHOTOBACK_SHOW = "task_photoback_show";
    /**
     * 注册登录
     */
    public static final String REGISTER_CLICK = "register_click";

    public static final String PERSONAL_CLICK = "personal_click";

    public static final String TRY_CLICK = "try_click";

    /**
     * 支付相关事件
     */
    public static final String PAYMENT_AD = "payment_ad";

    public static final String PAYMENT_START = "payment_start";

    public static final String PAYMENT_PREPAYID = "payment_place_an_order";

    public static final String PAYMENT_RESULT = "payment_result";

    public static final String PAYMENT_RESULT_FAIL = "payment_result_fail_information";

    /**
     * 商城相关事件
     */
    public static final String MALL_ENTRY = "mall_entry";

    public static final String MALL_SHOW = "mall_show";

    public static final String MALL_CLICK = "mall_click";

    public static final String MALL_DETAILSPAGE = "mall_detailspage";

    public static final String MALL_PRINT = "mall_print";

    public static final String MALL_ADDPHOTOS = "mall_addphotos";

    public static final String MALL_UPLOADPHOTOS_SHOW = "mall_uploadphotos_show";

    public static final String MALL_UPLOADPHOTOS_CLICK = "mall_uploadphotos_click";

    public static final String MALL_CUTTING = "mall_cutting";

    public static final String MALL_SUBMIT = "mall_submit";

    public static final String MALL_ORDER = "mall_order";

    public static final String MALL_ORDER_RESULT = "mall_order_result";

    public static final String MALL_ORDERBACK_SHOW = "mall_orderback_show";

    public static final String MALL_ORDERBACK_CLICK = "mall_orderback_click";

    public static final String MALL_DISCOUNT_SHOW = "mall_discount_show";

    public static final String MALL_DISCOUNT_CLICK = "mall_discount_click";

    public static final String MALL_DISCOUNTBACK_SHOW = "mall_discountback_show";

    public static final String MALL_DISCOUNTBACK_CLICK = "mall_discountback_click";

    /**
     * 裁切图片
     */
    public static final String CUTTING_PHOTO = "cutting_photo";
    /**
     * Parameter order here is (pageType, pageSource), but getPage takes (pageSource, pageType), so
     * the two are swapped on the call below. The same holds for every cutting and processing
     * sender.
     */
    public static void sendEvent_CUTTING_PHOTO(Context context,String type, int pageType, int pageSource, boolean isDailyTask){
        String page;
        // When isDailyTask is true, the page is fixed to HomePage.DAILY_TASK ("1024"), and
        // pageSource and pageType are ignored. The other cutting and processing senders below
        // follow the same rule.
        if (isDailyTask) {
            page = HomePage.DAILY_TASK;
        } else {
            page = getPage(pageSource, pageType);
        }
        Bundle bundle = getDefaultParams(context);
        bundle.putString("page", page);
        bundle.putString("type", type);
        sendEvent(CUTTING_PHOTO, bundle);
    }
    /**
     * 切换裁剪图片
     */
    public static final String CUTTING_CHANGE = "cutting_change";
    /**
     * Identical to sendEvent_CUTTING_PHOTO apart from the event name; both put "page" and the
     * caller's "type" string.
     */
    public static void sendEvent_CUTTING_CHANGE(Context context,String type, int pageType, int pageSource, boolean isDailyTask){
        String page;
        if (isDailyTask) {
            page = HomePage.DAILY_TASK;
        } else {
            page = getPage(pageSource, pageType);
        }
        Bundle bundle = getDefaultParams(context);
        bundle.putString("page", page);
        bundle.putString("type", type);
        sendEvent(CUTTING_CHANGE, bundle);
    }

    /**
     * 裁剪完成
     */
    public static final String CUTTING_CONNECTTN = "cutting_connecttn";
    /**
     * Same page rule and fields as the other cutting senders, under the cutting_connecttn event
     * name.
     */
    public static void sendEvent_CUTTING_CONNECTTN(Context context,String type, int pageType, int pageSource, boolean isDailyTask){
        String page;
        if (isDailyTask) {
            page = HomePage.DAILY_TASK;
        } else {
            page = getPage(pageSource, pageType);
        }
        Bundle bundle = getDefaultParams(context);
        bundle.putString("page", page);
        bundle.putString("type", type);
        sendEvent(CUTTING_CONNECTTN, bundle);
    }

    /**
     * 功能相关事件
     */
    /**
     * 进入图片处理
     * 字段：公共参数、page
     */
    public static final String PROCESSING_PHOTO = "Processing_photo";
    /**
     * Sends only "page" beyond the common fields. The page comes from the daily-task constant or
     * from getPage, as in the cutting senders.
     */
    public static void sendEvent_PROCESSING_PHOTO(Context context, int pageType, int pageSource, boolean isDailyTask){
        String page;
        if (isDailyTask) {
            page = HomePage.DAILY_TASK;
        } else {
            page = getPage(pageSource, pageType);
        }
        Bundle bundle = getDefaultParams(context);
        bundle.putString("page", page);
        sendEvent(PROCESSING_PHOTO, bundle);
    }

    /**
     * 图片处理结果
     * 字段：公共参数、page、type
     */
    public static final String PROCESSING_PHOTO_RESULT = "Processing_photo_result";
    /**
     * type is a caller-supplied string here, while the two-argument overload below always sends
     * "2".
     */
    public static void sendEvent_PROCESSING_PHOTO_RESULT(Context context, int pageType, int pageSource, String type, boolean isDailyTask){
        String page;
        if (isDailyTask) {
            page = HomePage.DAILY_TASK;
        } else {
            page = getPage(pageSource, pageType);
        }
        Bundle bundle = getDefaultParams(context);
        bundle.putString("page", page);
        bundle.putString("type", type);
        sendEvent(PROCESSING_PHOTO_RESULT, bundle);
    }
    /**
     * Always resolves the page through the home-page table, whatever screen the caller is on, and
     * fixes type to "2". For example, pageType 24 gives page "1015".
     */
    public static void sendEvent_PROCESSING_PHOTO_RESULT(Context context, int pageType){
        String page = getHomePageByType(pageType);

        Bundle bundle = getDefaultParams(context);
        bundle.putString("page", page);
        bundle.putString("type", "2");
        sendEvent(PROCESSING_PHOTO_RESULT, bundle);
    }

    public static final String PHOTO_EDIT = "photo_edit";

    public static final String PHOTO_EDIT_REQUEST = "photo_edit_request";

    public static final String PHOTO_EDIT_SHOW = "photo_edit_show";

    public static final String PHOTO_MANUAL_GUIDE = "photo_manual_guide";

    /**
     * 保存图片
     */
    public static final String SAVE_PHOTO = "save_photo";


    /**
     * 分享图片
     */
    public static final String SHARE_PHOTO = "share_photo";

    public static final String SHARE_SUCCESS = "share_success";

    public static final String PHOTO_RETURN_ALARM = "photo_return_alarm";


    /**
     * 保存成功界面
     */
    public static final String SAVE_RESULT_PAGE = "save_result_page";

    public static final String SAVE_RESULTPG_CLICK = "save_resultpg_click";

    /**
     * 首页位置参数
     */
    public static class HomePage {
        /**
         * Page codes for features reached from the home screen, sent as strings in the "page"
         * field. getHomePageByType picks from them, and DAILY_TASK is also used directly by the
         * senders when isDailyTask is true.
         */
        public static final String OLD_PHOTO_REPAIR = "101";
        public static final String BLACK_WHITE_COLORING = "102";
        public static final String UNBLUR_IMG = "103";
        public static final String SUPER_HD = "104";
        public static final String BACKGROUND_DECOLOR = "105";
        public static final String NIGHT_SCENE = "106";
        public static final String STRETCH_REPAIR = "107";
        public static final String SKIN_BEAUTIFYING = "108";
        public static final String DESPECKLE = "109";
        public static final String OPEN_EYES = "1010";
        public static final String PHOTO_MOVES = "1011";
        public static final String HITCHCOCK = "1012";
        public static final String PHOTO_FLOW = "1013";
        public static final String CHARACTER_ANIMATION = "1014";
        public static final String PIXAR = "1015";
        public static final String D3_CARTOON = "1016";
        public static final String ANGEL = "1017";
        public static final String DEMON = "1018";
        public static final String HD_AMPLIFICATION = "1019";
        public static final String PHOTO_ENHANCE = "1020";
        public static final String BANNER = "1021";
        public static final String VIP = "1022";
        public static final String ARTIFICIAL = "1023";
        public static final String DAILY_TASK = "1024";
        public static final String OLDER_YOUNGER = "1025";
    }


    /**
     * 我的页面位置参数
     */
    public static class MyPage {
        /**
         * Page codes for the same features reached from the "my" screen. The same feature has a
         * different code per table, such as PHOTO_MOVES "1011" here versus "2011" in MyPage.
         * getMyPageByType picks from them.
         */
        public static final String OLD_PHOTO_REPAIR = "201";
        public static final String BLACK_WHITE_COLORING = "202";
        public static final String UNBLUR_IMG = "203";
        public static final String PHOTO_ENHANCE = "204";
        public static final String BACKGROUND_DECOLOR = "205";
        public static final String NIGHT_SCENE = "206";
        public static final String STRETCH_REPAIR = "207";
        public static final String SKIN_BEAUTIFYING = "208";
        public static final String DESPECKLE = "209";
        public static final String OPEN_EYES = "2010";
        public static final String CHARACTER_ANIMATION = "2014";
        public static final String PHOTO_MOVES = "2011";
        public static final String HITCHCOCK = "2012";
        public static final String PHOTO_FLOW = "2013";
        public static final String PIXAR = "2015";
        public static final String D3_CARTOON = "2016";
        public static final String ANGEL = "2017";
        public static final String DEMON = "2018";
        public static final String HD_AMPLIFICATION = "2019";
        public static final String RENEW_VIP = "2021";
        public static final String OLDER_YOUNGER = "2022";

        //开通会员
        public static final String OPEN_VIP = "2020";

    }

    /**
     * 抽奖页面位置参数
     */
    public static class LotteryPage {
        /**
         * Only two lottery codes exist. getLotteryPageByType returns PHOTO_MOVES for type 23 and
         * D3_CARTOON for everything else.
         */
        public static final String PHOTO_MOVES = "3011";
        public static final String D3_CARTOON = "3016";
    }

    /**
     * 编辑页面位置参数
     */
    public static class EditPage {
        /**
         * Page codes for the edit screen, chosen by getEditPageByType. For example, type 27 maps
         * to DEMON "506", and unknown types map to SUPER_HD "501".
         */
        public static final String SUPER_HD = "501";
        public static final String CHARACTER_ANIMATION = "502";
        public static final String PIXAR = "503";
        public static final String D3_CARTOON = "504";
        public static final String ANGEL = "505";
        public static final String DEMON = "506";
        public static final String PHOTO_MOVES = "507";
        public static final String HITCHCOCK = "508";
        public static final String PHOTO_FLOW = "509";
        public static final String BLACK_WHITE_COLORING = "5010";
        public static final String PHOTO_LOCK = "5011";
        public static final String SAVE = "5012";
        public static final String PROCESS = "5013";
    }


    public static void sendEvent(String name, Bundle bundle) {
        // AppLog receives the complete bundle, common fields included, before the trimmed copy is
        // built.
        AppLog.onEventV3(name, bundle);
        // 去掉公共参数后交给 ParameterEvent
        Set<String> keys = bundle.keySet();
        // A TreeMap keeps keys in alphabetical order, so ParameterEvent sees the parameters sorted
        // by name rather than in insertion order.
        SortedMap<String, Object> paramsDetail = new TreeMap<>();
        for (String key : keys) {
            // Seven of the ten common keys are skipped. resolution, isVip and verify_uniqueness
            // are not in this list, so they reach ParameterEvent along with the event-specific
            // keys.
            if (key.equals("device_id") || key.equals("time_id") || key.equals("activate_time")
                    || key.equals("plan_id") || key.equals("version") || key.equals("start_type")
                    || key.equals("system")) {
                continue;
            }
            // Values are copied as stored, so isVip stays a Boolean while every other value is a
            // String.
            paramsDetail.put(key, bundle.get(key));
        }
        ParameterEvent.getEventParameter(name, paramsDetail);
    }

    // 来源页面：0=>首页，1=>我的，3=>编辑，其余=>抽奖
    public static String getPage(int pageSource, int pageType) {
        // pageSource 2, or any value other than 0, 1 or 3, falls to the lottery table. For
        // example, getPage(2, 23) gives "3011", while getPage(1, 23) gives MyPage.PHOTO_MOVES
        // "2011".
        String page;
        if (pageSource == 0) {
            page = getHomePageByType(pageType);
        } else if (pageSource == 1) {
            page = getMyPageByType(pageType);
        } else if (pageSource == 3) {
            page = getEditPageByType(pageType);
        } else {
            page = getLotteryPageByType(pageType);
        }
        return page;
    }

    public static String getHomePageByType(int pageType) {
        // Checks run in order and the first match wins. Types 6 and 30 both give
        // CHARACTER_ANIMATION "1014". Any type not listed, including 27, gives DEMON "1018".
        String page;
        if (pageType == 13) {
            page = HomePage.OLD_PHOTO_REPAIR;
        } else if (pageType == 17) {
            page = HomePage.BLACK_WHITE_COLORING;
        } else if (pageType == 22) {
            page = HomePage.UNBLUR_IMG;
        } else if (pageType == 7) {
            page = HomePage.PHOTO_ENHANCE;
        } else if (pageType == 21) {
            page = HomePage.NIGHT_SCENE;
        } else if (pageType == 10) {
            page = HomePage.BACKGROUND_DECOLOR;
        } else if (pageType == 20) {
            page = HomePage.SUPER_HD;
        } else if (pageType == 8) {
            page = HomePage.STRETCH_REPAIR;
        } else if (pageType == 2) {
            page = HomePage.SKIN_BEAUTIFYING;
        } else if (pageType == 3) {
            page = HomePage.DESPECKLE;
        } else if (pageType == 5) {
            page = HomePage.OPEN_EYES;
        } else if (pageType == 23) {
            page = HomePage.PHOTO_MOVES;
        } else if (pageType == 11) {
            page = HomePage.HITCHCOCK;
        } else if (pageType == 12) {
            page = HomePage.PHOTO_FLOW;
        } else if (pageType == 6 || pageType == 30) {
            page = HomePage.CHARACTER_ANIMATION;
        } else if (pageType == 24) {
            page = HomePage.PIXAR;
        } else if (pageType == 25) {
            page = HomePage.D3_CARTOON;
        } else if (pageType == 26) {
            page = HomePage.ANGEL;
        } else if (pageType == 29) {
            page = HomePage.OLDER_YOUNGER;
        }else {
            // DEMON doubles as the fallback, so an unrecognised pageType is reported as "1018"
            // rather than failing.
            page = HomePage.DEMON;
        }
        return page;
    }

    public static String getMyPageByType(int pageType) {
        // Mirrors the home mapping but has no case for 20, because MyPage has no SUPER_HD code.
        // Type 20 therefore falls through to DEMON "2018", as does 27.
        String page;
        if (pageType == 13) {
            page = MyPage.OLD_PHOTO_REPAIR;
        } else if (pageType == 17) {
            page = MyPage.BLACK_WHITE_COLORING;
        } else if (pageType == 22) {
            page = MyPage.UNBLUR_IMG;
        } else if (pageType == 21) {
            page = MyPage.NIGHT_SCENE;
        } else if (pageType == 10) {
            page = MyPage.BACKGROUND_DECOLOR;
        } else if (pageType == 7) {
            page = MyPage.PHOTO_ENHANCE;
        } else if (pageType == 8) {
            page = MyPage.STRETCH_REPAIR;
        } else if (pageType == 2) {
            page = MyPage.SKIN_BEAUTIFYING;
        } else if (pageType == 3) {
            page = MyPage.DESPECKLE;
        } else if (pageType == 5) {
            page = MyPage.OPEN_EYES;
        } else if (pageType == 23) {
            page = MyPage.PHOTO_MOVES;
        } else if (pageType == 11) {
            page = MyPage.HITCHCOCK;
        } else if (pageType == 12) {
            page = MyPage.PHOTO_FLOW;
        } else if (pageType == 6 || pageType == 30) {
            page = MyPage.CHARACTER_ANIMATION;
        } else if (pageType == 24) {
            page = MyPage.PIXAR;
        } else if (pageType == 25) {
            page = MyPage.D3_CARTOON;
        } else if (pageType == 26) {
            page = MyPage.ANGEL;
        }else if (pageType == 29) {
            page = MyPage.OLDER_YOUNGER;
        }else {
            page = MyPage.DEMON;
        }
        return page;
    }

    public static String getEditPageByType(int pageType) {
        // Only the ten edit-screen types are matched. Type 20 and any unmatched type both give
        // SUPER_HD "501", and 27 gives DEMON "506".
        String page;
        if (pageType == 20) {
            page = EditPage.SUPER_HD;
        } else if (pageType == 6 || pageType == 30) {
            page = EditPage.CHARACTER_ANIMATION;
        } else if (pageType == 24) {
            page = EditPage.PIXAR;
        } else if (pageType == 25) {
            page = EditPage.D3_CARTOON;
        } else if (pageType == 26) {
            page = EditPage.ANGEL;
        } else if (pageType == 27) {
            page = EditPage.DEMON;
        } else if (pageType == 23) {
            page = EditPage.PHOTO_MOVES;
        } else if (pageType == 11) {
            page = EditPage.HITCHCOCK;
        } else if (pageType == 12) {
            page = EditPage.PHOTO_FLOW;
        } else if (pageType == 17) {
            page = EditPage.BLACK_WHITE_COLORING;
        } else {
            page = EditPage.SUPER_HD;
        }
        return page;
    }

    public static String getLotteryPageByType(int pageType) {
        // Starts with the D3_CARTOON default and overrides it only for type 23, so this method
        // cannot return any other code.
        String page = LotteryPage.D3_CARTOON;
        if (pageType == 23) {
            page = LotteryPage.PHOTO_MOVES;
        }
        return page;
    }
    public static Bundle getDefaultParams(Context context) {
        // The stored "isStart" boolean picks between a populated and a blanked set of common
        // fields. Both branches put the same ten keys, so receivers always see the same key set.
        boolean isStart = RXSPTool.getBoolean(context,"isStart");
        Bundle bundle = new Bundle();
        if (isStart){

            //设备ID
            bundle.putString("device_id", DeviceIdUtil.getDeviceId(context));

            //时间戳
            bundle.putString("time_id", String.valueOf(System.currentTimeMillis()));

            //设备分辨率 例如：1440*2560
            bundle.putString("resolution", Constant.SCREEN_WIDTH + "*" + Constant.SCREEN_HEIGHT);

            // 系统：Android 固定
            bundle.putString("system", "Android");

            //	程序版本号
            bundle.putString("version", SystemUtils.getVersionName(context));

            //广告主ID
            bundle.putString("start_type", getStartType(context));

            //计划ID
            bundle.putString("plan_id", getPlanId(context));

            //激活时间
            bundle.putString("activate_time", getActivateTime(context));

            //是否会员
            bundle.putBoolean("isVip", PSUserManager.isVIP(context));

            //去重字段：随机数 + "_" + 毫秒时间戳
            long nowTime = System.currentTimeMillis();
            // Joins a random id and the current millisecond time with an underscore, so two events
            // in the same millisecond still differ by the random part.
            bundle.putString("verify_uniqueness", RandomIdUtil.randomId() + "_" + nowTime);
        }else {
            //设备ID
            bundle.putString("device_id", "");

            //时间戳
            bundle.putString("time_id", String.valueOf(System.currentTimeMillis()));

            //设备分辨率
            bundle.putString("resolution","");

            // 系统：Android 固定
            bundle.putString("system", "Android");

            //	程序版本号
            bundle.putString("version", SystemUtils.getVersionName(context));

            //广告主ID
            bundle.putString("start_type","");

            //计划ID
            bundle.putString("plan_id", "");

            //激活时间
            bundle.putString("activate_time", "");

            //是否会员
            bundle.putBoolean("isVip", PSUserManager.isVIP(context));

            //去重字段
            bundle.putString("verify_uniqueness", "");
        }
        // A fresh Bundle is returned on every call, so senders can add fields without affecting
        // other events.
        return bundle;
    }


    // 由 goodsID 换算奖励编号
    private static int getReward(int goodsID) {
        // Goods 12 and 13 map to rewards 8 and 9. Every other id maps to one less than itself, so
        // goodsID 5 gives 4 and goodsID 0 gives -1.
        int reward;
        if (goodsID == 12){
            reward = 8;
        }else if (goodsID == 13){
            reward = 9;
        }else {
            reward = goodsID - 1;
        }
        return reward;
    }

    // 网络类型：1=>2G，2=>3G，3=>4G，4=>WIFI，其余为空
    public static String getNetwork(Context context) {
        // Returns an empty string, not null, when "isStart" is false or the type is not one of the
        // four strings. Comparing with "WIFI".equals(netType) also copes with a null netType.
        boolean isStart = RXSPTool.getBoolean(context,"isStart");
        String network = "";
        if (isStart){
            String netType = DeviceIdUtil.getAPNType(context);
            if ("WIFI".equals(netType)) {
                network = "4";
            } else if ("2G".equals(netType)) {
                network = "1";
            } else if ("3G".equals(netType)) {
                network = "2";
            } else if ("4G".equals(netType)) {
                network = "3";
            }
        }
        return network;
    }

    public static String getActivateTime(Context context) {
        // Missing stored values come back as null from RXSPTool here and are turned into "", so
        // the bundle never gets a null activate_time.
        String activateTime = RXSPTool.getString(context,"activate_time");
        if (activateTime == null){
            activateTime = "";
        }
        return activateTime;

    }

    public static String getStartType(Context context) {
        // The value stored under "advertiserId" is what the events send as "start_type". A missing
        // value becomes "".
        String startType = RXSPTool.getString(context,"advertiserId");
        if (startType == null) {
            startType = "";
        }
        return startType;
    }

    public static String getPlanId(Context context) {
        // The value stored under "aid" is what the events send as "plan_id". A missing value
        // becomes "".
        String planId = RXSPTool.getString(context,"aid");
        if (planId == null){
            planId = "";
        }
        return planId;
    }
}
