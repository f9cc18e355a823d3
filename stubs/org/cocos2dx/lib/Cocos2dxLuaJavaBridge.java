package org.cocos2dx.lib;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Stand-in for the cocos2d-x engine's bridge into Lua, which is not served. It prints each call and
 * keeps what each Lua handler received and which handlers were released.
 */
public class Cocos2dxLuaJavaBridge {

	public static final HashMap<Integer, ArrayList<String>> received=new HashMap<Integer, ArrayList<String>>();
	public static final HashSet<Integer> released=new HashSet<Integer>();

	public static void callLuaFunctionWithString(int _handler,String _data){
		System.out.println("Lua handler "+_handler+" <- "+_data);
		received.computeIfAbsent(_handler, k -> new ArrayList<String>()).add(_data);
	}

	public static void releaseLuaFunction(int _handler){
		System.out.println("Lua handler "+_handler+" released");
		released.add(_handler);
	}
}
