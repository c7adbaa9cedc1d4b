package cn.obterel.scard.util;

import android.text.TextUtils;

import cn.obterel.scard.SCardApplication;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

/**
 * 访问服务器的接口：路径相对于 Constants.SERVER_URL，登录后带上保存的 Cookie。
 */
public class ApiClient {
	private static final AsyncHttpClient client = new AsyncHttpClient();

	private static AsyncHttpClient client() {
		// 设置了 http.proxyHost/http.proxyPort 时经由该代理访问
		String proxyHost = System.getProperty("http.proxyHost");
		if (!TextUtils.isEmpty(proxyHost)) {
			client.setProxy(proxyHost, Integer.parseInt(System.getProperty("http.proxyPort", "80")));
		}
		String cookie = SCardApplication.getInstance().getCookie();
		if (TextUtils.isEmpty(cookie)) {
			client.removeHeader("Cookie");
		} else {
			client.addHeader("Cookie", cookie);
		}
		return client;
	}

	public static void get(String path, RequestParams params, ResponseHandlerInterface handler) {
		client().get(Constants.SERVER_URL + path, params, handler);
	}

	public static void request(String path, RequestParams params, ResponseHandlerInterface handler) {
		get(path, params, handler);
	}

	public static void post(String path, RequestParams params, ResponseHandlerInterface handler) {
		requestUrl(Constants.SERVER_URL + path, params, handler);
	}

	public static void postWithAuth(String path, RequestParams params, ResponseHandlerInterface handler) {
		post(path, params, handler);
	}

	public static void requestUrl(String url, RequestParams params, ResponseHandlerInterface handler) {
		client().post(url, params, handler);
	}
}
