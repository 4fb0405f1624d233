package com.example.citymanage.module.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.example.citymanage.R;

/**
 * 视频播放: plays a local or remote video with the system's controls, under an optional title
 * and a back button.
 */
public class SampleVideo extends FrameLayout {
    private final VideoView video;
    private final ImageView back;
    private final TextView title;

    public SampleVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.video_sample, this);
        video = findViewById(R.id.video_view);
        back = findViewById(R.id.video_back);
        title = findViewById(R.id.video_title);
        video.setMediaController(new MediaController(context));
    }

    /** Plays the video at url (the system player streams and caches on its own). */
    public void setUp(String url, boolean cacheWithPlay, String title) {
        this.title.setText(title);
        video.setVideoPath(url);
        video.start();
    }

    public ImageView getBackButton() {
        return back;
    }

    public void onVideoPause() {
        video.pause();
    }
}
