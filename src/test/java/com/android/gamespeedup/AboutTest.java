/*
 * Drives the about screen's music button under Robolectric. The helpers set the active network
 * type, read the activity's private mediaPlayer field by reflection, and register media info so
 * the shadow player can prepare the song's source. The first test walks through the no-network and
 * mobile refusals, play, pause and resume on wifi, pauses for call states, and leaving through the
 * title bar. The second checks that a player that raised an error is replaced on the next tap, and
 * that destroying the screen while it prepares releases the new player.
 */
package com.android.gamespeedup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.widget.Button;

import com.android.gamespeedup.activity.AboutDreamActiviy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

/** The about screen's song. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest extends AppTestBase {
    static void network(int type) {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A negative type means no active network at all; otherwise a connected NetworkInfo of
        // that type is installed.
        shadowOf(cm).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    static MediaPlayer player(AboutDreamActiviy about) throws Exception {
        // Reflection ties these tests to the field name mediaPlayer; renaming that field in the
        // activity breaks them.
        java.lang.reflect.Field player = AboutDreamActiviy.class.getDeclaredField("mediaPlayer");
        player.setAccessible(true);
        return (MediaPlayer) player.get(about);
    }

    static boolean playing(AboutDreamActiviy about) throws Exception {
        // A null player means none has been created yet, which counts as not playing.
        return player(about) != null && player(about).isPlaying();
    }

    static void song() {
        // Without registered media info the shadow player cannot prepare this source; 600000 ms is
        // the duration and 50 ms the preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://music.example/download/Gala.mp3"),
                new ShadowMediaPlayer.MediaInfo(600000, 50));
    }

    @Test
    public void songPlaysOnlyOnWifiTogglesAndPausesForCalls() throws Exception {
        song();
        AboutDreamActiviy about = Robolectric.buildActivity(AboutDreamActiviy.class).setup().get();
        Button play = (Button) about.findViewById(R.id.about_dream_play_music);

        network(-1);
        play.performClick();
        assertEquals("无网络，无法感受该歌曲 :(", latestToast());
        network(ConnectivityManager.TYPE_MOBILE);
        play.performClick();
        assertEquals("在线听歌很费流量，请在wifi网络中感受这首歌 ：）", latestToast());
        assertFalse(playing(about));

        network(ConnectivityManager.TYPE_WIFI);
        play.performClick();
        // The button stays disabled while the player prepares; the 200 ms settle outlasts the 50
        // ms preparation delay, so playback has begun.
        assertFalse(play.isEnabled());
        settle(200);
        assertTrue(playing(about));
        assertEquals("暂停", play.getText().toString());
        play.performClick();
        assertFalse(playing(about));
        assertEquals("播放", play.getText().toString());
        play.performClick();
        assertTrue(playing(about));

        TelephonyManager phone = (TelephonyManager) about.getSystemService(Context.TELEPHONY_SERVICE);
        // A ringing call must pause playback and a return to idle must resume it; the
        // outgoing-call broadcast below pauses it again.
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
        settle(50);
        assertFalse(playing(about));
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
        settle(50);
        assertTrue(playing(about));
        about.sendBroadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL));
        settle(50);
        assertFalse(playing(about));

        about.findViewById(R.id.about_dream_title_bar).findViewById(R.id.title_view_left_layout).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void failedStreamStreamsAnewOnTapAndLeavingWhileBufferingReleasesIt() throws Exception {
        song();
        network(ConnectivityManager.TYPE_WIFI);
        ActivityController<AboutDreamActiviy> screen = Robolectric.buildActivity(AboutDreamActiviy.class).setup();
        Button play = (Button) screen.get().findViewById(R.id.about_dream_play_music);
        play.performClick();
        MediaPlayer failed = player(screen.get());
        // Simulates a stream failure with an unknown media error, which must raise the error
        // toast.
        shadowOf(failed).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        assertEquals("歌曲播放错误", latestToast());

        play.performClick();
        MediaPlayer buffering = player(screen.get());
        assertNotSame(failed, buffering);
        assertEquals(ShadowMediaPlayer.State.PREPARING, shadowOf(buffering).getState());
        // Tearing the screen down while the second player still prepares must leave it in END, the
        // state the shadow reaches on release.
        screen.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(buffering).getState());
    }
}
