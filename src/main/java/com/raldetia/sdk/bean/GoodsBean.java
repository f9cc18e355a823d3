package com.raldetia.sdk.bean;

/**
 * Goods that Lua asks to buy; the price is an integer string.
 */
public class GoodsBean extends SDKBean {

	private String name;
	private String price;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}
}
