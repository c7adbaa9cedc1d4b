/*
 * Fetches a video message again in the background for ChatVideoThumbnailTask. It then calls
 * notifyDataSetChanged on the task's adapter, on the UI thread, so the list rebinds the row.
 */
package cn.obterel.scard.widget;

import android.os.AsyncTask;

import com.easemob.chat.EMChatManager;

class FetchMessageTask extends AsyncTask<Void, Void, Void> {
	final ChatVideoThumbnailTask task;

	FetchMessageTask(ChatVideoThumbnailTask task) {
		this.task = task;
	}

	@Override
	protected Void doInBackground(Void... args) {
		return fetchMessage(args);
	}

	@Override
	protected void onPostExecute(Void arg0) {
		refreshAdapter(arg0);
	}

	protected Void fetchMessage(Void... args) {
		EMChatManager.getInstance().asyncFetchMessage(task.message);
		return null;
	}

	protected void refreshAdapter(Void args) {
		task.adapter.notifyDataSetChanged();
	}
}
