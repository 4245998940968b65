/*
 * Runs a raw-resource video muted and on repeat in a guide page. initView hands the resource URI
 * to the video view, turns on looping and sets both volumes to zero once prepared, and on
 * completion sets the URI again and restarts. showVideoView starts the video when the hosting code
 * calls it after binding.
 */
package com.example.light_year.view.fragment;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;

import butterknife.BindView;

import com.example.light_year.R;
import com.example.light_year.base.BaseFragment;
import com.example.light_year.interfaces.IPresenter;
import com.example.light_year.utils.UIUtils;

public class GuideTwoFragment extends BaseFragment {
    @BindView(R.id.fragment_guide_two_videoView)
    IVideoView videoView;

    private Uri videoUri;

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view) {

        videoUri = Uri.parse("android.resource://"+ UIUtils.getPackageName()+"/"+R.raw.two);

        videoView.setVideoURI(videoUri);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mediaPlayer.setLooping(true);
                mediaPlayer.setVolume(0,0);
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                videoView.setVideoURI(videoUri);
                videoView.start();
            }
        });
    }

    public void showVideoView(){

        // Before binding, videoView is null, so an early call leaves playback untouched.
        if (videoView !=null){
            videoView.start();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_guide_two;
    }

    @Override
    public void showErrMsg(String msg) {

    }
}
