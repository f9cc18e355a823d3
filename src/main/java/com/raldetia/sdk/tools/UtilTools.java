package com.raldetia.sdk.tools;

/**
 * Switches the game sets before it starts SDKManager.
 */
public class UtilTools {

	private static boolean m_useQuickCocos=false;

	/**
	 * While true, SDKManager reads no config.plist.
	 */
	public static boolean isUseQuickCocos(){
		return m_useQuickCocos;
	}

	public static void setUseQuickCocos(boolean _use){
		m_useQuickCocos=_use;
	}
}
