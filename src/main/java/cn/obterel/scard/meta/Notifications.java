/*
 * Read-only page of notices, in the same currentPage/notices JSON shape that HomeWorkLoadCallback
 * reads.
 */
package cn.obterel.scard.meta;

/**
 * 一页通知：服务器返回的当前页码和这一页的通知。
 */
public class Notifications extends BaseVO {
	private int currentPage;
	private NotificationVO[] notices;

	public int getCurrentPage() {
		return currentPage;
	}

	public NotificationVO[] getNotices() {
		return notices;
	}
}
