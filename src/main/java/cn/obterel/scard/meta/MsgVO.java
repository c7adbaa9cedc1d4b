/*
 * Error body read by ApiResponseHandler.showFailure; msg becomes the toast text.
 */
package cn.obterel.scard.meta;

/**
 * 服务器返回的错误信息。
 */
public class MsgVO extends BaseVO {
	private int code;
	private String msg;

	public int getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}
}
