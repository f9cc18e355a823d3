package com.raldetia.sdk.bean;

/**
 * A share command.
 */
public class SDKShareBean extends SDKBean {
}
