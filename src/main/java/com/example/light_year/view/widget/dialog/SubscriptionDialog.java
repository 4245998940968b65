/*
 * Shows a centred pop-up that offers a one-off purchase with a countdown, and runs the purchase
 * through WeChat pay and a server status check. onCreate wires the buttons, registers for
 * pay-result events and sets up the deadline; dateDiff splits the remaining time into parts and
 * startRun starts a ticker thread whose messages drive computeTime and the labels on the main
 * thread. onBuyClick starts a payment, onMessageEvent receives its result and asks
 * WeiXinBuyYesRequest to refresh the order, and onSuccess applies the outcome or retries.
 * onDismiss stops the ticker and unregisters from EventBus.
 */
package com.example.light_year.view.widget.dialog;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bytedance.applog.tracker.Tracker;
import com.example.light_year.R;
import com.example.light_year.constans.HuoShanEvent;
import com.example.light_year.constans.ParameterEvent;
import com.example.light_year.manager.PSUserManager;
import com.example.light_year.model.bean.PayStatusBean;
import com.example.light_year.utils.DeviceIdUtil;
import com.example.light_year.utils.RXSPTool;
import com.example.light_year.utils.UIUtils;
import com.example.light_year.utils.WeixinUtils;
import com.example.light_year.view.activity.request.WeiXinBuyYesRequest;
import com.example.light_year.view.login.ZQLoginActivity;
import com.example.light_year.wxapi.WXPayEvents;
import com.lxj.xpopup.core.CenterPopupView;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SubscriptionDialog extends CenterPopupView implements WeiXinBuyYesRequest.OnSuccessListener{

    /**
     * Remaining countdown parts, filled by dateDiff and stepped down once a second by computeTime;
     * mDay is set but only hours, minutes and seconds are shown.
     */
    public long mDay = 0;
    public long mHour = 0;
    public long mMin = 0;
    public long mSecond = 0;// 天，小时，分钟，秒
    /**
     * Keeps the ticker loop in startRun running; volatile because that thread reads it while the
     * main thread clears it in computeTime and onDismiss.
     */
    private volatile boolean isCounting;
    private Activity activity;
    private TextView hoursTv,minutesTv,secondsTv;
    private ImageView imgClose,dialogBg;
    /**
     * Called only from the close icon, before the dialog dismisses itself; stays null with the
     * one-argument constructor.
     */
    public DialogListener dialogListener;
    public SubscriptionDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public SubscriptionDialog(Activity activity,DialogListener dialogListener) {
        super(activity);
        this.activity = activity;
        this.dialogListener = dialogListener;
    }

    /**
     * Borrows from the next unit when a part drops below zero, e.g. 1:00:00 becomes 0:59:59; once
     * hours would go negative it pins 0:00:00 and stops the ticker loop.
     */
    private void computeTime() {
        mSecond--;
        if (mSecond < 0) {
            mMin--;
            mSecond = 59;
            if (mMin < 0) {
                mMin = 59;
                mHour--;
                if (mHour < 0) {
                    // 倒计时结束
                    mHour = 0;
                    mMin = 0;
                    mSecond = 0;
                    isCounting = false;
                }
            }
        }
    }



    @Override
    protected void onCreate(){
        super.onCreate();
        hoursTv = findViewById(R.id.hours_tv);
        minutesTv = findViewById(R.id.minutes_tv);
        secondsTv = findViewById(R.id.seconds_tv);
        imgClose = findViewById(R.id.imgClose);
        dialogBg = findViewById(R.id.DialogBg);
        ImageView Tip = findViewById(R.id.PayBtn);
        TextView deletePrice = findViewById(R.id.deletePrice);
        // Adds strike-through to the crossed-out price without dropping the view's existing paint
        // flags.
        deletePrice.setPaintFlags(deletePrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        imgClose.setOnClickListener(v -> {
            Tracker.onClick(v);
            if (dialogListener!=null){
                dialogListener.onDismiss();
            }
            dismiss();
        });
        Tip.setOnClickListener(v -> {
            Tracker.onClick(v);
            onBuyClick();
        });
        dialogBg.setOnClickListener(v -> {
            Tracker.onClick(v);
            onBuyClick();
        });

        // The guard avoids registering twice, which EventBus rejects with an exception, if
        // onCreate runs again before onDismiss has unregistered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // 获取时间
        long subscriptionEndTime = RXSPTool.getLong(activity, "subscriptionEndTime");
        // Both the stored deadline and now go through the same month-day-time pattern, so they are
        // compared without the year.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd HH:mm:ss");
        String subscriptionTime = simpleDateFormat.format(new Date(subscriptionEndTime));
        String nowTime = simpleDateFormat.format(new Date(System.currentTimeMillis()));
        long diff = 0;
        try {
            diff = simpleDateFormat.parse(subscriptionTime).getTime() - simpleDateFormat.parse(nowTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            dismiss();
            return;
        }
        // A stored deadline that is still ahead is reused so the countdown carries on across
        // openings; a missing (-1) or passed deadline starts a new two-hour window.
        if (subscriptionEndTime != -1 && diff>0) {
            dateDiff(simpleDateFormat.format(new Date(subscriptionEndTime)));
        } else {
            // 当前时间+2小时=截止时间
            String activityEndTime = time1(2);
            try {
                // 转换时间成毫秒
                long time = simpleDateFormat.parse(activityEndTime).getTime();
                // 截止时间缓存在本地
                RXSPTool.putLong(activity, "subscriptionEndTime", time);
                dateDiff(activityEndTime);
            } catch (ParseException e) {
                e.printStackTrace();
                dismiss();
            }
        }
    }

    /**
     * Delivered on the main thread only while the dialog is registered, between onCreate and
     * onDismiss.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WXPayEvents payEvents) {
        // Any code other than 110 is shown as a cancelled payment; only 110 goes on to check the
        // order with the server, whose answer arrives in onSuccess.
        if (payEvents.getCode() != 110) {
            Toast.makeText(activity, "取消支付", Toast.LENGTH_SHORT).show();
        } else {
            LoadingDialog.getInstance().show(activity, "数据刷新，请稍后");
            // Clears the stored order id once the pay result is in, then looks the order up by its
            // stored outTradeNo.
            RXSPTool.putString(activity, "orderId", null);
            String outTradeNo = RXSPTool.getString(activity, "outTradeNo");
            WeiXinBuyYesRequest.refreshState(activity, outTradeNo,this);
        }
    }



    // 开始支付
    private void onBuyClick() {
        // Records this dialog as where the purchase began before any check, so it is saved even
        // when the network or login check stops the purchase.
        RXSPTool.putString(activity, "buyIsFrom", "subscriptionDialog");
        String IP = DeviceIdUtil.getIPAddress();
        if (IP == null) {
            UIUtils.showToast("当前无网络");
            return;
        }
        boolean isLogin = PSUserManager.isLogin(activity);
        if (isLogin) {
            // Stored so the rest of the pay flow can read the price; it matches the fixed 59
            // reported by buyResult.
            float vipPrice = 59f;
            RXSPTool.putFloat(activity, "price", vipPrice);
            // 获取埋点参数
            new Thread(() -> {
                // Runs on a new thread; the WeChat request and the product id are issued from
                // here, and payment_start is always sent with result 1 once the request call
                // returns.
                Bundle bundle = HuoShanEvent.getDefaultParams(activity);
                bundle.putString("type","11");
                ParameterEvent.getEventParameter("homepg_w_payment_connecttn");
                String productId = "com.example.light_year.Lifelong";
                WeixinUtils.requestWX(activity, productId);
                RXSPTool.putString(activity, "productId", productId);
                bundle.putString("result","1");
                HuoShanEvent.sendEvent("payment_start",bundle);
            }).start();
        } else {
            // Not logged in: prompts and opens the login screen, and no payment is started.
            UIUtils.showToast(activity.getString(R.string.login_prompt));
            ZQLoginActivity.getClassIntent(activity);
        }
    }


    /**
     * Receives the order status from WeiXinBuyYesRequest.refreshState. A non-null reply with code
     * 200 stores token and vip state; a null reply is retried while the stored buyRequestCount is
     * 5 or less, after which the failure is reported and the count reset. A non-null reply with
     * any other code only hides the loading dialog.
     */
    @Override
    public void onSuccess(PayStatusBean payStatusBean) {
        String userOnly = RXSPTool.getString(activity, "UserOnly");
        String outTradeNo = RXSPTool.getString(activity, "outTradeNo");
        String productId = RXSPTool.getString(activity, "productId");
        String token = PSUserManager.getToken(activity);
        // 隐藏等待框
        LoadingDialog.getInstance().dismiss();
        if (payStatusBean != null) {
            if (payStatusBean.code == 200) {
                buyResult(1);
                ParameterEvent.getEventParameter("homepg_payment_succeeded");
                // 同步成功
                PayStatusBean.Result result1 = payStatusBean.result;
                RXSPTool.putString(activity, "token", result1.token);
                // 0:非会员    1：会员
                RXSPTool.putString(activity, "vip", result1.vip);
                // Only a vip value of "1" stores the end time and posts the event that switches to
                // the home fragment.
                if (result1.vip.equals("1")) {
                    RXSPTool.putString(activity, "endTime", result1.deadTime);
                    ParameterEvent.getEventParameter("Member_Tips");
                    // 跳转到：首页
                    EventBus.getDefault().post("homeFragment");
                }
                dismiss();
            }
        } else {
            buyResult(0);
            ParameterEvent.getEventParameter("homepg_payment_fail");
            // Reads the count without changing it, so the number of retries depends on how
            // buyRequestCount is updated outside this method.
            if (RXSPTool.getInt(activity, "buyRequestCount") <= 5) {
                WeiXinBuyYesRequest.refreshState(activity, outTradeNo,this);
            } else {
                // 同步五次失败
                Toast.makeText(activity, "会员同步失败，退出应用清理后台重新进入添加会员", Toast.LENGTH_SHORT).show();
                RXSPTool.putInt(activity, "buyRequestCount", 0);
                // 查看是否是：限定
                if ("com.example.light_year.Disposable".equals(productId)) {
                    Long ExhibitionId = RXSPTool.getLong(activity, "ExhibitionPictureId");
                    WeiXinBuyYesRequest.addBuyFail(token, productId, outTradeNo, userOnly, ExhibitionId);
                } else {
                    WeiXinBuyYesRequest.addBuyFail(token, productId, outTradeNo, userOnly, -1L);
                }
                dismiss();
            }
        }
    }

    @Override
    protected void onDismiss(){
        super.onDismiss();
        // Ends the ticker loop after its current one-second sleep, so at most one more tick
        // message is posted.
        isCounting = false;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * 支付开始
     *
     * @param result 结果
     */
    public void BuyStart(int result) {
        Bundle bundle = HuoShanEvent.getDefaultParams(activity);
        bundle.putString("type","11");
        bundle.putString("result", result +"");
        HuoShanEvent.sendEvent("payment_start",bundle);
    }

    /**
     * pay_show 展示售价, pay_real 实际成交价
     *
     * @param result 0：失败   1：成功
     */
    public void buyResult(int result) {
        Bundle bundle = HuoShanEvent.getDefaultParams(activity);
        bundle.putString("type", "11");
        bundle.putString("result", result + "");
        // Shown and paid prices are both the fixed 59 that onBuyClick stores as price.
        bundle.putString("pay_show", 59 + "");
        bundle.putString("pay_real", 59 + "");
        HuoShanEvent.sendEvent("payment_result", bundle);
    }

    /**
     *
     * @param n ：小时数
     * @return 返回当前时间之后n小时
     */
    public static String time1(int n){
        // Returns the current local time plus n hours in the same pattern used elsewhere in this
        // class; adding to the hour field rolls over the day, so 23:30 plus 2 gives 01:30 of the
        // next day.
        Calendar calendar=Calendar.getInstance();
        calendar.add(Calendar.HOUR, n);
        SimpleDateFormat sdf =new SimpleDateFormat("MM-dd HH:mm:ss");
        String dateString = sdf.format(calendar.getTime());
        calendar.getTime();
        return dateString;
    }

    /**
     *计算当前时间和活动结束时间的时间差
     * @param activityEndTime 活动结束时间
     */
    public void dateDiff(String activityEndTime) {

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd HH:mm:ss");
        try {
            String format = simpleDateFormat.format(new Date(System.currentTimeMillis()));
            // Both times are parsed from the same pattern, so the gap is measured on month, day
            // and time only; e.g. 7,265,000 ms gives 0 days, 2 hours, 1 minute and 5 seconds.
            long diff = simpleDateFormat.parse(activityEndTime).getTime() - simpleDateFormat.parse(format).getTime();
            // 相差的天，小时，分钟，秒数
            long day = diff / (24 * 60 * 60 * 1000);
            long hour = (diff / (60 * 60 * 1000) - day * 24);
            long min = ((diff / (60 * 1000)) - day * 24 * 60 - hour * 60);
            long s = (diff / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);
            mDay = day;
            mHour = hour;
            mMin = min;
            mSecond = s;
            // Each call starts another ticker thread; onCreate makes one call per opening.
            startRun();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    private void startRun() {
        isCounting = true;
        // Sleeps first, so the first tick, and the first label update, comes one second after the
        // start.
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (isCounting) {
                    try {
                        Thread.sleep(1000);
                        Message message = Message.obtain();
                        message.what = 1;
                        timeHandler.sendMessage(message);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }
    /**
     * 刷新时间
     */
    private Handler timeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs on the thread that created the handler, so computeTime and the label updates do
            // not race the ticker thread.
            if (msg.what == 1) {
                computeTime(); // 更新时间
                // Pads each part to two digits, e.g. 5 becomes "05".
                DecimalFormat decimalFormat = new DecimalFormat("00");
                hoursTv.setText(decimalFormat.format(mHour));
                minutesTv.setText(decimalFormat.format(mMin));
                secondsTv.setText(decimalFormat.format(mSecond));
            }
        }
    };

    @Override
    protected int getImplLayoutId() {
        // The layout that holds every view looked up in onCreate.
        return R.layout.dialog_subscription;
    }

    /**
     * Lets the caller react when the user closes the dialog with the close icon.
     */
    public interface DialogListener{
        void onDismiss();
    }
}
