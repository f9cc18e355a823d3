/*
 * Player id and name; id stays 0 and userName null until they are set.
 */
package com.raldetia.sdk.bean;

/**
 * The player Lua sets with SDKManager.setMyPlayerBean.
 */
public class PlayerBean {

	private int id;
	private String userName;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
