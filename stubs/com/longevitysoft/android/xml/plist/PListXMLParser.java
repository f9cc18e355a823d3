package com.longevitysoft.android.xml.plist;

import com.dd.plist.NSDictionary;
import com.dd.plist.NSObject;
import com.dd.plist.PropertyListParser;
import com.longevitysoft.android.xml.plist.domain.Dict;
import com.longevitysoft.android.xml.plist.domain.PList;
import com.longevitysoft.android.xml.plist.domain.PListObject;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the plist parser's class of this name, which Maven Central does not serve. The
 * parsing is handed on to dd-plist; the handler receives the parsed document.
 */
public class PListXMLParser {

	private PListXMLHandler m_handler=null;

	public void setHandler(PListXMLHandler _handler){
		this.m_handler=_handler;
	}

	public void parse(InputStream _is) throws IOException{
		NSObject _root;
		try {
			_root=PropertyListParser.parse(_is);
		} catch (IOException e) {
			throw e;
		} catch (Exception e) {
			throw new IOException(e);
		}
		m_handler.m_plist=new PList(_root instanceof NSDictionary?new Dict((NSDictionary)_root):new PListObject());
	}
}
