/*
 * After a successful download, asks the chat SDK's file utility to open the local file, then
 * finishes the file screen.
 */
package cn.obterel.scard.activity;

import com.easemob.util.FileUtils;

class OpenDownloadedFileRunnable implements Runnable {

	final FileDownloadCallback callback;

	OpenDownloadedFileRunnable(FileDownloadCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		FileUtils.openFile(callback.activity.localFile, callback.activity);
		callback.activity.finish();
	}
}
