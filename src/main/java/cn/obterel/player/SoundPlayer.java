package cn.obterel.player;

import android.media.MediaPlayer;

/**
 * Holds the player whose sound PlayerStopper cuts off after three seconds.
 */
public class SoundPlayer {
	/**
	 * Package-private and never assigned here; it stays null until something in this package sets
	 * it.
	 */
	MediaPlayer player;
}
