/*
 * Tests SDKManager's registration, initialisation, Lua command dispatch, result reporting, player
 * and exit handling, handler callbacks and lifecycle forwarding against the singleton that
 * GameActivity sets up. Each test registers its SDKs under its own name prefix so that they never
 * collide with another test's registrations in the shared manager. Lua commands are handled on the
 * main looper, so a test idles it before it checks any effect. Results for the native side are
 * read from ShadowSDKManager.received.
 */
package com.raldetia.sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Message;

import com.raldetia.game.ShadowSDKManager;
import com.raldetia.game.ZfbSDK;
import com.raldetia.sdk.bean.PlayerBean;
import com.raldetia.sdk.bean.SDKBean;
import com.raldetia.sdk.bean.SDKPayBean;
import com.raldetia.sdk.bean.SDKShareBean;
import com.raldetia.sdk.example.GameActivity;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SDKManagerTest {

	/** An SDK as a game writes one: it records what reaches it and reports nothing by itself. */
	static class TestSDK extends SDKSup {
		boolean m_initResult;
		int m_inits=0;
		final ArrayList<String> m_calls=new ArrayList<String>();

		TestSDK(boolean _initResult){
			m_initResult=_initResult;
		}

		@Override
		public boolean initSDK(){
			m_inits++;
			return m_initResult;
		}

		@Override
		public void exeSDKFun(int type,SDKBean bean){
			// Checks that the manager set the current bean before the call, then records the type,
			// bean class, Lua handler and sequence number as one string for direct comparison.
			assertSame(bean, getNowExeBean());
			m_calls.add(type+" "+bean.getClass().getSimpleName()+" "+bean.getLua_hanldlerID()+" "+getNowSeqID());
		}

		@Override public void activityOnCreate(){ m_calls.add("create"); }
		@Override public void activityOnStart(){ m_calls.add("start"); }
		@Override public void activityOnResume(){ m_calls.add("resume"); }
		@Override public void activityOnPause(){ m_calls.add("pause"); }
		@Override public void activityOnStop(){ m_calls.add("stop"); }
		@Override public void activityOnDestroy(){ m_calls.add("destroy"); }
		@Override public void activityOnActivityResult(int requestCode, int resultCode, Intent data){
			// Needs a non-null Intent; the lifecycle test passes one whose action is "done".
			m_calls.add("result "+requestCode+" "+resultCode+" "+data.getAction());
		}
	}

	/**
	 * The singleton outlives each test, so registrations and state from one test can still be
	 * there in the next.
	 */
	private SDKManager manager=SDKManager.getInstance();
	private GameActivity activity;

	@Before
	public void startGame(){
		// GameActivity.onCreate sets the handler, the thread listener, the zfb SDK and the main
		// activity on the manager.
		activity=Robolectric.buildActivity(GameActivity.class).setup().get();
	}

	private static void idle(){
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static boolean logged(String _text){
		// Matches by substring against messages logged under SDKManager's tag.
		return ShadowLog.getLogsForTag(SDKManager.TAG).stream().anyMatch(_log -> _log.msg.contains(_text));
	}

	private static JSONObject lastSentToNative() throws Exception{
		return new JSONObject(ShadowSDKManager.received.get(ShadowSDKManager.received.size()-1));
	}

	@Test
	public void setMainActivityLoadsTheShippedConfig(){
		// The config.plist the tests load has channel "default".
		assertEquals("default", manager.getConfigRoot().getValue("channel"));
	}

	@Test
	public void registersSDKsOnceAndRefusesDuplicatesAndNameless(){
		TestSDK _sdk=new TestSDK(true);
		// Name, wrapper, app id, key, then extra strings; all three strings also go into m_argPar
		// in order.
		assertTrue(manager.regAndInitSDK("reg.a", _sdk, "app", "key", "extra"));
		assertSame(_sdk, manager.getSDKObj("reg.a"));
		assertEquals("reg.a", _sdk.getSdkName());
		assertEquals("app", _sdk.m_appid);
		assertEquals("key", _sdk.m_key);
		assertEquals(Arrays.asList("app", "key", "extra"), _sdk.m_argPar);
		assertSame(activity, _sdk.m_mainActivity);
		// Registering the same object under a second name succeeds, and initSDK is expected not to
		// run again.
		assertTrue(manager.regAndInitSDK("reg.a2", _sdk));
		assertEquals(1, _sdk.m_inits);

		// A name that is already taken, or a wrapper with no name, is refused.
		assertFalse(manager.regSDK("reg.a", new TestSDK(true)));
		assertFalse(manager.regSDK(new TestSDK(true)));
		assertNull(manager.getSDKObj("reg.none"));

		TestSDK _one=new TestSDK(true);
		_one.setSdkName("reg.one");
		// When the name comes from the wrapper itself, the single string goes only into m_argPar
		// and m_appid stays null.
		assertTrue(manager.regAndInitSDK(_one, "only"));
		assertNull(_one.m_appid);
		assertEquals(Arrays.asList("only"), _one.m_argPar);
	}

	@Test
	public void initSDKsRetriesOnlyFailedSDKs(){
		TestSDK _ok=new TestSDK(true);
		TestSDK _failing=new TestSDK(false);
		manager.regSDK("initsdks.ok", _ok);
		manager.regSDK("initsdks.failing", _failing);
		// The second pass calls initSDK again only for the SDK whose first attempt returned false:
		// ok is called once, failing twice.
		manager.initSDKs(activity);
		manager.initSDKs(activity);
		assertEquals(1, _ok.m_inits);
		assertEquals(2, _failing.m_inits);
		assertTrue(_ok.bisInit);
		assertFalse(_failing.bisInit);
	}

	@Test
	public void luaInitCommandInitialisesTheNamedSDK(){
		TestSDK _sdk=new TestSDK(true);
		manager.regSDK("luainit.a", _sdk);
		// softcode and keys become the app id and key; a name with no SDK is only logged.
		SDKManager.sendSDKComnd("{\"comndType\":1,\"sdkName\":\"luainit.a\",\"softcode\":\"app1\",\"keys\":\"key1\"}");
		SDKManager.sendSDKComnd("{\"comndType\":1,\"sdkName\":\"luainit.none\"}");
		idle();
		assertTrue(_sdk.bisInit);
		assertEquals("app1", _sdk.m_appid);
		assertEquals("key1", _sdk.m_key);
		assertTrue(logged("not find name is:luainit.none"));
	}

	@Test
	public void luaCommandReachesTheSDKWithTheBeanOfItsType(){
		TestSDK _sdk=new TestSDK(true);
		manager.regSDK("cmd.a", _sdk);
		// comndType followed by the bean class it should be parsed into: 2 and 6 give SDKPayBean,
		// 3 gives SDKShareBean, 5 and 7 give plain SDKBean.
		String[] _expected={"2 SDKPayBean", "3 SDKShareBean", "5 SDKBean", "6 SDKPayBean", "7 SDKBean"};
		for(String _type:_expected){
			// The returned number is the sequence id the SDK must see through getNowSeqID during
			// the call.
			int _seq=SDKManager.sendSDKComnd("{\"comndType\":"+_type.split(" ")[0]+",\"sdkName\":\"cmd.a\"}", 40);
			idle();
			assertEquals(_type+" 40 "+_seq, _sdk.m_calls.get(_sdk.m_calls.size()-1));
		}
		assertEquals(5, _sdk.m_calls.size());
	}

	@Test
	public void luaCommandToAnUnknownSDKOrUnparsableIsDropped(){
		int _first=SDKManager.sendSDKComnd("{\"comndType\":2,\"sdkName\":\"cmd.none\"}", 41);
		// Sequence numbers rise by one per call, even when the text fails to parse.
		assertEquals(_first+1, SDKManager.sendSDKComnd("not json", 42));
		assertEquals(_first+2, SDKManager.sendSDKComnd("{\"comndType\":\"pay\",\"sdkName\":\"cmd.none\"}", 43));
		idle();
		// Commands that fail to parse are expected to log the SDK name as null.
		assertTrue(logged("not find sdkKey:cmd.none"));
		assertTrue(logged("not find sdkKey:null"));
	}

	@Test
	public void zfbPayResultGoesToNativeAsFailureWhenUnpaid() throws Exception{
		ZfbSDK _zfb=(ZfbSDK)manager.getSDKObj("zfb");
		_zfb.setReqListener(manager);
		int _seq=SDKManager.sendSDKComnd("{\"comndType\":2,\"sdkName\":\"zfb\",\"orderno\":\"n1\"}", 43);
		// Running one task executes the command, so the pay state is visible before the zfb
		// answer, posted as a later task, runs.
		shadowOf(Looper.getMainLooper()).runOneTask();
		assertEquals(SDKManager.SDKCOMND_TYPE_PAY, _zfb.getNowComndType());
		int _sent=ShadowSDKManager.received.size();
		idle();
		// The failure produces exactly one message to the native side.
		assertEquals(_sent+1, ShadowSDKManager.received.size());
		JSONObject _json=lastSentToNative();
		assertEquals(3, _json.getInt("resultCode"));
		assertEquals("zfb", _json.getString("sdkName"));
		assertEquals(2, _json.getInt("comndType"));
		assertEquals(_seq, _json.getInt("seqID"));
		assertEquals("n1", _json.getJSONObject("bean").getString("orderno"));
		// Reporting a result clears the wrapper's command state.
		assertEquals(0, _zfb.getNowComndType());
		assertNull(_zfb.getNowExeBean());
		assertTrue(ShadowLog.getLogsForTag(SDKStatistics.TAG).stream().anyMatch(_log -> _log.msg.startsWith("zfb comndType:2 resultCode:3")));
	}

	@Test
	public void successAndCancelGiveResultCodesOneAndTwo() throws Exception{
		TestSDK _sdk=new TestSDK(true);
		manager.regSDK("result.a", _sdk);
		SDKManager.sendSDKComnd("{\"comndType\":5,\"sdkName\":\"result.a\"}", 44);
		idle();
		// A cancel gives resultCode 2 with errorCode 0, although 9 was passed.
		manager.onCancel(_sdk, 9);
		idle();
		JSONObject _json=lastSentToNative();
		assertEquals(2, _json.getInt("resultCode"));
		assertEquals(0, _json.getInt("errorCode"));
		assertEquals(5, _json.getInt("comndType"));
		manager.onSuccess(_sdk);
		idle();
		assertEquals(1, lastSentToNative().getInt("resultCode"));
		// The cancel already cleared the state, so this success reports comndType 0.
		assertEquals(0, lastSentToNative().getInt("comndType"));
	}

	@Test
	public void setMyPlayerBeanKeepsThePlayerOnBadJson(){
		SDKManager.setMyPlayerBean("{\"id\":7,\"userName\":\"ann\"}");
		PlayerBean _player=manager.getMyPlayerBean();
		assertEquals(7, _player.getId());
		assertEquals("ann", _player.getUserName());
		SDKManager.setMyPlayerBean("{bad");
		// Unparsable JSON leaves the previous player object in place.
		assertSame(_player, manager.getMyPlayerBean());
	}

	@Test
	public void onExitGameReachesTheListenerOnlyWhileOneIsSet(){
		int[] _exits={0};
		manager.setExitGameListener(null);
		// With no listener set, the exit call must complete without error.
		SDKManager.onExitGame();
		idle();
		manager.setExitGameListener(() -> _exits[0]++);
		SDKManager.onExitGame();
		// The listener runs later on the handler, not during the call.
		assertEquals(0, _exits[0]);
		idle();
		manager.setExitGameListener(null);
		assertEquals(1, _exits[0]);
	}

	@Test
	public void handerCallBackRunsOnceOnTheHandler(){
		ArrayList<Integer> _runs=new ArrayList<Integer>();
		// The callback is posted, and the returned key is what arrives as arg2 of the message.
		int _key=manager.addHanderCallBack(_msg -> _runs.add(_msg.arg2));
		assertTrue(_runs.isEmpty());
		idle();
		Message _again=Message.obtain(null, SDKManager.HANDER_MSG_SDKMANAGER, 0x2, _key);
		// Delivering the same key a second time must not run the callback again, so the list holds
		// one entry.
		manager.handleMessage(_again);
		assertEquals(Arrays.asList(_key), _runs);
	}

	@Test
	public void activityLifecycleReachesEverySDK(){
		TestSDK _sdk=new TestSDK(true);
		manager.regSDK("life.a", _sdk);
		// A fresh activity goes through create, start and resume, and each is forwarded to the
		// registered SDK.
		ActivityController<GameActivity> _controller=Robolectric.buildActivity(GameActivity.class).setup();
		shadowOf(_controller.get()).callOnActivityResult(3, 4, new Intent("done"));
		_controller.pause().stop().destroy();
		// Every hook arrives in lifecycle order, and the result call carries its request code,
		// result code and intent.
		assertEquals(Arrays.asList("create", "start", "resume", "result 3 4 done", "pause", "stop", "destroy"), _sdk.m_calls);
	}
}
