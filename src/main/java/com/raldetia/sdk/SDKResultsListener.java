package com.raldetia.sdk;

import com.raldetia.sdk.bean.SDKRequestBean;

/**
 * Receives the results an SDKSup reports for its current command.
 */
public interface SDKResultsListener {
	public boolean onSuccess(SDKSup _sdk);

	public boolean onSuccess(SDKSup _sdk,SDKRequestBean _req);

	public boolean onFailed(SDKSup _sdk,int errorcode);

	public boolean onCancel(SDKSup _sdk,int code);
}
