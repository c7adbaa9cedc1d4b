/*
 * Gson parses a successful reply into the type that the concrete subclass gives for T and hands
 * the result to success; failures go to ApiResponseHandler.showFailure with the application
 * context.
 */
package cn.obterel.scard.util;

import cn.obterel.scard.SCardApplication;

import com.google.gson.Gson;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 把服务器返回的内容解析为 T 后交给 success；失败时提示服务器返回的信息。
 */
public abstract class JsonResponseHandler<T> extends TextHttpResponseHandler {

	public abstract void success(T data);

	@Override
	public void onSuccess(int statusCode, Header[] headers, String response) {
		// T is read from the direct superclass, so the handler must be a subclass that names T,
		// such as new JsonResponseHandler<User>() {...}; otherwise this cast fails.
		Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
		// For Void the body is not parsed and success receives null.
		success(type == Void.class ? null : new Gson().<T>fromJson(response, type));
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
		ApiResponseHandler.showFailure(SCardApplication.appContext, response);
	}
}
