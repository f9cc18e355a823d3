package com.longevitysoft.android.xml.plist.domain;

/**
 * Stand-in for the plist parser's element type: any parsed plist value.
 */
public class PListObject {
}
