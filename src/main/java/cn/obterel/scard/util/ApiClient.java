/*
 * Sends every server request through one shared AsyncHttpClient, with paths joined to
 * Constants.SERVER_URL. Each call first refreshes the client's proxy and Cookie header from
 * current state, so a login or logout takes effect on the next request. get and request issue GET;
 * post and requestUrl issue POST, and requestUrl takes a full URL.
 */
package cn.obterel.scard.util;

import android.content.Context;
import android.text.TextUtils;

import cn.obterel.scard.SCardApplication;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

/**
 * 访问服务器的接口：路径相对于 Constants.SERVER_URL，登录后带上保存的 Cookie。
 */
public class ApiClient {
	private static final AsyncHttpClient client = new AsyncHttpClient() {
		// 每个请求用自己的 HttpContext(共用的那个作为父级)：共用时并发的请求会读到彼此已释放的连接，
		// 失败为 "Connection has been shut down"
		@Override
		protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient httpClient, HttpContext httpContext,
				HttpUriRequest uriRequest, String contentType, ResponseHandlerInterface responseHandler, Context context) {
			// The shared context becomes the parent, so its attributes stay readable while each
			// request's writes stay local.
			return super.newAsyncHttpRequest(httpClient, new BasicHttpContext(httpContext), uriRequest, contentType,
					responseHandler, context);
		}
	};

	private static AsyncHttpClient client() {
		// 设置了 http.proxyHost/http.proxyPort 时经由该代理访问
		String proxyHost = System.getProperty("http.proxyHost");
		if (!TextUtils.isEmpty(proxyHost)) {
			// The port defaults to 80 when only the host is set. A non-numeric port throws
			// NumberFormatException inside the caller's request.
			client.setProxy(proxyHost, Integer.parseInt(System.getProperty("http.proxyPort", "80")));
		}
		String cookie = SCardApplication.getInstance().getCookie();
		// Headers persist on the shared client. Removing the header when there is no cookie keeps
		// a logged-out request from sending the last session's cookie.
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

	/**
	 * A plain alias of get.
	 */
	public static void request(String path, RequestParams params, ResponseHandlerInterface handler) {
		get(path, params, handler);
	}

	public static void post(String path, RequestParams params, ResponseHandlerInterface handler) {
		requestUrl(Constants.SERVER_URL + path, params, handler);
	}

	/**
	 * url must be absolute; no server prefix is added.
	 */
	public static void requestUrl(String url, RequestParams params, ResponseHandlerInterface handler) {
		client().post(url, params, handler);
	}
}
