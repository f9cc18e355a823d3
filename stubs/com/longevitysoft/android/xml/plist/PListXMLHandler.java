package com.longevitysoft.android.xml.plist;

import com.longevitysoft.android.xml.plist.domain.PList;

/**
 * Stand-in for the plist parser's handler: holds the document PListXMLParser parsed.
 */
public class PListXMLHandler {

	PList m_plist=null;

	public PList getPlist(){
		return m_plist;
	}
}
