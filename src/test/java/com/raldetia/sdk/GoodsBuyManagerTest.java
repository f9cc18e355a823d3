package com.raldetia.sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;

import com.raldetia.game.ZfbSDK;
import com.raldetia.sdk.bean.SDKPayBean;
import com.raldetia.sdk.example.GameActivity;

import java.util.List;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GoodsBuyManagerTest {

	private ZfbSDK zfb;

	@Before
	public void startGame(){
		Robolectric.buildActivity(GameActivity.class).setup();
		zfb=(ZfbSDK)SDKManager.getInstance().getSDKObj("zfb");
		SDKManager.setMyPlayerBean("{\"id\":123,\"userName\":\"lily\"}");
	}

	@After
	public void resetZfb(){
		zfb.setPaid(false);
		zfb.setRefuseOrders(false);
	}

	/** Buys one item from Lua and gives each result's comndType and resultCode. */
	private String buy(int _luaHandler) throws Exception{
		SDKManager.sendSDKComnd("{\"comndType\":8,\"name\":\"gem\",\"price\":\"6\"}", _luaHandler);
		shadowOf(Looper.getMainLooper()).idle();
		StringBuilder _results=new StringBuilder();
		for(String _data:Cocos2dxLuaJavaBridge.received.get(_luaHandler)){
			JSONObject _json=new JSONObject(_data);
			_results.append(_json.getInt("comndType")+"/"+_json.getInt("resultCode")+" ");
		}
		// Every purchase must end with its Lua handler released, whatever the outcome.
		assertTrue(Cocos2dxLuaJavaBridge.released.contains(_luaHandler));
		return _results.toString().trim();
	}

	@Test
	public void paidPurchaseCreatesTheOrderThenPaysIt() throws Exception{
		zfb.setPaid(true);
		assertEquals("6/1 2/1", buy(51));
		// Only the last two beans belong to this purchase, because earlier purchases leave theirs
		// in the list.
		List<?> _beans=zfb.received.subList(zfb.received.size()-2, zfb.received.size());
		SDKPayBean _order=(SDKPayBean)_beans.get(0);
		assertSame(_order, _beans.get(1));
		assertEquals(56, _order.getGameid());
		assertEquals("lily", _order.getCustomer());
		assertEquals("gem", _order.getGoodsname());
		assertEquals(6, _order.getMoney());
		// Player 123 gives the prefix 00000123; the number itself is the failure message.
		assertTrue(_order.getOrderno(), _order.getOrderno().matches("00000123\\d{7}\\d+"));
	}

	@Test
	public void unpaidPurchaseReportsPaymentFailure() throws Exception{
		// Unpaid: the order is created (6/1) but payment fails (2/3).
		assertEquals("6/1 2/3", buy(52));
	}

	@Test
	public void refusedOrderIsReportedAndShown() throws Exception{
		zfb.setRefuseOrders(true);
		// A refused order reports a create-order failure, and no pay result follows.
		assertEquals("6/3", buy(53));
		// Any progress dialog shown during the purchase must be dismissed by the end.
		for(Dialog _dialog:ShadowDialog.getShownDialogs()){
			if(_dialog instanceof ProgressDialog)
				assertFalse(_dialog.isShowing());
		}
		AlertDialog _alert=ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(_alert.isShowing());
		// The alert shows ZfbSDK's reqData text unchanged.
		assertEquals("1|order refused", shadowOf(_alert).getMessage());
	}
}
