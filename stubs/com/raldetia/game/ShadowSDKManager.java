package com.raldetia.game;

import com.raldetia.sdk.SDKManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;

/**
 * Stand-in for the game's native side of SDKManager.onSDKRequest(String), which the game's C++
 * code implements: a Robolectric shadow that prints and keeps each JSON text it receives.
 */
@Implements(SDKManager.class)
public class ShadowSDKManager {

	public static final ArrayList<String> received=new ArrayList<String>();

	@Implementation
	protected static boolean onSDKRequest(String data){
		System.out.println("native onSDKRequest <- "+data);
		received.add(data);
		return true;
	}
}
