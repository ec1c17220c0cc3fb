package com.garvario.WebServiceBeanBase;

/**
 * The fields every service reply carries: code "0000" for success, otherwise a refusal with its msg.
 */
public class WebBeanBase {

	private String code;
	private String msg;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
