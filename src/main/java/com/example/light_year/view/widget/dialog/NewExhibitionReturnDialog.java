/*
 * Handles both buttons of the retain popup in one onClick. Both buttons dismiss the popup, but
 * only the leave button does more. Depending on the isForm value passed in, it returns to
 * MainActivity and clears the flow's screens before finishing the host.
 */
package com.example.light_year.view.widget.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.bytedance.applog.tracker.Tracker;
import com.example.light_year.MainActivity;
import com.example.light_year.R;
import com.example.light_year.apps.MyApp;
import com.example.light_year.view.home.activity.ZQPictureProcessActivity;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * The retain dialog shown on back from the variant and result screens. "Stay" keeps the user on
 * the screen. "Leave" closes it: a screen reached through the processing flow (isForm 1100,
 * ZQPictureProcessActivity.PICTURE_PROCESS_ISFROM) goes back to the main screen and closes the
 * flow's registered screens; any other screen (e.g. a result opened from the history) only closes
 * itself.
 */
public class NewExhibitionReturnDialog extends CenterPopupView implements View.OnClickListener {

    private final Activity activity;
    private final int isForm;

    public NewExhibitionReturnDialog(Activity activity, int isForm) {
        super(activity);
        this.activity = activity;
        this.isForm = isForm;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_new_exhibition_return;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.returnStay).setOnClickListener(this);
        findViewById(R.id.returnLeave).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Tracker.onClick(v);
        // Dismiss runs first, so the popup is gone whichever button was pressed; the stay button
        // does nothing more.
        dismiss();
        if (v.getId() == R.id.returnLeave) {
            if (isForm == ZQPictureProcessActivity.PICTURE_PROCESS_ISFROM) {
                Intent intent = new Intent(activity, MainActivity.class);
                // CLEAR_TOP removes the flow's screens above an existing MainActivity.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                // MyApp.destroyActivity closes the registered flow screens, on top of what
                // CLEAR_TOP removes.
                MyApp.destroyActivity();
            }
            // This line is reached on both leave paths, so the host always closes when the user
            // leaves.
            activity.finish();
        }
    }
}
