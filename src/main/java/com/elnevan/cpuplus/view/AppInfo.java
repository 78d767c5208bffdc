/*
 * Holds one mutable name string, which stays null until setAppname is called.
 */
package com.elnevan.cpuplus.view;

/**
 * One stage of the optimize screen, shown by its name.
 */
public class AppInfo {

	private String mAppname;

	public String getAppname() {
		return mAppname;
	}

	public void setAppname(String appname) {
		this.mAppname = appname;
	}
}
