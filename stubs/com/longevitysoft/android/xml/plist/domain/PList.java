package com.longevitysoft.android.xml.plist.domain;

/**
 * Stand-in for the plist parser's parsed document.
 */
public class PList {

	private PListObject m_root;

	public PList(PListObject _root){
		this.m_root=_root;
	}

	public PListObject getRootElement(){
		return m_root;
	}
}
