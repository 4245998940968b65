/*
 * Keeps the lottery state in one shared instance and in RXSPTool preferences. getWinPrizeList
 * loads the backend's prize list, stores the draw count, replaces the in-memory list of won prizes
 * and seeds the free-run counters of types 23 and 25. showPrizeBag then renders that list, and the
 * delete methods remove a used-up prize from the list and from the backend. Every request carries
 * the device description plus the session token, built by body.
 */
package com.example.light_year.manager;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.light_year.R;
import com.example.light_year.network.NetUtil;
import com.example.light_year.utils.GsonUtils;
import com.example.light_year.utils.Loger;
import com.example.light_year.utils.RXSPTool;
import com.example.light_year.utils.RxUtils;
import com.example.light_year.view.activity.bean.PushLotteryBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

/**
 * The lottery: the draws left, the prizes won (from the backend's prize list) and the free runs
 * that the photo-moves (type 23) and 3D-cartoon (type 25) prizes give.
 */
public class LotteryManager {

    private static final String TAG = "LotteryManager";

    private static final int TYPE_PHOTO_MOVES = 23;
    private static final int TYPE_3D_CARTOON = 25;

    /**
     * Created eagerly with the class; getInstance always returns this one object.
     */
    private static final LotteryManager INSTANCE = new LotteryManager();

    /**
     * In memory only: it is empty after a process restart until getWinPrizeList runs, whereas the
     * draw count and free-run counters persist in preferences.
     */
    private final List<PushLotteryBean.Extras.Award> winList = new ArrayList<>();

    public interface Callback {
        /**
         * Must be non-null, because getWinPrizeList calls it unconditionally on success and on
         * failure.
         */
        void onLoaded();
    }

    private LotteryManager() {
    }

    public static LotteryManager getInstance() {
        return INSTANCE;
    }

    /**
     * Loads the draws left and the won prizes, and starts the free-run count of a prize newly
     * won. The callback runs on the main thread once the request has ended, also when it failed.
     */
    public void getWinPrizeList(Context context, Callback callback) {
        Context appContext = context.getApplicationContext();
        NetUtil.getHomeApi().prizeList(body(appContext, "prizeList", null))
                .compose(RxUtils.rxScheduler())
                .subscribe(bean -> {
                    // code is an Integer, so the null check comes before unboxing; a non-200
                    // answer keeps the previous list and counts.
                    if (bean.code != null && bean.code == 200 && bean.result != null) {
                        RXSPTool.putInt(appContext, "lotteryCount", bean.result.lotteryCount);
                        // The list is replaced, not merged, so prizes deleted at the backend
                        // disappear here too.
                        winList.clear();
                        if (bean.result.awards != null) {
                            winList.addAll(bean.result.awards);
                        }
                        for (PushLotteryBean.Extras.Award award : winList) {
                            // A counter is seeded only while it is 0, so re-listing a prize does
                            // not reset runs partly used. Example: a photo-moves award with num 5
                            // and 2 runs left keeps 2; with 0 left it becomes 5.
                            if (award.type == TYPE_PHOTO_MOVES && getPhotoMovesCount(appContext) == 0) {
                                setPhotoMovesCount(appContext, award.num);
                            } else if (award.type == TYPE_3D_CARTOON && getD3CartoonCount(appContext) == 0) {
                                setD3CartoonCount(appContext, award.num);
                            }
                        }
                    }
                    // Called whatever the answer's code, so a caller waiting on it to refresh
                    // always gets the signal.
                    callback.onLoaded();
                }, throwable -> {
                    Loger.e(TAG, throwable.getMessage());
                    callback.onLoaded();
                });
    }

    public static int getLotteryCount(Context context) {
        return RXSPTool.getInt(context, "lotteryCount");
    }

    /**
     * Returns the live list rather than a copy, so callers see later replacements and deletions.
     */
    public List<PushLotteryBean.Extras.Award> getWinList() {
        return winList;
    }

    /**
     * Opens the prize bag under its icon: the draws left and each won prize.
     */
    public static void showPrizeBag(Activity activity, ImageView anchor) {
        // Inflated without a parent because the popup window supplies the frame.
        View content = LayoutInflater.from(activity).inflate(R.layout.popup_prize_bag, null);
        TextView countText = content.findViewById(R.id.prize_bag_count);
        LinearLayout listLayout = content.findViewById(R.id.prize_bag_list);
        TextView emptyText = content.findViewById(R.id.prize_bag_empty);
        // The draw count comes from preferences and the prizes from the singleton's last load;
        // nothing is requested here.
        countText.setText(activity.getString(R.string.prize_bag_count, getLotteryCount(activity)));
        List<PushLotteryBean.Extras.Award> winList = getInstance().getWinList();
        emptyText.setVisibility(winList.isEmpty() ? View.VISIBLE : View.GONE);
        for (PushLotteryBean.Extras.Award award : winList) {
            // attachToRoot is false so the row gets listLayout's layout params; addView then
            // attaches it.
            TextView row = (TextView) LayoutInflater.from(activity).inflate(R.layout.item_prize_bag, listLayout, false);
            row.setText(activity.getString(R.string.prize_bag_award, award.name, award.num));
            listLayout.addView(row);
        }
        // The true flag makes the popup focusable, and with setOutsideTouchable a touch outside
        // dismisses it.
        PopupWindow popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(anchor);
    }

    public int getPhotoMovesCount(Context context) {
        return RXSPTool.getInt(context, "photoMovesCount");
    }

    public void setPhotoMovesCount(Context context, int count) {
        RXSPTool.putInt(context, "photoMovesCount", count);
    }

    public int getD3CartoonCount(Context context) {
        return RXSPTool.getInt(context, "d3CartoonCount");
    }

    public void setD3CartoonCount(Context context, int count) {
        RXSPTool.putInt(context, "d3CartoonCount", count);
    }

    /**
     * The photo-moves prize is used up: it is removed here and at the backend.
     */
    public void deletePhotoMovesPrize(Context context) {
        deletePrize(context, TYPE_PHOTO_MOVES);
    }

    public void delete3dCartoonPrize(Context context) {
        deletePrize(context, TYPE_3D_CARTOON);
    }

    private void deletePrize(Context context, int type) {
        // Iterates over a copy so winList.remove does not break the loop; every award of the type
        // is removed, each with its own request.
        for (PushLotteryBean.Extras.Award award : new ArrayList<>(winList)) {
            if (award.type != type) {
                continue;
            }
            // The local removal does not wait for the backend, whose answer is only logged.
            winList.remove(award);
            NetUtil.getHomeApi().deletePrize(body(context.getApplicationContext(), "deletePrize", award.id))
                    .compose(RxUtils.rxScheduler())
                    .subscribe(bean -> Loger.d(TAG, "deletePrize " + bean.code),
                            throwable -> Loger.e(TAG, throwable.getMessage()));
        }
    }

    /**
     * Adds the session token to the device description; rewardId, when given, becomes "id" for
     * deletePrize, while prizeList passes null.
     */
    private static RequestBody body(Context context, String apiName, Long rewardId) {
        HashMap<String, Object> map = PSEquipmentInfoManager.getEquipmentInfo(context, apiName).getHashMap();
        map.put("token", PSUserManager.getToken(context));
        if (rewardId != null) {
            map.put("id", rewardId);
        }
        return NetUtil.getJsonRequestBody(GsonUtils.toJson(map));
    }
}
