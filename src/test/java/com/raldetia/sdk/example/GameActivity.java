/*
 * Connects the activity to SDKManager. A main-looper Handler passes every message to the manager,
 * and the thread listener posts runnables to that same handler, so commands and their results run
 * on one thread. onCreate sets the handler and listener, registers zfb and then hands over the
 * activity. Each later lifecycle callback calls the matching manager method after super.
 */
package com.raldetia.sdk.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.raldetia.game.ZfbSDK;
import com.raldetia.sdk.SDKManager;

/**
 * Does the game's activity's part: SDKManager's Handler and thread listener (the GL thread in the
 * game, the main looper here), the SDKs the game uses, and the activity's lifecycle.
 */
public class GameActivity extends Activity {

	/**
	 * Bound to the main looper, so the manager's work runs on the UI thread here.
	 */
	private Handler m_handler=new Handler(Looper.getMainLooper()){
		@Override
		public void handleMessage(Message msg) {
			SDKManager.getInstance().handleMessage(msg);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SDKManager _manager=SDKManager.getInstance();
		// Set before any command can arrive, because commands and callbacks are delivered through
		// this handler.
		_manager.setHandler(m_handler);
		_manager.setThreadListener(new SDKManager.HelperThreadListener(){
			@Override
			public void runThread(Runnable run) {
				m_handler.post(run);
			}
		});
		// Registered before setMainActivity, so that the wrapper exists when the activity is
		// handed over.
		_manager.regSDK("zfb", new ZfbSDK());
		_manager.setMainActivity(this);
		// Forwards the create event now that the registered SDKs and the activity are both in
		// place.
		_manager.activityOnCreate();
	}

	@Override
	protected void onStart() {
		super.onStart();
		SDKManager.getInstance().activityOnStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		SDKManager.getInstance().activityOnResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		SDKManager.getInstance().activityOnPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		SDKManager.getInstance().activityOnStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		SDKManager.getInstance().activityOnDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		SDKManager.getInstance().activityOnActivityResult(requestCode, resultCode, data);
	}
}
