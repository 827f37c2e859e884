/*
 * Signals a failed API call. Only the two-string constructor sets errCode and errMsg, joining them
 * as the message: for example, "15" and "bad" give "15:bad". The other two constructors leave both
 * null.
 */
package com.calvator.xxt.top;

/**
 * 接口调用异常：服务器返回的错误码与信息，或网络、解析失败。
 */
public class ApiException extends Exception {

	private static final long serialVersionUID = -238091758285157331L;

	private String errCode;

	private String errMsg;

	public ApiException(String message) {
		super(message);
	}

	public ApiException(Throwable cause) {
		super(cause);
	}

	public ApiException(String errCode, String errMsg) {
		super(errCode + ":" + errMsg);
		this.errCode = errCode;
		this.errMsg = errMsg;
	}

	public String getErrCode() {
		return errCode;
	}

	public String getErrMsg() {
		return errMsg;
	}
}
