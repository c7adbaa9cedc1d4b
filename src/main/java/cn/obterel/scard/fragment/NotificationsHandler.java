/*
 * Turns a notifications API reply into one page of NotificationsFragment's paging list. A
 * successful reply is parsed with Gson, its current page number is stored on the fragment, and its
 * notices go to the list along with a flag for whether another page may follow. A reply that
 * cannot be parsed, like a failed request, ends the loading with no items and no further pages.
 */
package cn.obterel.scard.fragment;

import android.content.Context;

import cn.obterel.scard.meta.NotificationVO;
import cn.obterel.scard.meta.Notifications;
import cn.obterel.scard.util.ApiResponseHandler;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;

import org.apache.http.Header;

/**
 * 获取通知的 JSON 数据后解析
 */
class NotificationsHandler extends ApiResponseHandler {
    final NotificationsFragment fragment;

    NotificationsHandler(NotificationsFragment fragment, final Context context) {
        super(context);
        this.fragment = fragment;
    }

    /**
     * Parses a page of notifications. If parsing fails, the reply is handled as a failure.
     */
    @Override
    public void onSuccess(final int statusCode, final Header[] headers, final String content) {
        // A reply that comes after a tab switch finds the page's view gone, and leaves it.
        if (fragment.getView() == null) {
            return;
        }
        Notifications notifications = null;
        // Any parse exception is swallowed and leaves notifications null, which sends the reply
        // down the failure path below.
        try {
            Gson gson = new Gson();
            notifications = gson.fromJson(content, Notifications.class);
        } catch (Exception exception) {
        }

        if (notifications != null) {
            this.fragment.page = notifications.getCurrentPage();
            NotificationVO[] array = notifications.getNotices();
            // A full page of 20 or more notices means more may exist. A page of 12 notices, or a
            // null array, ends the paging.
            boolean hasMoreElements = (array != null && array.length >= 20);
            ArrayList<NotificationVO> items = (array != null) ? new ArrayList<NotificationVO>(Arrays.asList(array)) : new ArrayList<NotificationVO>();
            this.fragment.mListView.onFinishLoading(hasMoreElements, items);
        } else {
            onFailure(headers, content, null);
        }
    }

    @Override
    public void onFailure(final Header[] headers, final String content, final Throwable error) {
        if (fragment.getView() == null) {
            return;
        }
        this.fragment.mListView.onFinishLoading(false, null);
    }
}
