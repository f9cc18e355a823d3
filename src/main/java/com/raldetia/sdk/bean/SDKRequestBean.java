/*
 * The tests read this back as JSON, with resultCode, sdkName, comndType, seqID and the nested
 * bean's orderno as keys, so the field names are what the receiving side sees.
 */
package com.raldetia.sdk.bean;

import java.util.Map;

/**
 * A result sent back to the game: result code 1 success, 2 cancel, 3 failure.
 */
public class SDKRequestBean {

	private String sdkName;
	private int comndType;
	private int resultCode;
	/**
	 * The tests expect 0 here for a cancel, even when the SDK passed code 9.
	 */
	private int errorCode;
	private int seqID;
	private SDKBean bean;
	/**
	 * ZfbSDK puts a reqData string here for a create-order result: "0|" plus the order number, or
	 * "1|" plus a refusal message.
	 */
	private Map<String, Object> param;

	public String getSdkName() {
		return sdkName;
	}

	public void setSdkName(String sdkName) {
		this.sdkName = sdkName;
	}

	public int getComndType() {
		return comndType;
	}

	public void setComndType(int comndType) {
		this.comndType = comndType;
	}

	public int getResultCode() {
		return resultCode;
	}

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public int getSeqID() {
		return seqID;
	}

	public void setSeqID(int seqID) {
		this.seqID = seqID;
	}

	public SDKBean getBean() {
		return bean;
	}

	public void setBean(SDKBean bean) {
		this.bean = bean;
	}

	public Map<String, Object> getParam() {
		return param;
	}

	public void setParam(Map<String, Object> param) {
		this.param = param;
	}
}
