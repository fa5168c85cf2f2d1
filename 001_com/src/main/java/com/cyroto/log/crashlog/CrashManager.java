/*
 * Lazily creates and caches a single CrashLogger; the method is synchronized so concurrent first
 * calls build only one, and a null context returns null.
 */
package com.cyroto.log.crashlog;

import android.content.Context;

public class CrashManager {
	
	private static CrashLogger sManager;
	
	public static synchronized CrashLogger getManager(Context context){
		if(context==null){
			return null;
		}
		if(sManager==null){
			sManager=new CrashLogger(context);
		}
		return sManager;
	}

}
