/*
 * Pauses the about activity's media player when an outgoing call starts and sets pausedByCall, so
 * CallStateListener's idle branch can restart playback after the call. If the player throws an
 * exception, it is reset and the play button is re-enabled and redrawn.
 */
package com.android.gamespeedup.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 监听播出电话广播接收器。
 */
final class OutgoingCallReceiver extends BroadcastReceiver {
    /**
     * Activity引用。
     */
    final AboutDreamActiviy aboutDreamActivity;

    OutgoingCallReceiver(final AboutDreamActiviy activity) {
        aboutDreamActivity = activity;
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        // Broadcasts with any other action leave the player untouched.
        if (Intent.ACTION_NEW_OUTGOING_CALL.equals(intent.getAction())) {
            try {
                if ((aboutDreamActivity.mediaPlayer != null) && aboutDreamActivity.mediaPlayer.isPlaying()) {
                    aboutDreamActivity.mediaPlayer.pause();
                    aboutDreamActivity.pausedByCall = true;
                }
            } catch (Exception e) {
                AboutDreamActiviy.resetPlayer(aboutDreamActivity);
                aboutDreamActivity.playButton.setEnabled(true);
                AboutDreamActiviy.updatePlayButton(aboutDreamActivity);
            }
        }
    }
}
