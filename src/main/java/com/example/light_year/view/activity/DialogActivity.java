/*
 * A dialog-styled screen that handles only type 4; any other or missing type closes it at once.
 * For the daily task it logs a view event and fills in the texts. When the user taps start, it
 * checks the stored date. If today's free run is already used, it shows a toast. Otherwise it
 * stores today, logs a click and opens ZQPhotoSelectActivity for function 13, then closes itself.
 * The close button only finishes.
 */
package com.example.light_year.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.bytedance.applog.tracker.Tracker;
import com.example.light_year.R;
import com.example.light_year.base.BaseActivity;
import com.example.light_year.constans.HuoShanEvent;
import com.example.light_year.interfaces.IPresenter;
import com.example.light_year.utils.RXSPTool;
import com.example.light_year.utils.UIUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A screen shown as a dialog over the home tab. Type 4 is the daily task: one free old-photo
 * repair a day, picked through the photo picker as a daily-task run, whose result comes unlocked.
 */
public class DialogActivity extends BaseActivity {

    private static final int TYPE_DAILY_TASK = 4;

    /** The function the daily task offers: old-photo repair. */
    private static final int TASK_FUNCTION = 13;

    /**
     * The type travels as the "type" extra, which initView reads.
     */
    public static void getClassIntent(Activity activity, int type) {
        Intent intent = new Intent(activity, DialogActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_dialog;
    }

    @Override
    protected IPresenter initPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        // A missing extra reads as -1, which is not 4, so the screen finishes.
        if (getIntent().getIntExtra("type", -1) != TYPE_DAILY_TASK) {
            finish();
            return;
        }
        HuoShanEvent.sendEvent(HuoShanEvent.TASK_LIST, HuoShanEvent.getDefaultParams(mContext));
        TextView title = findViewById(R.id.dialog_title);
        TextView content = findViewById(R.id.dialog_content);
        TextView start = findViewById(R.id.dialog_start);
        title.setText(R.string.daily_task_title);
        content.setText(R.string.daily_task_content);
        start.setText(R.string.daily_task_start);
        findViewById(R.id.dialog_close).setOnClickListener(v -> {
            Tracker.onClick(v);
            finish();
        });
        start.setOnClickListener(v -> {
            Tracker.onClick(v);
            startDailyTask();
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * The free run is used when it starts; a second one the same day is refused.
     */
    private void startDailyTask() {
        // The date is formatted as yyyy-MM-dd, so a tap on the following day gives a different
        // string and passes the check. The day follows the device's time zone.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        if (today.equals(RXSPTool.getString(mContext, "dailyTaskDate"))) {
            UIUtils.showToast(getString(R.string.daily_task_done));
            return;
        }
        // The date is stored before the picker opens, so backing out of the picker still uses up
        // the day's run.
        RXSPTool.putString(mContext, "dailyTaskDate", today);
        HuoShanEvent.sendEvent(HuoShanEvent.TASK_LIST_CLICK, HuoShanEvent.getDefaultParams(mContext));
        ZQPhotoSelectActivity.getClassIntent(this, TASK_FUNCTION, -1, 0, false, true, 0);
        // Finishing after starting the picker removes this dialog, so going back from the picker
        // skips it.
        finish();
    }
}
