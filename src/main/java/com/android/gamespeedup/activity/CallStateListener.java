/*
 * Pauses the about activity's media player when the phone rings and restarts it when the phone
 * goes idle, but only if a call caused the pause. The pausedByCall flag carries that fact from the
 * ringing state to the idle state, and OutgoingCallReceiver sets it as well. If the player throws
 * an exception, it is reset and the play button is re-enabled and redrawn.
 */
package com.android.gamespeedup.activity;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * 电话状态监听器。来电响铃时暂停播放，电话空闲时恢复播放。
 */
final class CallStateListener extends PhoneStateListener {
    /**
     * Activity引用。
     */
    final AboutDreamActiviy aboutDreamActivity;

    CallStateListener(final AboutDreamActiviy activity) {
        aboutDreamActivity = activity;
    }

    @Override
    public final void onCallStateChanged(final int state, final String incomingNumber) {
        switch (state) {
        case TelephonyManager.CALL_STATE_RINGING:// 响铃
            try {
                if ((aboutDreamActivity.mediaPlayer != null) && aboutDreamActivity.mediaPlayer.isPlaying()) {
                    aboutDreamActivity.mediaPlayer.pause();
                    // Marking the pause lets the idle branch tell a call pause from a pause the
                    // user made.
                    aboutDreamActivity.pausedByCall = true;
                }
            } catch (Exception e) {
                // On any failure the player is reset, then the button is enabled and refreshed so
                // the user can start playback again.
                AboutDreamActiviy.resetPlayer(aboutDreamActivity);
                aboutDreamActivity.playButton.setEnabled(true);
                AboutDreamActiviy.updatePlayButton(aboutDreamActivity);
            }
            break;
        case TelephonyManager.CALL_STATE_IDLE:// 电话空闲
            try {// 恢复播放
                // Idle starts the player only if a call paused it.
                if (aboutDreamActivity.mediaPlayer != null && aboutDreamActivity.pausedByCall) {
                    aboutDreamActivity.pausedByCall = false;
                    aboutDreamActivity.mediaPlayer.start();
                }
            } catch (Exception e) {
                AboutDreamActiviy.resetPlayer(aboutDreamActivity);
                aboutDreamActivity.playButton.setEnabled(true);
                AboutDreamActiviy.updatePlayButton(aboutDreamActivity);
            }
            break;
        // Off-hook changes nothing, so a player paused while ringing stays paused until the phone
        // is idle.
        case TelephonyManager.CALL_STATE_OFFHOOK:// 通话中
            break;
        default:
            break;
        }
        super.onCallStateChanged(state, incomingNumber);
    }
}
