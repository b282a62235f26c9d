/*
 * Plays one song streamed over HTTP, but only when the active network is wifi, and keeps a
 * play/pause button in step with the player. A tap goes through togglePlayback. With no player,
 * playMusic builds a MediaPlayer and prepares it asynchronously, and onPrepared, onCompletion or
 * onError then re-enable the button and refresh its label. The mediaPlayer, loading and playButton
 * fields are shared by these callbacks and by the static helpers, and resetPlayer is the one place
 * that releases the player. onCreate registers a receiver for outgoing calls and a call-state
 * listener, and onDestroy releases the player and unregisters both.
 */
package com.android.gamespeedup.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import com.android.gamespeedup.R;
import com.android.gamespeedup.widget.TitleBarLayout;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;

public class AboutDreamActiviy extends Activity
        implements OnCompletionListener, OnErrorListener, OnPreparedListener {
    static final String TAG = AboutDreamActiviy.class.getSimpleName();
    MediaPlayer mediaPlayer = null;
    boolean loading = false;
    /**
     * Set when a ringing or dialled call paused the song, so that only such a pause ends at idle.
     */
    boolean pausedByCall = false;
    Button playButton = null;
    /**
     * overridePendingTransition has to follow finish so that the slide animation pair applies to
     * this exit.
     */
    final void finishWithTransition() {
        finish();
        overridePendingTransition(R.anim.activity_anim_right_in, R.anim.activity_anim_left_out);
    }

    /**
     * Picks what to do from the active network: no network or a non-wifi network only shows a
     * toast, while wifi creates a new player whose preparation ends later in onPrepared or
     * onError.
     */
    final void playMusic() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // 0: no network, 1: wifi, 2: other network
        int networkType;
        // getActiveNetworkInfo returns null when there is no default network, which is the
        // no-network case.
        if (activeNetworkInfo == null) {
            networkType = 0;
        } else if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            networkType = 1;
        } else {
            networkType = 2;
        }
        if (networkType == 0) {
            Toast.makeText(this, "无网络，无法感受该歌曲 :(", Toast.LENGTH_SHORT).show();
        } else if (networkType == 2) {
            Toast.makeText(this, "在线听歌很费流量，请在wifi网络中感受这首歌 ：）", Toast.LENGTH_SHORT).show();
        } else {
            // The button stays disabled from here until onPrepared, onCompletion, onError or a
            // caught exception, so a second tap cannot start another player while this one buffers.
            loading = true;
            mediaPlayer = new MediaPlayer();
            playButton.setEnabled(false);
            Toast.makeText(this, "歌曲缓冲中，请稍候...", Toast.LENGTH_SHORT).show();
            try {
                // The listeners are set before prepareAsync, so neither the prepared callback nor
                // the error callback can fire before this activity is registered for it.
                mediaPlayer.setDataSource("http://music.example/download/Gala.mp3");
                mediaPlayer.setOnCompletionListener(this);
                mediaPlayer.setOnErrorListener(this);
                mediaPlayer.setOnPreparedListener(this);
                mediaPlayer.prepareAsync();
            } catch (IllegalStateException e) {
                e.printStackTrace();
                // Clearing loading and mediaPlayer lets the next tap reach playMusic again,
                // because togglePlayback tests mediaPlayer for null.
                loading = false;
                playButton.setEnabled(true);
                mediaPlayer = null;
                Toast.makeText(this, "歌曲播放错误", Toast.LENGTH_SHORT).show();
            } catch (IOException e) {
                e.printStackTrace();
                loading = false;
                playButton.setEnabled(true);
                mediaPlayer = null;
                Toast.makeText(this, "歌曲播放错误", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes with this screen's own transition before the default back handling runs.
        finishWithTransition();
        super.onBackPressed();
    }

    @Override
    public void onCompletion(MediaPlayer mediaplayer) {
        // The player is kept after the song ends, so the next tap reaches start() in
        // togglePlayback, which replays from the beginning. The label goes back to play because
        // isPlaying is now false.
        loading = false;
        playButton.setEnabled(true);
        updatePlayButton(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_about_dream);

        TitleBarLayout titleBar = (TitleBarLayout) findViewById(R.id.about_dream_title_bar);
        titleBar.setLeftTitle(R.string.action_about_speedup);
        titleBar.hideRightArea();
        titleBar.setLeftVisible(true);
        titleBar.setLeftBackground();
        AboutDreamTitleListener titleListener = new AboutDreamTitleListener(this);
        titleBar.setTitleBarListener(titleListener);

        playButton = (Button) findViewById(R.id.about_dream_play_music);
        playButton.setOnClickListener(new AboutDreamClickListener(this));

        // 注册广播接收器，监听拨打电话
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_NEW_OUTGOING_CALL);
        // This replaces the anonymous receiver the field was initialised with, and this same
        // object is the one unregistered in onDestroy.
        callReceiver = new OutgoingCallReceiver(this);
        registerReceiver(callReceiver, filter);

        // 监听是否通话
        TelephonyManager telManager =
                (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // Like callReceiver, the field's initial anonymous listener is replaced here before listen
        // is called, so call-state changes reach this instance until onDestroy.
        phoneListener = new CallStateListener(this);
        telManager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player, in whatever state it is, so neither the sound nor the player
        // outlives the screen.
        resetPlayer(this);
        unregisterReceiver(callReceiver);
        TelephonyManager telManager =
                (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // Calling listen with LISTEN_NONE on the same listener object ends the call-state
        // callbacks started in onCreate.
        telManager.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
    }

    @Override
    public boolean onError(MediaPlayer mediaplayer, int what, int error) {
        // A failed player cannot start again, so the next tap streams with a new one.
        resetPlayer(this);
        playButton.setEnabled(true);
        Toast.makeText(this, "歌曲播放错误", Toast.LENGTH_SHORT).show();
        return false;
    }

    @Override
    protected void onPause() {
        // Umeng
        MobclickAgent.onPause(this);
        super.onPause();
    }

    @Override
    public void onPrepared(MediaPlayer mediaplayer) {
        // Playback starts as soon as buffering ends, so the label update below reads isPlaying as
        // true and shows pause.
        mediaplayer.start();
        loading = false;
        playButton.setEnabled(true);
        updatePlayButton(this);
    }

    /**
     * Pauses a playing song, resumes a paused one, or starts streaming when there is no player.
     */
    static void togglePlayback(AboutDreamActiviy activity) {
        // Example: on the first tap there is no player, so playMusic runs and the label stays play
        // while the new player prepares. A tap while playing pauses, and the label becomes play. A
        // tap on a song paused by a call resumes it through start().
        MediaPlayer player = activity.mediaPlayer;
        if (player == null) {
            activity.playMusic();
        } else if (player.isPlaying()) {
            player.pause();
        } else {
            player.start();
        }
        updatePlayButton(activity);
    }

    static void resetPlayer(AboutDreamActiviy activity) {
        // release may be called in any player state, including while preparing. After it the
        // object must not be used, which is why the field is cleared.
        if (activity.mediaPlayer != null) {
            activity.mediaPlayer.release();
        }
        activity.mediaPlayer = null;
        activity.loading = false;
    }

    /**
     * The label offers pause while the song plays and play otherwise.
     */
    static void updatePlayButton(AboutDreamActiviy activity) {
        // A null player, as before the first tap or after resetPlayer, counts as not playing.
        boolean playing = activity.mediaPlayer != null && activity.mediaPlayer.isPlaying();
        activity.playButton.setText(playing ? R.string.pause_music : R.string.play_music);
    }

    @Override
    protected void onResume() {
        // Umeng
        MobclickAgent.onResume(this);
        super.onResume();
    }

    /**
     * Initial value only: onCreate assigns a CallStateListener to this field before calling
     * listen.
     */
    private PhoneStateListener phoneListener = new PhoneStateListener() {

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            // Both ringing and off-hook pause a playing song, while returning to idle does nothing
            // here.
            if (state != TelephonyManager.CALL_STATE_IDLE) {
                if (mediaPlayer != null
                        && mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                }
            }
        }
    };

    // 监听拨打电话事件
    private BroadcastReceiver callReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only a song that is actually playing is paused; an absent or already paused player
            // is left alone.
            if (mediaPlayer != null
                    && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }
    };
}
