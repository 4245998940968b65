/*
 * A full-screen guide popup. It copies the window position and size of the given task ImageView
 * onto its own icon, so the highlight lines up with the real entry. It dismisses when the user
 * taps the acknowledge button.
 */
package com.example.light_year.view.widget.dialog;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bytedance.applog.tracker.Tracker;
import com.example.light_year.R;
import com.lxj.xpopup.impl.FullScreenPopupView;

/**
 * The one-time guide to the daily task: it dims the screen, shows the task entry where it sits
 * on the home tab, and closes on its button.
 */
public class DailyTaskCloseDialog extends FullScreenPopupView {

    private final ImageView taskView;

    public DailyTaskCloseDialog(Activity activity, ImageView taskView) {
        super(activity);
        this.taskView = taskView;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_daily_task_close;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        View icon = findViewById(R.id.daily_task_icon);
        int[] location = new int[2];
        // These are window coordinates used directly as margins, so the icon lines up only when
        // its parent starts at the window origin.
        taskView.getLocationInWindow(location);
        // The icon's parent must give it margin layout params, or this cast throws.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) icon.getLayoutParams();
        params.leftMargin = location[0];
        params.topMargin = location[1];
        // A width of zero means the task view has not been laid out yet; in that case the size
        // from the layout file is kept. The height on the next line follows the same rule.
        params.width = taskView.getWidth() > 0 ? taskView.getWidth() : params.width;
        params.height = taskView.getHeight() > 0 ? taskView.getHeight() : params.height;
        icon.setLayoutParams(params);
        findViewById(R.id.daily_task_know).setOnClickListener(v -> {
            Tracker.onClick(v);
            dismiss();
        });
    }
}
