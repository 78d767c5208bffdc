/*
 * The constructor sets the name, display value and image resource id, and no setter exists, so a
 * cell changes only by replacing its item.
 */
package com.elnevan.cpuplus.view;

/**
 * One grid cell: a name, a value shown as text and a drawable resource id for its image.
 */
public class GridViewItem {

	private String mName;
	private String mValue;
	private int mImgRID;

	public GridViewItem(String name, String value, int imgRID) {
		this.mName = name;
		this.mValue = value;
		this.mImgRID = imgRID;
	}

	public String getName() {
		return mName;
	}

	public String getValue() {
		return mValue;
	}

	public int getImgRID() {
		return mImgRID;
	}
}
