/*
 * Plays a single video, given as the "url" extra, in a looping ExoPlayer shown by a
 * StyledPlayerView. onCreate builds the player, gives it one MediaItem and starts it. A tap on the
 * video surface toggles pause and shows a play icon while paused. onPause and onResume pause and
 * resume playback, and both the back button and onDestroy stop and release the player.
 */
package com.valbetro.xqj.ui.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.valbetro.xqj.MyApplication;
import com.valbetro.xqj.R;
import com.valbetro.xqj.utils.StatusBar;

public class VideoPlayActivity extends AppCompatActivity {

    private ExoPlayer mExoPlayer;

    private StyledPlayerView mStyledPlayerView;

    private MediaItem mMediaItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBar statusBar = new StatusBar(this);
        statusBar.setColor(R.color.transparent);
        statusBar.setTextColor(true);

        setContentView(R.layout.activity_video_play);

        MyApplication.setActivity(this);
        Intent intent = getIntent();
        // The extra must be a String; contains is called on it directly.
        String url = (String) intent.getSerializableExtra("url");
        System.out.println("====url====" + url);
        Boolean flag = url.contains(".m3u8");
        ImageView back = findViewById(R.id.back);
        mStyledPlayerView = findViewById(R.id.playerView);
        ImageView imagePlay = findViewById(R.id.image_play);
        imagePlay.setVisibility(View.INVISIBLE);

        // A URL containing ".m3u8", such as a path ending in index.m3u8, is declared as HLS with
        // application/x-mpegURL. Everything else is declared application/mp4.
        String mimeType = "application/mp4";
        if (flag) {
            mimeType = "application/x-mpegURL";
        }

        mExoPlayer = new ExoPlayer.Builder(this).build();
        mStyledPlayerView.setPlayer(mExoPlayer);

        // This plays when an item is playable
        mExoPlayer.setPlayWhenReady(true);

        // This plays the media in a loop
        mExoPlayer.setRepeatMode(Player.REPEAT_MODE_ALL);

        // This is the URL of the media to play
        mMediaItem = new MediaItem.Builder()
                .setUri(url)
                .setMimeType(mimeType)
                .build();

        mExoPlayer.setMediaItem(mMediaItem);

        mExoPlayer.prepare();

        // Start playback
        mExoPlayer.play();

        // Clicks are taken on the underlying video surface. The play icon is visible only after a
        // tap has paused playback.
        mStyledPlayerView.getVideoSurfaceView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mExoPlayer.isPlaying()) {
                    mExoPlayer.pause();
                    imagePlay.setVisibility(View.VISIBLE);
                } else {
                    System.out.println("=======" + mExoPlayer.isLoading());
                    System.out.println("=======" + mExoPlayer.isPlayingAd());

                    mExoPlayer.play();
                    imagePlay.setVisibility(View.INVISIBLE);
                }
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops and releases the player before finishing. onDestroy then runs the same
                // stop and release on the same reference.
                if (mExoPlayer != null) {
                    mExoPlayer.stop();
                    mExoPlayer.release();
                }
                finish();
            }
        });

    }


    @Override
    protected void onPause() {
        super.onPause();
        System.out.println("====play==onPause==" + mExoPlayer);
        // Playback is paused whenever the activity is paused; the player is released on destroy.
        if (mExoPlayer != null) {
            mExoPlayer.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Playback restarts whenever the activity resumes, whether it was paused by onPause or by
        // a tap.
        if (mExoPlayer != null) {
            mExoPlayer.play();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        System.out.println("====play==onDestroy==" + mExoPlayer);
        if (mExoPlayer != null) {
            mExoPlayer.stop();
            mExoPlayer.release();
        }
    }
}
