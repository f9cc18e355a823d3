package com.raldetia.sdk.example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.raldetia.game.ShadowSDKManager;
import com.raldetia.sdk.SDKManager;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's example: starts the game and plays the Lua side once, setting the player and buying
 * one item through "zfb", then prints what the Lua handler and the native side received.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {

	@Test
	public void play(){
		Robolectric.buildActivity(GameActivity.class).setup();
		SDKManager.setMyPlayerBean("{\"id\":1001,\"userName\":\"player1\"}");
		SDKManager.sendSDKComnd("{\"comndType\":8,\"name\":\"gold\",\"price\":\"6\"}", 1);
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("Lua handler 1 received: "+Cocos2dxLuaJavaBridge.received.get(1));
		System.out.println("native side received: "+ShadowSDKManager.received);
	}
}
