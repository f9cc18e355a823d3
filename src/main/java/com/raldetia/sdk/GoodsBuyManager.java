/*
 * Runs a two-step in-app purchase through the SDK registered as "zfb". onBuyGoods shows a wait
 * dialog and asks that SDK to create an order. The shared listener routes the SDK's answer by the
 * SDK's current command type, so an accepted order starts the pay step. Each outcome goes as JSON
 * to the Lua handler taken from the GoodsBean, on the thread given by SDKManager's thread
 * listener. The handler id and the pending pay bean are single fields, so a new purchase replaces
 * the values of an earlier one.
 */
package com.raldetia.sdk;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.raldetia.sdk.bean.GoodsBean;
import com.raldetia.sdk.bean.PlayerBean;
import com.raldetia.sdk.bean.SDKPayBean;
import com.raldetia.sdk.bean.SDKRequestBean;
import com.raldetia.sdk.tools.JSONHelper;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class GoodsBuyManager {

	private static int orderCount=0;
	private static GoodsBuyManager	instance						=null;
	
	private ProgressDialog dialog=null;
	
	/**
	 * The branch depends on the command type that onBuyGoods or onBuyPay set on the SDK just
	 * before running it; any other type is ignored, and every callback returns true.
	 */
	private SDKResultsListener _listener =new SDKResultsListener(){

		@Override
		public boolean onSuccess(SDKSup _sdk,SDKRequestBean _bean) {
			if(_sdk.getNowComndType()==SDKManager.SDKCOMND_TYPE_CREATEORDER){
				onCreateOrderSuccess(_bean);
			}else if(_sdk.getNowComndType()==SDKManager.SDKCOMND_TYPE_PAY){
				onBuySuccess();
			}
			return true;
		}

		@Override
		public boolean onSuccess(SDKSup _sdk) {
			return onSuccess(_sdk,null);
		}

		@Override
		public boolean onFailed(SDKSup _sdk, int errorcode) {
			if(_sdk.getNowComndType()==SDKManager.SDKCOMND_TYPE_CREATEORDER){
				onCreateOrderFailed(errorcode);
			}else if(_sdk.getNowComndType()==SDKManager.SDKCOMND_TYPE_PAY){
				onBuyFailed(errorcode);
			}
			return true;
		}

		// A cancel is reported as a failure with code 0, through the same type-based branch.
		@Override
		public boolean onCancel(SDKSup _sdk, int code) {
			onFailed(_sdk,0);
			return true;
		}
	};
	
	private GoodsBuyManager(){
		
	}
	
	public static GoodsBuyManager getInstance(){
		if(instance==null){
			instance=new GoodsBuyManager();
		}
		return instance;
	}
	
	
	/**
	 * Dismisses any dialog still open first, so only one wait dialog is ever referenced.
	 */
	private void showWait(){
		hideWait();
		dialog  =ProgressDialog.show(SDKManager.getInstance().getMainActivity(), "", "\u8ba2\u5355\u8bf7\u6c42\u4e2d...");
	}
	
	private void hideWait(){
		if(dialog!=null)
			dialog.dismiss();
		dialog=null;
	}
	
	/**
	 * Id of the Lua function to call back; 0 means onLuaCallBack calls nothing.
	 */
	private int lua_hander=0;
	public void onBuyGoods(GoodsBean _bean){
		showWait();
		
		lua_hander=_bean.getLua_hanldlerID();
		SDKSup _sup=SDKManager.getInstance().getSDKObj("zfb");
		_sup.setReqListener(_listener);
		PlayerBean _playBean=SDKManager.getInstance().getMyPlayerBean();
		SDKPayBean payBean=new SDKPayBean();
		payBean.setGameid(56);
		payBean.setSoftcode("56");
		payBean.setCustomer(_playBean.getUserName());
		payBean.setGoodsname(_bean.getName());
		// The price must be an integer string, so "30" gives 30; anything else throws
		// NumberFormatException before the order request is sent.
		payBean.setMoney(Integer.parseInt(_bean.getPrice()));
		payBean.setOrderLink("https://pay.example/pay/alipay/wapfast/crOrder.aspx?");
		payBean.setOrderno(createOrderNo());
		_sup.setNowComndType(SDKManager.SDKCOMND_TYPE_CREATEORDER);
		_sup.exeSDKFun(SDKManager.SDKCOMND_TYPE_CREATEORDER, payBean);
		_noPayBean=payBean;
	}
	
	/**
	 * Kept so the pay step reuses the same bean, with the same order number, once the order is
	 * accepted.
	 */
	private SDKPayBean _noPayBean=null;
	private void onCreateOrderFailed(int errorCode) {
		hideWait();
		SDKRequestBean req = new SDKRequestBean();
		req.setComndType(SDKManager.SDKCOMND_TYPE_CREATEORDER);
		req.setResultCode(3);
		onLuaCallBack(lua_hander,req, true);
	}
	
	private void onCreateOrderSuccess(SDKRequestBean _bean) {
		hideWait();
		String  reqData =(String)_bean.getParam().get("reqData");
		// Only a reply whose first "|"-separated field is "0" counts as accepted, so "0|abc"
		// starts the pay step.
		if("0".equals(reqData.split("\\|")[0])){
			onBuyPay("zfb", _noPayBean);
			SDKRequestBean req = new SDKRequestBean();
			req.setComndType(SDKManager.SDKCOMND_TYPE_CREATEORDER);
			// Sent with release false, because the same Lua handler still has to receive the pay
			// result.
			req.setResultCode(1);
			onLuaCallBack(lua_hander,req, false);
		}else{
			// Reports code 3 and releases the Lua handler before the alert shows the raw reply
			// text.
			onCreateOrderFailed(-3);
			
			AlertDialog alertDialog = new AlertDialog.Builder(SDKManager.getInstance().getMainActivity())
				.setTitle("订单生成失败")
				.setMessage(reqData)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					
				@Override
				public void onClick(DialogInterface dialog, int which) {
					
				}
			}).create();
			alertDialog.setCancelable(false);
			alertDialog.show();
		}
		
	}
	
	private void onBuyFailed(int errorCode) {
		SDKRequestBean req = new SDKRequestBean();
		req.setComndType(SDKManager.SDKCOMND_TYPE_PAY);
		req.setResultCode(3);
		onLuaCallBack(lua_hander,req, true);
	}
	
	private void onBuySuccess(){
		SDKRequestBean req = new SDKRequestBean();
		req.setComndType(SDKManager.SDKCOMND_TYPE_PAY);
		req.setResultCode(1);
		onLuaCallBack(lua_hander,req, true);
	}
	
	
	private void onLuaCallBack(int lua_hander,SDKRequestBean data,boolean isRelease){
		onLuaCallBack(lua_hander,JSONHelper.toJSON(data),isRelease);
	}
	
	private void onLuaCallBack(int lua_hander,String data){ 
		onLuaCallBack(lua_hander,data,false);
	}
	
	/**
	 * With isRelease the Lua function is released right after its call, so that id must not be
	 * used again.
	 */
	private void onLuaCallBack(final int lua_hander,final String data,final boolean isRelease){ 
		if(lua_hander!=0){ 
			SDKManager.getInstance().getGLThreadListener().runThread(new Runnable(){ 
	  
				@Override
				public void run() {
					Cocos2dxLuaJavaBridge.callLuaFunctionWithString(lua_hander, data); 
					if(isRelease)
						Cocos2dxLuaJavaBridge.releaseLuaFunction(lua_hander);
				} 
			});
		}
	}
	
	private void onBuyPay(String sdkName,SDKPayBean _bean) {
		SDKSup _sup=SDKManager.getInstance().getSDKObj("zfb");
		_sup.setNowComndType(SDKManager.SDKCOMND_TYPE_PAY);
		_sup.exeSDKFun(SDKManager.SDKCOMND_TYPE_PAY, _bean);
	}
	
	/**
	 * Joins the player id padded to eight digits, the current time modulo 10140627 padded to
	 * seven, and a per-process counter; id 42, remainder 1234567 and count 0 give
	 * "0000004212345670". The remainder can reach 10140626, so the middle field may take eight
	 * digits.
	 */
	private String createOrderNo(){
		return String.format("%08d%07d%d", SDKManager.getInstance().getMyPlayerBean().getId(),(System.currentTimeMillis() % 10140627L),orderCount++);
	}
}
