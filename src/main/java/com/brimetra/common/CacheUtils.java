/*
 * Static helpers store and read boolean, int and string values in one shared-preferences file
 * named by SP_NAME, so a value saved under a key by a put method is read back by the matching get
 * method; a key that is missing yields false, 0 or an empty string.
 */
package com.brimetra.common;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class CacheUtils {

	/**
	 * Every accessor opens this one file name, so all keys of all three types share a single
	 * namespace.
	 */
	public static final String SP_NAME="content_data";
	private static FileOutputStream fos;
	private static ByteArrayOutputStream baos;
	private static FileInputStream fis;

	public static boolean getBoolean(Context context,String key){

		SharedPreferences sp=context.getSharedPreferences(SP_NAME,context.MODE_PRIVATE);
		return sp.getBoolean(key, false);
	}
	//存储boolean节点值
	public static void putBoolean(Context context,String key,boolean value){
		SharedPreferences sp=context.getSharedPreferences(SP_NAME,context.MODE_PRIVATE);
		// apply updates the in-memory copy at once and writes to disk in the background, returning
		// no result.
		sp.edit().putBoolean(key, value).apply();
	}
	//读取int节点的值
	public static Integer getInt(Context context,String key){
		SharedPreferences sp=context.getSharedPreferences(SP_NAME,context.MODE_PRIVATE);
		// The stored int is boxed into an Integer, so callers get a non-null value, 0 when the key
		// is missing.
		return sp.getInt(key, 0);
	}
	//存储int节点值
	public static void putInt(Context context,String key,int value){
		SharedPreferences sp=context.getSharedPreferences(SP_NAME,context.MODE_PRIVATE);
		sp.edit().putInt(key, value).apply();
	}

	/*
	* 缓存字符串
	* @param context
	* @param key
	* @param value
	* */
	public static void putString(Context context,String key,String value){
		// The file is opened here with the multi-process flag, while the other accessors use
		// private mode.
		SharedPreferences sp=context.getSharedPreferences(SP_NAME,context.MODE_MULTI_PROCESS);
		sp.edit().putString(key,value).apply();
	}

	public static String getString(Context context, String key){
		SharedPreferences sp=context.getSharedPreferences(SP_NAME,context.MODE_PRIVATE);
		return sp.getString(key,"");
	}


}
