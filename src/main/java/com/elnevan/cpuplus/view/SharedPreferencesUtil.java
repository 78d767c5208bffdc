package com.elnevan.cpuplus.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

/**
 * Static preference helpers. configName selects a private preferences file and itemName selects
 * the key within it.
 */
public class SharedPreferencesUtil {
	/**
	 * 删除配置文件
	 * @param con 
	 * @param configName
	 */
	public static void deleteAll(Context con,String configName){
		SharedPreferences sp = con.getSharedPreferences(configName, Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.clear();
		// commit() writes synchronously and blocks the calling thread until the change is stored.
		editor.commit();
	}
	/**
	 * 保存String 信息
	 * @param con 
	 * @param configName //配置文件名
	 * @param itemName //项目名
	 * @param info //要保存的String
	 */
	public static void saveString(Context con,String configName,String itemName,String info){
		SharedPreferences sp = con.getSharedPreferences(configName, Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putString(itemName, info);
		editor.commit();
	}
	/**
	 * 获取String 信息
	 * @param con 
	 * @param configName //配置文件名
	 * @param itemName //项目名
	 * @return
	 */
	public static String getString(Context con,String configName,String itemName){
		SharedPreferences sp = con.getSharedPreferences(configName, Context.MODE_PRIVATE);
		// Returns "" when the key is absent.
		return sp.getString(itemName, "");
	}
	/**
	  * 保存Long 信息
	  * @param con 
	  * @param configName //配置文件名
	  * @param itemName //项目名
	  * @param obj //要保存的long
	  */
	 public static void saveLong(Context con,String configName,String itemName,long obj){
		 SharedPreferences sp = con.getSharedPreferences(configName, Context.MODE_PRIVATE);
		 Editor editor = sp.edit();
		 editor.putLong(itemName, obj);
		 editor.commit();
	 }
	 /**
	  * 获取Long 信息
	  * @param con 
	  * @param configName //配置文件名
	  * @param itemName //项目名
	  * @return
	  */
	 public static long getLong(Context con,String configName,String itemName){
		 SharedPreferences sp = con.getSharedPreferences(configName, Context.MODE_PRIVATE);
		 // Returns 0 when the key is absent, so a stored 0 cannot be told apart from a missing
		 // key.
		 return sp.getLong(itemName, 0);
	 }
	 /**
	  * 保存int信息
	  * @param con
	  * @param configName
	  * @param itemName
	  * @param obj
	  */
	 public static void saveInteger(Context con, String configName, String itemName, int obj) {
 		SharedPreferences sp = con.getSharedPreferences(configName, Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putInt(itemName, obj);
		// Overwrites any earlier value under the same key.
		editor.commit();
	 }
	 /**
	  * 获取int信息
	  * @param con
	  * @param configName
	  * @param itemName
	  * @return
	  */
	 public static int getInteger(Context con, String configName, String itemName) {
	 	SharedPreferences sp = con.getSharedPreferences(configName, Context.MODE_PRIVATE);
		// Returns 0 when the key is absent. A key stored with another type makes getInt throw
		// ClassCastException.
		return sp.getInt(itemName, 0);
	 }
}
