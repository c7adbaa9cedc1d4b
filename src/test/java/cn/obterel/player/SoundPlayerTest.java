package cn.obterel.player;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.RingtoneManager;

import cn.obterel.scard.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class SoundPlayerTest {

    @Test
    public void soundIsCutOffAfterThreeSeconds() {
        Context context = RuntimeEnvironment.getApplication();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context,
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)), new ShadowMediaPlayer.MediaInfo(60000, 0));
        SoundPlayer sound = new SoundPlayer();
        sound.play(context);
        assertTrue(sound.player.isPlaying());
        long start = System.currentTimeMillis();
        TestSupport.await(() -> !sound.player.isPlaying());
        assertTrue(System.currentTimeMillis() - start > 2500);
    }
}
