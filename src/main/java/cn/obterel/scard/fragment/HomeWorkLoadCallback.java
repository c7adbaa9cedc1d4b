/*
 * Parses one page of homework JSON from the server and hands the items to the fragment's paging
 * list. A parse failure and an HTTP failure both end the load with no items and no further paging.
 * On success the fragment's page number is taken from the reply, and the list is told whether
 * another page may follow.
 */
package cn.obterel.scard.fragment;

import android.content.Context;

import cn.obterel.scard.meta.HomeWorkVO;
import cn.obterel.scard.util.ApiResponseHandler;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;

import org.apache.http.Header;

/**
 * 获取作业的 JSON 数据后解析：{"currentPage":页码,"notices":[作业…]}
 */
class HomeWorkLoadCallback extends ApiResponseHandler {
    final HomeWorkFragment fragment;

    HomeWorkLoadCallback(HomeWorkFragment fragment, final Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(final int statusCode, final Header[] headers, final String content) {
        JsonObject page;
        HomeWorkVO[] array;
        try {
            Gson gson = new Gson();
            page = gson.fromJson(content, JsonObject.class);
            array = gson.fromJson(page.get("notices"), HomeWorkVO[].class);
        } catch (Exception exception) {
            // Any exception, including malformed JSON, ends the load with a null list and stops
            // further paging.
            fragment.mListView.onFinishLoading(false, null);
            return;
        }
        fragment.page = page.get("currentPage").getAsInt();
        // 满一页(20条)才可能还有下一页
        ArrayList<HomeWorkVO> items = array != null ? new ArrayList<HomeWorkVO>(Arrays.asList(array)) : new ArrayList<HomeWorkVO>();
        // Exactly 20 notices (a full page) reports more items. 19 notices or a null array reports
        // the end, and a null array still yields an empty list.
        fragment.mListView.onFinishLoading(array != null && array.length >= 20, items);
    }

    /**
     * Overriding the three-argument form replaces ApiResponseHandler's default toast with a quiet
     * end of loading.
     */
    @Override
    public void onFailure(final Header[] headers, final String content, final Throwable error) {
        fragment.mListView.onFinishLoading(false, null);
    }
}
