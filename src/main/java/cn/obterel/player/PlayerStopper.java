/*
 * Thread that waits three seconds and then stops the owner's player if it is still playing.
 */
package cn.obterel.player;

class PlayerStopper extends Thread {
	final SoundPlayer owner;

	PlayerStopper(SoundPlayer owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(3000);
			if (owner.player.isPlaying()) {
				owner.player.stop();
			}
		} catch (Exception e) {
		}

	}
}
