/*
 * Shows a bundled sample picked by resource ids from the launching intent: either a before/after
 * comparison or, for three types, the result alone as an animation. getClassIntent packs the type
 * and both resource ids as extras, and initView reads them back. initView then loads the images
 * with Glide, sets the split to half the screen and installs the drag handler. Saving decodes the
 * result resource and hands it to DownLoadSaveImg. Sharing writes it as a JPEG in the cache
 * directory and sends it through a FileProvider URI.
 */
package com.example.light_year.view.home.activity.free;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.light_year.R;
import com.example.light_year.base.BaseActivity;
import com.example.light_year.constans.Constant;
import com.example.light_year.databinding.ActivityFreeExhibitionBinding;
import com.example.light_year.interfaces.IPresenter;
import com.example.light_year.utils.DownLoadSaveImg;
import com.example.light_year.utils.Loger;
import com.example.light_year.utils.UIUtils;

import jp.wasabeef.glide.transformations.BlurTransformation;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Shows a bundled sample result: the original on the left and the result on the right, split by
 * a handle the user drags; the result can be saved to the gallery or shared.
 */
public class FreeExhibitionActivity extends BaseActivity {

    private static final String TAG = "FreeExhibitionActivity";

    private ActivityFreeExhibitionBinding binding;
    /**
     * type, resSrc and resDst are -1 when the intent lacks the extra.
     */
    private int type;
    private int resSrc;
    private int resDst;

    /**
     * @param resSrc the sample's original (a drawable or mipmap resource)
     * @param resDst the sample's result
     */
    public static void getClassIntent(Context context, int type, int resSrc, int resDst) {
        // The extra keys must match those initView reads.
        Intent intent = new Intent(context, FreeExhibitionActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("resSrc", resSrc);
        intent.putExtra("resDst", resDst);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_free_exhibition;
    }

    @Override
    protected IPresenter initPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        binding = ActivityFreeExhibitionBinding.bind(findViewById(R.id.free_exhibition_root));
        Intent intent = getIntent();
        // With a missing extra, -1 falls into the comparison branch below.
        type = intent.getIntExtra("type", -1);
        resSrc = intent.getIntExtra("resSrc", -1);
        resDst = intent.getIntExtra("resDst", -1);

        UIUtils.addTopMargin(mContext, binding.titleLayout);
        binding.titleTv.setText(Constant.getProcessTypeString(mContext, type));
        binding.returnImg.setOnClickListener(v -> finish());
        // A sample has no history to step through and no lock.
        binding.editTopLayout.setVisibility(View.GONE);
        binding.blackLockBg.setVisibility(View.GONE);
        if (type == 11 || type == 12 || type == 23) {
            // The sample of a video type is an animation, shown whole instead of the comparison.
            binding.contrastVisibilityLayout.setVisibility(View.GONE);
            binding.videoVisibilityLayout.setVisibility(View.VISIBLE);
            binding.contrastVideoView.setVisibility(View.GONE);
            // The animation is the result resource; the comparison images below are still loaded
            // but stay hidden.
            binding.gifImg.setImageResource(resDst);
        } else {
            binding.videoVisibilityLayout.setVisibility(View.GONE);
            binding.contrastVisibilityLayout.setVisibility(View.VISIBLE);
        }

        Glide.with(this).load(resSrc).into(binding.contrastPath);
        Glide.with(this).load(resDst).into(binding.contrastResultPath);
        // BlurTransformation(25, 3) downsamples by 3 and blurs with radius 25, giving a blurred
        // backdrop of the result.
        Glide.with(this).load(resDst).apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 3)))
                .into(binding.contrastGaussianBlur);
        // The split starts at half the screen width, before the drag handler ever runs.
        binding.contrastPathLayout.getLayoutParams().width = Constant.SCREEN_WIDTH / 2;
        // The original keeps the full width, so narrowing its layout uncovers the result.
        binding.contrastResultPath.post(() -> {
            // Posted so it runs after layout; read any earlier, getWidth would still be 0.
            binding.contrastPath.getLayoutParams().width = binding.contrastResultPath.getWidth();
            binding.contrastPath.requestLayout();
        });
        initDrag();

        // Each tap decodes the result resource anew and saves that bitmap.
        binding.freeSave.setOnClickListener(v ->
                DownLoadSaveImg.downBitmapImg(this, BitmapFactory.decodeResource(getResources(), resDst)));
        binding.freeShare.setOnClickListener(v -> share());
    }

    @Override
    protected void initData() {

    }

    /**
     * Dragging the handle moves the split to the finger.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initDrag() {
        binding.contrastBottomDrag.setOnTouchListener((view, event) -> {
            // Masking removes the pointer index bits so the action code can be compared directly.
            int action = event.getAction() & MotionEvent.ACTION_MASK;
            if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
                int[] origin = new int[2];
                binding.contrastMaxLayout.getLocationOnScreen(origin);
                // The finger's position relative to the container, clamped to its width. With the
                // container at screen x 40 and 1000 px wide, raw x 1100 gives 1000 and raw x 20
                // gives 0.
                int x = Math.max(0, Math.min((int) event.getRawX() - origin[0], binding.contrastMaxLayout.getWidth()));
                binding.contrastPathLayout.getLayoutParams().width = x;
                binding.contrastPathLayout.requestLayout();
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
                // Centres the handle on the split: a 60 px handle at x 500 gets left margin 470.
                params.leftMargin = x - view.getWidth() / 2;
                view.setLayoutParams(params);
                // Keeps a scrolling parent from taking over the gesture mid-drag.
                view.getParent().requestDisallowInterceptTouchEvent(true);
            }
            // Consuming every event, including ACTION_DOWN, is what makes the view receive the
            // moves that follow.
            return true;
        });
    }

    /**
     * Hands the sample's result to the share sheet.
     */
    private void share() {
        // One file per type, overwritten on each share.
        File file = new File(getCacheDir(), "free_exhibition_" + type + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resDst);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (IOException | RuntimeException e) {
            // decodeResource returns null when it cannot decode, and compress on null then throws
            // a NullPointerException, which this catch also covers.
            Loger.e(TAG, e.getMessage());
            UIUtils.showToast(getString(R.string.share_failed));
            return;
        }
        // The authority must match a FileProvider declared for this package, and the cache file
        // must lie under one of its configured paths, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("image/*");
        send.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the chosen app read the URI without any storage permission.
        send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(send, getString(R.string.share_to)));
    }
}
