/*
 * Writes one info log line per result under the tag SDKStatistics, giving the SDK name, command
 * type, result code and error code.
 */
package com.raldetia.sdk;

import android.util.Log;

import com.raldetia.sdk.bean.SDKRequestBean;

/**
 * Records each result sent back to the game in the log.
 */
public class SDKStatistics {

	public static final String TAG= "SDKStatistics";

	private static SDKStatistics instance=null;

	/**
	 * Creates the single instance lazily on first use, with no locking.
	 */
	public static SDKStatistics getInstance(){
		if(instance==null){
			instance=new SDKStatistics();
		}
		return instance;
	}

	public void sdkRequestStatistics(SDKRequestBean _bean){
		Log.i(TAG, _bean.getSdkName()+" comndType:"+_bean.getComndType()+" resultCode:"+_bean.getResultCode()+" errorCode:"+_bean.getErrorCode());
	}
}
