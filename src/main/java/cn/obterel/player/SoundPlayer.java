package cn.obterel.player;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;

/**
 * Plays the phone's notification sound once; PlayerStopper cuts it off after three seconds.
 */
public class SoundPlayer {
	MediaPlayer player;

	public void play(Context context) {
		try {
			player = new MediaPlayer();
			player.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
			player.setDataSource(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
			player.prepare();
			player.start();
			new PlayerStopper(this).start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
