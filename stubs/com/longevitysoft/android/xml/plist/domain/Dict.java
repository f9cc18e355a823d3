package com.longevitysoft.android.xml.plist.domain;

import com.dd.plist.NSDictionary;
import com.dd.plist.NSObject;

/**
 * Stand-in for the plist parser's dict: gives each value by its key, as dd-plist parsed it.
 */
public class Dict extends PListObject {

	private NSDictionary m_dict;

	public Dict(NSDictionary _dict){
		this.m_dict=_dict;
	}

	/**
	 * The value as a Java object (String, Integer, Map ...), or null for a missing key.
	 */
	public Object getValue(String _key){
		NSObject _value=m_dict.objectForKey(_key);
		return _value==null?null:_value.toJavaObject();
	}
}
