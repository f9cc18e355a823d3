/*
 * Carries the target SDK name, the command type, two strings that the init command uses as app id
 * and key, and the Lua handler id that results return to. Subclasses add fields for pay and share
 * commands.
 */
package com.raldetia.sdk.bean;

/**
 * A command from Lua to one SDK; JSON keys are named like the fields.
 */
public class SDKBean {

	private String sdkName;
	private int comndType;
	private String softcode;
	private String keys;
	/**
	 * The tests see this equal to the handler number passed to sendSDKComnd.
	 */
	private int lua_hanldlerID;

	public String getSdkName() {
		return sdkName;
	}

	public void setSdkName(String sdkName) {
		this.sdkName = sdkName;
	}

	public int getComndType() {
		return comndType;
	}

	public void setComndType(int comndType) {
		this.comndType = comndType;
	}

	public String getSoftcode() {
		return softcode;
	}

	public void setSoftcode(String softcode) {
		this.softcode = softcode;
	}

	public String getKeys() {
		return keys;
	}

	public void setKeys(String keys) {
		this.keys = keys;
	}

	public int getLua_hanldlerID() {
		return lua_hanldlerID;
	}

	public void setLua_hanldlerID(int lua_hanldlerID) {
		this.lua_hanldlerID = lua_hanldlerID;
	}
}
