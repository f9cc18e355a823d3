package com.raldetia.game;

import android.os.Handler;
import android.os.Looper;

import com.raldetia.sdk.SDKManager;
import com.raldetia.sdk.SDKSup;
import com.raldetia.sdk.bean.SDKBean;
import com.raldetia.sdk.bean.SDKPayBean;
import com.raldetia.sdk.bean.SDKRequestBean;
import com.raldetia.sdk.tools.JSONHelper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Stand-in for the payment SDK a game registers as "zfb", a billing service that is not rebuilt.
 * It answers each command after the call returns, on the main looper: CREATEORDER creates the
 * order ("0|" and its number), PAY answers unpaid unless a test's own call set it paid. It prints
 * and keeps the bean of each command.
 */
public class ZfbSDK extends SDKSup {

	public final ArrayList<SDKBean> received=new ArrayList<SDKBean>();
	private boolean m_paid=false;
	private boolean m_refuseOrders=false;

	public void setPaid(boolean _paid){
		this.m_paid=_paid;
	}

	public void setRefuseOrders(boolean _refuse){
		this.m_refuseOrders=_refuse;
	}

	@Override
	public boolean initSDK(){
		return true;
	}

	@Override
	public void exeSDKFun(final int type,final SDKBean bean){
		System.out.println("zfb command "+type+" <- "+JSONHelper.toJSON(bean));
		received.add(bean);
		new Handler(Looper.getMainLooper()).post(new Runnable(){
			@Override
			public void run() {
				if(type==SDKManager.SDKCOMND_TYPE_CREATEORDER){
					HashMap<String, Object> _param=new HashMap<String, Object>();
					_param.put("reqData", m_refuseOrders?"1|order refused":"0|"+((SDKPayBean)bean).getOrderno());
					SDKRequestBean _req=new SDKRequestBean();
					_req.setParam(_param);
					m_reqListener.onSuccess(ZfbSDK.this,_req);
				}else if(type==SDKManager.SDKCOMND_TYPE_PAY && m_paid){
					m_reqListener.onSuccess(ZfbSDK.this);
				}else{
					m_reqListener.onFailed(ZfbSDK.this,-1);
				}
			}
		});
	}
}
