/*
 * Fills the comparison popup. Glide loads the source image into the left view. The result goes
 * either into an image view or, when its path contains ".mp4", into a VideoView that replaces the
 * image view and loops once prepared. The close button dismisses the popup.
 */
package com.example.light_year.view.widget.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.bytedance.applog.tracker.Tracker;
import com.example.light_year.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * The before/after popup of the save page: the source photo on the left, the result on the
 * right (a video result plays looping).
 */
public class PictureContrastDialog extends CenterPopupView {

    private final Activity activity;
    private final String path;
    private final String resultPath;

    public PictureContrastDialog(Activity activity, String path, String resultPath) {
        super(activity);
        this.activity = activity;
        this.path = path;
        this.resultPath = resultPath;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_picture_contrast;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        Glide.with(activity).load(path).into((ImageView) findViewById(R.id.contrastBefore));
        // Any path that merely contains ".mp4" counts as a video, and a null result path goes to
        // Glide as an image.
        if (resultPath != null && resultPath.contains(".mp4")) {
            VideoView video = findViewById(R.id.contrastAfterVideo);
            findViewById(R.id.contrastAfter).setVisibility(View.GONE);
            video.setVisibility(View.VISIBLE);
            // Looping is set on the MediaPlayer, which becomes available only once the video is
            // prepared.
            video.setOnPreparedListener(mediaPlayer -> mediaPlayer.setLooping(true));
            video.setVideoPath(resultPath);
            video.start();
        } else {
            Glide.with(activity).load(resultPath).into((ImageView) findViewById(R.id.contrastAfter));
        }
        findViewById(R.id.contrastClose).setOnClickListener(v -> {
            Tracker.onClick(v);
            dismiss();
        });
    }
}
