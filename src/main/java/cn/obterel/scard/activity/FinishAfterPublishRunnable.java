/*
 * Runs after the publish delay and leaves the notification screen through the activity's
 * back-press handling.
 */
package cn.obterel.scard.activity;

class FinishAfterPublishRunnable implements Runnable {

	final PublishNoticeCallback callback;

	FinishAfterPublishRunnable(PublishNoticeCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.activity.onBackPressed();
	}
}
