/*
 * Shows one YouTube video full screen. onCreate hides the title bar, sets the full-screen flags,
 * shows an interstitial ad through AdsUtil and starts initializing the YouTubePlayerView with a
 * key from Constant. The video id comes from the PLAYLIST_ID intent extra. When the player library
 * calls onInitializationSuccess, the player is kept in mPlayer and playYoutube cues that id.
 */
package com.obdedor.comedytv.view;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.obdedor.comedytv.R;
import com.obdedor.comedytv.api.Constant;
import com.obdedor.comedytv.utils.AdsUtil;

public class PlayVideoActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener,
        View.OnClickListener {

    /**
     * Null until onInitializationSuccess runs; playYoutube dereferences it, so it must not be
     * called before then.
     */
    private YouTubePlayer mPlayer;
    private YouTubePlayerView youTubePlayerView;
    private String youtubeId = "";
    private LinearLayout adContainer1, adContainer2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, because the platform throws once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_playvideo);

        AdsUtil.showAdmobInterstitial(PlayVideoActivity.this);

        youTubePlayerView = findViewById(R.id.youtube_player_view);
        youTubePlayerView.initialize(Constant.YOUTUBE_KEY2, this);

        youtubeId = getIntent().getStringExtra("PLAYLIST_ID");
    }

    public void playYoutube(String videoId){
        youTubePlayerView.setVisibility(View.VISIBLE);
        // cueVideo loads the video's thumbnail and prepares it without starting playback, so
        // playback starts only when the user presses play.
        mPlayer.cueVideo(videoId);
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean b) {
        // With no player there is nothing to cue, and mPlayer stays null.
        if (player==null)return;
        mPlayer=player;
        playYoutube(youtubeId);
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {

    }
}
