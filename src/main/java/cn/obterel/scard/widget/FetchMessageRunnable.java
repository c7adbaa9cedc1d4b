/*
 * Runs on a new thread started by ChatImageLoadTask and asks the chat manager to fetch the task's
 * message again.
 */
package cn.obterel.scard.widget;

import com.easemob.chat.EMChatManager;

class FetchMessageRunnable implements Runnable {
	
	final ChatImageLoadTask task;

	FetchMessageRunnable(ChatImageLoadTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		EMChatManager.getInstance().asyncFetchMessage(task.message);
	}
}
