/*
 * Order data carried by one command and reused by the next: in the purchase test the same bean
 * instance goes to create-order and then to pay.
 */
package com.raldetia.sdk.bean;

/**
 * An order to create or pay.
 */
public class SDKPayBean extends SDKBean {

	private int gameid;
	private String customer;
	private String goodsname;
	/**
	 * A whole number; the purchase test expects the goods price "6" to arrive here as 6.
	 */
	private int money;
	private String orderLink;
	/**
	 * The purchase test expects the player id padded to eight digits (123 becomes 00000123),
	 * followed by at least eight more digits.
	 */
	private String orderno;

	public int getGameid() {
		return gameid;
	}

	public void setGameid(int gameid) {
		this.gameid = gameid;
	}

	public String getCustomer() {
		return customer;
	}

	public void setCustomer(String customer) {
		this.customer = customer;
	}

	public String getGoodsname() {
		return goodsname;
	}

	public void setGoodsname(String goodsname) {
		this.goodsname = goodsname;
	}

	public int getMoney() {
		return money;
	}

	public void setMoney(int money) {
		this.money = money;
	}

	public String getOrderLink() {
		return orderLink;
	}

	public void setOrderLink(String orderLink) {
		this.orderLink = orderLink;
	}

	public String getOrderno() {
		return orderno;
	}

	public void setOrderno(String orderno) {
		this.orderno = orderno;
	}
}
