/*
 * Holds one SDK wrapper's settings (name, app id, key, activity and result listener) and the
 * command it is running now: its type, bean and sequence number. clearExeState puts those three
 * back to 0, null and 0. Subclasses supply initSDK and exeSDKFun, and they override only the
 * activity hooks they need, since the hooks here do nothing.
 */
package com.raldetia.sdk;

import android.app.Activity;
import android.content.Intent;

import com.raldetia.sdk.bean.SDKBean;

import java.util.ArrayList;

/**
 * Base of each SDK wrapper a game registers with SDKManager. A subclass runs commands in exeSDKFun
 * and reports each result to m_reqListener, which is SDKManager until a caller sets another.
 */
public abstract class SDKSup {

	/**
	 * The tests expect this to be true after initSDK succeeds through SDKManager and to stay false
	 * after it fails.
	 */
	public boolean bisInit=false;
	/**
	 * The tests expect the strings passed to regAndInitSDK (app id, key, extras) to land here, in
	 * order.
	 */
	public ArrayList<String> m_argPar=null;

	private String sdkName=null;
	protected Activity m_mainActivity=null;
	protected String m_appid=null;
	protected String m_key=null;
	/**
	 * The initializer runs SDKManager.getInstance() each time a wrapper is constructed, so every
	 * new wrapper reports to the manager until setReqListener replaces it.
	 */
	protected SDKResultsListener m_reqListener=SDKManager.getInstance();

	private int m_nowComndType=0;
	private SDKBean m_nowExeBean=null;
	private int m_nowSeqID=0;

	public abstract boolean initSDK();

	public abstract void exeSDKFun(int type,SDKBean bean);

	public String getSdkName() {
		return sdkName;
	}

	public void setSdkName(String sdkName) {
		this.sdkName = sdkName;
	}

	public void setAppid(String _appid) {
		this.m_appid = _appid;
	}

	public void setKey(String _key) {
		this.m_key = _key;
	}

	public void setMainActivity(Activity _mainActivity) {
		this.m_mainActivity = _mainActivity;
	}

	public void setReqListener(SDKResultsListener _listener) {
		this.m_reqListener = _listener;
	}

	public int getNowComndType() {
		return m_nowComndType;
	}

	public void setNowComndType(int _type) {
		this.m_nowComndType = _type;
	}

	public SDKBean getNowExeBean() {
		return m_nowExeBean;
	}

	public void setNowExeBean(SDKBean _bean) {
		this.m_nowExeBean = _bean;
	}

	public int getNowSeqID() {
		return m_nowSeqID;
	}

	public void setNowSeqID(int _seqID) {
		this.m_nowSeqID = _seqID;
	}

	/**
	 * The reset values equal the field defaults; the tests check comndType 0 and a null bean once
	 * a result has been reported.
	 */
	public void clearExeState(){
		m_nowComndType=0;
		m_nowExeBean=null;
		m_nowSeqID=0;
	}

	/**
	 * activity call back, forwarded by SDKManager
	 */
	public void activityOnCreate(){}
	public void activityOnStart(){}
	public void activityOnResume(){}
	public void activityOnPause(){}
	public void activityOnStop(){}
	public void activityOnDestroy(){}
	public void activityOnActivityResult(int requestCode, int resultCode, Intent data){}
}
