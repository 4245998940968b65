/*
 * Shows the name, a sample picture and a text for the given type, then hands over to the photo
 * picker. The intent values are read in initView. The start button passes variant on in one of two
 * ways, and the page closes itself when it leaves.
 */
package com.example.light_year.view.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.applog.tracker.Tracker;
import com.example.light_year.R;
import com.example.light_year.base.BaseActivity;
import com.example.light_year.constans.Constant;
import com.example.light_year.interfaces.IPresenter;
import com.example.light_year.utils.UIUtils;
import com.example.light_year.view.activity.ZQPhotoSelectActivity;

/**
 * Introduces a function (its name, a sample and what it does) before the photo is picked; its
 * button leads to the photo picker for that function.
 */
public class FunctionIntroductionActivity extends BaseActivity {

    private int type;
    private int variant;
    private int fromPage;

    /**
     * @param type     processing type
     * @param variant  for old-photo repair (13) 1 asks for the photo to be rated first; for the
     *                 other types the variant (subType), -1 for none
     * @param fromPage source page (0 home, 1 mine)
     */
    public static void getClassIntent(Activity activity, int type, int variant, int fromPage) {
        Intent intent = new Intent(activity, FunctionIntroductionActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("variant", variant);
        intent.putExtra("fromPage", fromPage);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_function_introduction;
    }

    @Override
    protected IPresenter initPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // A missing type is -1, and its title comes from the same lookup; the switch then shows
        // the repair sample.
        type = intent.getIntExtra("type", -1);
        variant = intent.getIntExtra("variant", -1);
        fromPage = intent.getIntExtra("fromPage", 0);
        UIUtils.addTopMargin(mContext, findViewById(R.id.title_layout));
        TextView title = findViewById(R.id.title_tv);
        ImageView image = findViewById(R.id.intro_img);
        TextView text = findViewById(R.id.intro_text);
        title.setText(Constant.getProcessTypeString(mContext, type));
        // Types 6 and 30 share the cartoon sample; 13 and every type not listed here show the
        // repair sample.
        switch (type) {
            case 29:
                image.setImageResource(R.mipmap.intro_older_younger);
                text.setText(R.string.intro_older_younger);
                break;
            case 6:
            case 30:
                image.setImageResource(R.mipmap.intro_cartoon);
                text.setText(R.string.intro_cartoon);
                break;
            case 23:
                image.setImageResource(R.mipmap.intro_moves);
                text.setText(R.string.intro_moves);
                break;
            default:
                image.setImageResource(R.mipmap.intro_repair);
                text.setText(R.string.intro_repair);
                break;
        }
        findViewById(R.id.return_img).setOnClickListener(v -> {
            Tracker.onClick(v);
            finish();
        });
        findViewById(R.id.intro_start).setOnClickListener(v -> {
            Tracker.onClick(v);
            // Example: type 13 with variant 1 opens the picker with subType -1 and photoAnalysis
            // 1, so the photo is rated first. Type 29 with variant 2 opens it with subType 2 and
            // photoAnalysis 0.
            if (type == 13) {
                ZQPhotoSelectActivity.getClassIntent(mActivity, type, -1, fromPage, false, false, variant);
            } else {
                ZQPhotoSelectActivity.getClassIntent(mActivity, type, variant, fromPage, false, false, 0);
            }
            // The page closes once the picker is open, so going back from the picker skips this
            // introduction.
            finish();
        });
    }

    @Override
    protected void initData() {

    }
}
