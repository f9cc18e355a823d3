/*
 * Keeps a registry of named SDKSup adapters and moves commands to them through an Android Handler.
 * sendSDKComnd parses a JSON command into a bean and posts it, and handleMessage dispatches by
 * arg1 to init, execute, a one-shot callback, exit or a goods purchase. Adapters report back
 * through the SDKResultsListener methods, which turn each result into a JSON SDKRequestBean. That
 * bean is counted by SDKStatistics and handed to the native onSDKRequest through the thread
 * listener. setHandler must come before any command is posted and setThreadListener before any
 * result is reported, since sendSDKComnd and onSDKRequest use them directly.
 */
package com.raldetia.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.raldetia.sdk.bean.GoodsBean;
import com.raldetia.sdk.bean.PlayerBean;
import com.raldetia.sdk.bean.SDKBean;
import com.raldetia.sdk.bean.SDKPayBean;
import com.raldetia.sdk.bean.SDKRequestBean;
import com.raldetia.sdk.bean.SDKShareBean;
import com.raldetia.sdk.tools.JSONHelper;
import com.raldetia.sdk.tools.UtilTools;
import com.longevitysoft.android.xml.plist.PListXMLHandler;
import com.longevitysoft.android.xml.plist.PListXMLParser;
import com.longevitysoft.android.xml.plist.domain.Dict;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class SDKManager implements SDKResultsListener {

	/**
	 * Every message handled here carries this value in what; arg1 picks the action below and arg2
	 * carries a sequence id.
	 */
	public static final int	HANDER_MSG_SDKMANAGER					=12654;			// SDKManager
	private static final int	HANDER_MSG1_SDKEXE						=0x1;
	private static final int	HANDER_MSG1_CALLBACK					=0x2;
	private static final int	HANDER_MSG1_INIT						=0x3;
	private static final int HANDER_MSG1_EXITGAME=0x4;
	private static final int HANDER_MSG1_BUYGOODS=0x5;

	public static final String TAG= "SDKManager";
	
	/**
	 * Command types, read from "comndType" in the JSON and kept on each adapter while its command
	 * runs.
	 */
	public static final int SDKCOMND_TYPE_INIT=1;
	public static final int SDKCOMND_TYPE_PAY=2;
	public static final int SDKCOMND_TYPE_SHARE=3;
	public static final int SDKCOMND_TYPE_PUSH=4;
	public static final int SDKCOMND_TYPE_LOGIN=5;
	public static final int SDKCOMND_TYPE_CREATEORDER=6;
	public static final int SDKCOMND_TYPE_SWITCHACCOUNT=7;
	public static final int SDKCOMND_TYPE_BUYGOODS=8;
	
	/**
	 * Receives each result as a JSON string; called here from the Runnable posted in onSDKRequest.
	 */
	public static native boolean onSDKRequest(String data);
/**
 * Called on the handler's thread when the exit message posted by onExitGame is handled.
 */
public static interface ExitGameListener{
		public void onExitGame();
	}

	/**
	 * Run once with its own message when the message posted by addHanderCallBack is handled.
	 */
	public static interface HanderCallBack{
		public void exeCallBack(Message msg);
	}
	/**
	 * Runs the Runnables that deliver results to native code and to Lua; onSDKRequest and
	 * GoodsBuyManager post through it.
	 */
	public static interface HelperThreadListener {
		public void runThread(Runnable run);
	}
	
	private static SDKManager											instance							=null;

	public static SDKManager getInstance(){
		if(instance==null){
			instance=new SDKManager();
		}
		return instance;
	}
	private Activity mainActivity		=null;
	private Application mainApplication=null;
	/**
	 * Keyed by SDK name; the first adapter registered under a name keeps it.
	 */
	private HashMap<String, SDKSup>		sdks_map							=null;
	private Handler									m_handler							=null;
	/**
	 * Keyed by the sequence key that addHanderCallBack returns; an entry is removed once its
	 * callback has run.
	 */
	private HashMap<Integer, HanderCallBack>	m_handerCallBack				=null;
	private HelperThreadListener	m_threadListener				=null;
	private ExitGameListener m_exitGameListener=null;
	private PlayerBean myPlayerBean=null;
	
	/**
	 * Parsed from config.plist once and then reused; stays null while UtilTools reports quick
	 * cocos use.
	 */
	private Dict m_plistRootDict=null;
	
	private SDKManager(){
		sdks_map=new HashMap<String, SDKSup>(3);
		m_handerCallBack=new HashMap<Integer, HanderCallBack>(5);
	}
	
	public Activity getMainActivity(){
		return mainActivity;
	}
	
	
	/**
	 * Gives the activity to each adapter already registered; adapters registered later get it in
	 * initSDK. Then loads the channel plist if that has not been done.
	 */
	public void setMainActivity(Activity _mainActivity){
		this.mainActivity=_mainActivity;
		Set<Map.Entry<String, SDKSup>> _set = sdks_map.entrySet();//通过entryset来实现  
	    Iterator<Map.Entry<String, SDKSup>> iterator = _set.iterator();//通过迭代器实现  
	    while (iterator.hasNext()) {  
	    	Map.Entry<String, SDKSup> entry = iterator.next();//取得每个元素  
	    	entry.getValue().setMainActivity(_mainActivity);
	    }  
	    
	    initChannelPlist();
	}
	
		/**
		 * Returns false and registers nothing when the adapter has no name or the name is already
		 * taken.
		 */
		public boolean regSDK(SDKSup _sdk){
			boolean _ok=true;
			if(_sdk.getSdkName()==null){
				Log.e(TAG, "SDKManager Error sdk name is null");
				_ok=false;
			}
			else{
				 _ok=regSDK(_sdk.getSdkName(), _sdk);
			}

			return _ok;
		}
		
		/**
		 * Initializes only after a successful registration, so a duplicate name never reaches
		 * initSDK.
		 */
		public boolean regAndInitSDK(SDKSup _sdk,String... _args){
			boolean _ok=true;
			if(regSDK(_sdk)){
				initSDK(_sdk,_args);
			}else{
				_ok=false;
			}
			return _ok;
		}
		
		public boolean regAndInitSDK(String sdkName,SDKSup _sdk,String... _args){
			boolean _ok=false;
			if(regSDK(sdkName, _sdk)){
				 initSDK(_sdk,_args);
				 _ok=true;
			 }
			return _ok;
		}
		
		/**
		 * Writes the name onto the adapter before storing it, so getSdkName matches the map key.
		 */
		public boolean regSDK(String sdkName,SDKSup _sdk){
			boolean _ok=true;
			if (sdks_map.containsKey(sdkName)) {
				_ok=false;
				Log.v(TAG,"regSDK Error "+sdkName+" is Have!!!!");
			}else{
				_sdk.setSdkName(sdkName);
				sdks_map.put(sdkName, _sdk);				
			}
			
			return _ok;
		}
		
	/**
	 * Runs initSDK on each adapter whose bisInit is false and stores the result, so an adapter
	 * whose init returned false is tried again on the next call; no args are passed here.
	 */
	public void initSDKs(Activity _activity){
		
		Set<Map.Entry<String, SDKSup>> _set = sdks_map.entrySet();  
	    Iterator<Map.Entry<String, SDKSup>> iterator = _set.iterator();//通过迭代器实现  
	    while (iterator.hasNext()) {  
	    	Map.Entry<String, SDKSup> entry = iterator.next();//取得每个元素  
	    	
	    	if(!entry.getValue().bisInit){
	    		
	    		entry.getValue().bisInit=entry.getValue().initSDK();
	    	}
	    	
	    } 
		
	}
	
	/**
	 * The bean's softcode and keys become the two init args, so the softcode goes to setAppid and
	 * the keys to setKey.
	 */
	private void initSDKWithKeyName(String keyName,Message msg){
		SDKSup _sdk=getSDKObj(keyName);
		if(_sdk==null){
			Log.e(TAG, "Init SDK Error not find name is:"+keyName);
		}else{
			SDKBean _bean=(SDKBean) msg.obj;
		    initSDK(_sdk,_bean.getSoftcode(),_bean.getKeys());
		}
	}
	/**
	 * Does nothing for an adapter already marked initialized. With args ("123", "abc") the appid
	 * is "123", the key is "abc" and m_argPar holds both; with a single arg only m_argPar is
	 * filled.
	 */
	private void initSDK( SDKSup _sdk,String... _args){
    	if(!_sdk.bisInit){
    		if(mainActivity!=null){
	    		_sdk.setMainActivity(mainActivity);
    		}
    		if(_args.length>=2){
    			_sdk.setAppid(_args[0]);
    			_sdk.setKey(_args[1]);
    		}
    		if(_args!=null){
    			_sdk.m_argPar=new ArrayList<String>();
    			for(int i=0;i<_args.length;i++){
    				_sdk.m_argPar.add(_args[i]);
    			}
    		}
	    		
	    	_sdk.bisInit=_sdk.initSDK();
    	}
	}	
	
	/**
	 * Initializes without args; an unknown name is only logged.
	 */
	private void initSDKWithKeyName(String keyName){
		SDKSup _sdk=getSDKObj(keyName);
		if(_sdk==null){
			Log.e(TAG, "Init SDK Error not find name is:"+keyName);
		}else{
	    	if(!_sdk.bisInit){
	    		_sdk.bisInit=_sdk.initSDK();
	    	}
		}
	}
	
	/**
	 * Returns null for a name that was never registered.
	 */
	public SDKSup getSDKObj(String sdkName){
		return !sdks_map.containsKey(sdkName)?null:sdks_map.get(sdkName);
	}
	
	public void setThreadListener(HelperThreadListener _threadListener){
		this.m_threadListener=_threadListener;
	}
	
	public HelperThreadListener getGLThreadListener(){
		return m_threadListener;
	}
	
	/**
	 * Ends the process with status 0.
	 */
	public void exitGame(){
		System.exit(0);
	}
	
	/**
	 * The callback runs later, when the posted message is handled, not inside this call; if no
	 * handler is set the message is only logged and the callback stays stored.
	 */
	public int addHanderCallBack(SDKManager.HanderCallBack _callBack){
		Message _msg=new Message();
		_msg.what=HANDER_MSG_SDKMANAGER;
		_msg.arg1=HANDER_MSG1_CALLBACK;
		int _seqKey=m_getSeqKey();
		_msg.arg2=_seqKey;
		m_handerCallBack.put(_seqKey,_callBack);
		sendMessage(_msg);
		
		return _seqKey;
	}
	
	/**
	 * Reads from the activity's assets when it is set, else from the application's. The plist is
	 * parsed only once, by whichever of setMainActivity or setMainApplication calls first.
	 */
	private void initChannelPlist(){
		if(!UtilTools.isUseQuickCocos()){
			if(m_plistRootDict==null){
				AssetManager am = null;
				if(mainActivity!=null)
					am=mainActivity.getAssets();
				else if(mainApplication!=null)
					am=mainApplication.getAssets();
						
				InputStream is = null;
				try {
					is = am.open("config.plist");
				} catch (IOException e) {
					e.printStackTrace();
				}
		        // Parse and IO errors are only printed; the stream is closed in finally either
		        // way.
		        PListXMLParser pxp = new PListXMLParser();
		        PListXMLHandler pxh = new PListXMLHandler();
		        pxp.setHandler(pxh);
		        try {
					pxp.parse(is);
				} catch (IllegalStateException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					try {
						if(is!=null)
							is.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				m_plistRootDict=(Dict) pxh.getPlist().getRootElement();
			}
		}
	}
	
	public Dict getConfigRoot(){
		return m_plistRootDict;
	}
	
    /**
     * Without a handler the message is logged and dropped.
     */
    public void sendMessage(Message mMsg){
    	if(this.m_handler==null)
    		Log.e(TAG, "this.m_handler is null");
    	else
    		this.m_handler.sendMessage(mMsg);
    }
    
    public void handleMessage(Message msg) {
    	// Messages with another what are logged and ignored; an arg1 that matches no case is
    	// ignored silently.
    	if( msg.what!=HANDER_MSG_SDKMANAGER){
    		Log.e(TAG, "SDKManager handle what not  HANDER_MSG_SDKMANAGER");
    	} else{
    		switch(msg.arg1){
    		case HANDER_MSG1_SDKEXE:
    			exeSDKCommand(msg);
    			break;
    		case HANDER_MSG1_CALLBACK:
    			handleCallBack(msg);
    			break;
    		case HANDER_MSG1_INIT:
    			initSDKWithKeyName(((SDKBean)msg.obj).getSdkName(),msg);
    			break;
    		case HANDER_MSG1_EXITGAME:
    			// The listener is read again here; onExitGame posts only when one was set.
    			getExitGameListener().onExitGame();
    			break;
    		case HANDER_MSG1_BUYGOODS:
    			GoodsBuyManager.getInstance().onBuyGoods((GoodsBean)msg.obj);
    			break;
    		}
    	}
    }
    /**
     * Removes the entry only after the callback returns, so a callback that throws stays stored.
     */
    private void handleCallBack(Message msg){
    	Integer _key=msg.arg2;
    	HanderCallBack _callBack=m_handerCallBack.get(_key);
    	if(_callBack!=null){
	    	_callBack.exeCallBack(msg);
    		m_handerCallBack.remove(_key);
    	}
    }
    
    
    /**
     * Records type, bean and seq id on the adapter before running the command, because
     * m_onSDKRequest reads them back when the adapter reports its result.
     */
    private void exeSDKCommand(Message msg){
    	
    	SDKBean _bean=(SDKBean)msg.obj;
    	String sdkKey=_bean.getSdkName();
    	SDKSup _sdkobj=sdks_map.get(sdkKey);
    	if(_sdkobj==null){
    		Log.e(TAG, "SDKManager exeSDKCommand not find sdkKey:"+sdkKey);
    	}else{
    		int type=_bean.getComndType();
    		_sdkobj.setNowComndType(type);
    		_sdkobj.setNowExeBean(_bean);
    		_sdkobj.setNowSeqID(msg.arg2);
	    	_sdkobj.exeSDKFun(type,_bean);
    	}
    }
    
    public void setHandler(Handler m_handler) {
                this.m_handler = m_handler;
    }
    
    public Handler getHandler(){
    	return m_handler;
    }
    
    /**
     * Sequence keys for addHanderCallBack, starting at 100000.
     */
    private int	m_seq	=SEQ_SIGBOTTOM_NUM;
	private static final int	SEQ_SIGBOTTOM_NUM	=100000;

	/**
	 * Returns values from 100000 up to Integer.MAX_VALUE - 1; once the counter reaches MAX_VALUE
	 * it resets and 100000 is returned again.
	 */
	private int m_getSeqKey() {
		if(m_seq>=Integer.MAX_VALUE)
			m_seq=SEQ_SIGBOTTOM_NUM;
		return m_seq++;
	}

	/**
	 * activity call back
	 */
	public void activityOnStop(){
		// Forwards to each adapter in HashMap order, not registration order; the lifecycle methods
		// below do the same.
		Set<Map.Entry<String, SDKSup>> _set = sdks_map.entrySet();//通过entryset来实现  
	    Iterator<Map.Entry<String, SDKSup>> iterator = _set.iterator();//通过迭代器实现  
	    while (iterator.hasNext()) {  
	    	Map.Entry<String, SDKSup> entry = iterator.next();//取得每个元素  
	    	entry.getValue().activityOnStop();
	    }   
	}
	public void activityOnResume(){
		Set<Map.Entry<String, SDKSup>> _set = sdks_map.entrySet();//通过entryset来实现  
	    Iterator<Map.Entry<String, SDKSup>> iterator = _set.iterator();//通过迭代器实现  
	    while (iterator.hasNext()) {
	    	Map.Entry<String, SDKSup> entry = iterator.next();//取得每个元素  
	    	entry.getValue().activityOnResume();
	    }   
	}
	public void activityOnPause(){
		Set<Map.Entry<String, SDKSup>> _set = sdks_map.entrySet();//通过entryset来实现  
	    Iterator<Map.Entry<String, SDKSup>> iterator = _set.iterator();//通过迭代器实现  
	    while (iterator.hasNext()) {  
	    	Map.Entry<String, SDKSup> entry = iterator.next();//取得每个元素  
	    	entry.getValue().activityOnPause();
	    }   
	}
	public void activityOnStart(){
		Set<Map.Entry<String, SDKSup>> _set = sdks_map.entrySet();//通过entryset来实现  
	    Iterator<Map.Entry<String, SDKSup>> iterator = _set.iterator();//通过迭代器实现  
	    while (iterator.hasNext()) {  
	    	Map.Entry<String, SDKSup> entry = iterator.next();//取得每个元素  
	    	entry.getValue().activityOnStart();
	    }   
	}
	public void activityOnDestroy(){
		Set<Map.Entry<String, SDKSup>> _set = sdks_map.entrySet();//通过entryset来实现  
	    Iterator<Map.Entry<String, SDKSup>> iterator = _set.iterator();//通过迭代器实现  
	    while (iterator.hasNext()) {  
	    	Map.Entry<String, SDKSup> entry = iterator.next();//取得每个元素  
	    	entry.getValue().activityOnDestroy();
	    }   
	}
	public void activityOnCreate(){
		Set<Map.Entry<String, SDKSup>> _set = sdks_map.entrySet();//通过entryset来实现  
	    Iterator<Map.Entry<String, SDKSup>> iterator = _set.iterator();//通过迭代器实现  
	    while (iterator.hasNext()) {  
	    	Map.Entry<String, SDKSup> entry = iterator.next();//取得每个元素  
	    	entry.getValue().activityOnCreate();
	    }   
	}
	public void activityOnActivityResult(int requestCode, int resultCode, Intent data) {
		Set<Map.Entry<String, SDKSup>> _set = sdks_map.entrySet();//通过entryset来实现  
	    Iterator<Map.Entry<String, SDKSup>> iterator = _set.iterator();//通过迭代器实现  
	    while (iterator.hasNext()) {  
	    	Map.Entry<String, SDKSup> entry = iterator.next();//取得每个元素  
	    	entry.getValue().activityOnActivityResult(requestCode, resultCode, data);
	    } 
	    
	    
	}

	/**
	 * Result codes are 1 for success, 2 for cancel and 3 for failure; a cancel always reports
	 * error code 0.
	 */
	public boolean onSuccess(SDKSup _sdk){
		return m_onSDKRequest(1,_sdk,0,null);
	}

	public boolean onSuccess(SDKSup _sdk,SDKRequestBean _req){
		return m_onSDKRequest(1,_sdk,0,_req);
	}

	public boolean onFailed(SDKSup _sdk,int errorcode){
		return m_onSDKRequest(3,_sdk,errorcode,null);
	}
	
	public boolean onCancel(SDKSup _sdk,int code){
		return m_onSDKRequest(2,_sdk,0,null);
	}

	private boolean m_onSDKRequest(SDKSup _sdk,SDKRequestBean _bean){
		_bean.setSdkName(_sdk.getSdkName());	
		return onSDKRequest(_bean);
	}

	/**
	 * Copies seq id, command type and bean from the adapter before clearExeState, so the report
	 * keeps them while the adapter is free for its next command. A null request is replaced by an
	 * empty one.
	 */
	private boolean m_onSDKRequest(int resultCode,SDKSup _sdk,int errorcode,SDKRequestBean _req){
		if(_req==null){
			_req=new SDKRequestBean();
		}
		_req.setResultCode(resultCode);
		_req.setErrorCode(errorcode);
		_req.setSeqID(_sdk.getNowSeqID());
		_req.setComndType(_sdk.getNowComndType());	
		_req.setBean(_sdk.getNowExeBean());
		_sdk.clearExeState();
		return m_onSDKRequest(_sdk,_req);
	}
	
	/**
	 * Counts the request and converts it to JSON on the calling thread; only the native call runs
	 * through the thread listener. Always returns true.
	 */
	public boolean onSDKRequest(SDKRequestBean _bean){ 
		
		SDKStatistics.getInstance().sdkRequestStatistics(_bean); 
		final String _strJson =JSONHelper.toJSON(_bean);
		m_threadListener.runThread(new Runnable(){
			@Override
			public void run() {
				SDKManager.onSDKRequest(_strJson);	
			}
		});
		return true;
	}
	
	/**
	 * Posts nothing when no exit listener is set.
	 */
	public static void onExitGame(){
		if(SDKManager.getInstance().getExitGameListener()!=null){
			Message msg = new Message();
			msg.what = HANDER_MSG_SDKMANAGER;
			msg.arg1 = HANDER_MSG1_EXITGAME;	
			SDKManager.getInstance().m_handler.sendMessage(msg);
		}
	}
	
	/**
	 * A string that does not parse leaves the previous player bean in place.
	 */
	public static void setMyPlayerBean(String data){
		try {
			PlayerBean _bean=JSONHelper.parseObject(data, PlayerBean.class);
			SDKManager.getInstance().myPlayerBean=_bean;
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The JSON must carry "comndType". If it does not parse, the type stays 0 and the default
	 * branch treats it as a plain SDK command; a bean that does not parse is sent as an empty
	 * plain SDK command. The type picks both the bean class and the message action. The returned
	 * id travels in arg2 and becomes the SDK's seq id.
	 */
	public static int sendSDKComnd(String _str,int luaHander){
		SDKBean _bean=null;
		Message msg=new Message();
		
		JSONObject jo = null;
		int comndtype=0;
		try {
			jo = new JSONObject(_str);
			comndtype=jo.getInt("comndType");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Class<? extends SDKBean> _class;
		
		// CREATEORDER and PAY both parse into SDKPayBean. BUYGOODS goes to GoodsBuyManager rather
		// than straight to an adapter, and INIT goes to initSDKWithKeyName.
		switch(comndtype){
		case SDKCOMND_TYPE_INIT:
			_class=SDKBean.class;
			msg.what=HANDER_MSG_SDKMANAGER;
			msg.arg1=HANDER_MSG1_INIT;
			break;
		case SDKCOMND_TYPE_SHARE:
			_class=SDKShareBean.class;
			msg.what=HANDER_MSG_SDKMANAGER;
			msg.arg1=HANDER_MSG1_SDKEXE;
			break;
		case SDKCOMND_TYPE_PAY:
			_class=SDKPayBean.class;
			msg.what=HANDER_MSG_SDKMANAGER;
			msg.arg1=HANDER_MSG1_SDKEXE;
			break;
		case SDKCOMND_TYPE_CREATEORDER:
			_class=SDKPayBean.class;
			msg.what=HANDER_MSG_SDKMANAGER;
			msg.arg1=HANDER_MSG1_SDKEXE;
			break;
		case SDKCOMND_TYPE_LOGIN:
			_class=SDKBean.class;
			msg.what=HANDER_MSG_SDKMANAGER;
			msg.arg1=HANDER_MSG1_SDKEXE;
			break;
		case SDKCOMND_TYPE_BUYGOODS:
			_class=GoodsBean.class;
			msg.what=HANDER_MSG_SDKMANAGER;
			msg.arg1=HANDER_MSG1_BUYGOODS;
			break;
		default:
			_class=SDKBean.class;
			msg.what=HANDER_MSG_SDKMANAGER;
			msg.arg1=HANDER_MSG1_SDKEXE;
				break;
		}
		
		try {
			_bean = JSONHelper.parseObjectWithJo(jo, _class);
		} catch (JSONException e) {
			e.printStackTrace();
			_bean=new SDKBean();
			msg.arg1=HANDER_MSG1_SDKEXE;
		}
		
		// The Lua handler travels on the bean; GoodsBuyManager reads it for BUYGOODS, and 0 from
		// the one-argument overload means no Lua callback there.
		_bean.setLua_hanldlerID(luaHander);
		int _seqID=getCommandSeqID();
		msg.obj=_bean;
		msg.arg2=_seqID;
		SDKManager.getInstance().m_handler.sendMessage(msg);
		return _seqID;
	}
	
	public static int sendSDKComnd(String _str){
		return sendSDKComnd(_str,0);
	}
	
	private static int	_execommand_seqid	=1;
	/**
	 * Command ids start at 1 and wrap back to 1 in the same way as m_getSeqKey, so the largest id
	 * returned is Integer.MAX_VALUE - 1.
	 */
	private static int getCommandSeqID(){
		if(_execommand_seqid>=Integer.MAX_VALUE)
			_execommand_seqid=1;
		return _execommand_seqid++;
	}

	public ExitGameListener getExitGameListener() {
		return m_exitGameListener;
	}

	public void setExitGameListener(ExitGameListener m_exitGameListener) {
		this.m_exitGameListener = m_exitGameListener;
	}

	public Application getMainApplication() {
		return mainApplication;
	}

	/**
	 * Loads the plist from the application's assets when no activity has done so yet.
	 */
	public void setMainApplication(Application mainApplication) {
		this.mainApplication = mainApplication;
		
	    initChannelPlist();
	}

	public PlayerBean getMyPlayerBean() {
		return myPlayerBean;
	}
}
