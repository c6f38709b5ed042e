/*
 * Loads a native library and declares its entry points; findModule logs the given name, then
 * passes it as the only string, with one zero long, to callApi64mLS.
 */
package jp.dalvavel.core;

import jp.dalvavel.logging.Logger;

public class AppMain{
	static {    
		// Runs once when the class loads, so every native method below can be bound before its
		// first call.
		System.loadLibrary("proxy");
	}
	static public native long initMulti(int num);
	static public native void stepMulti(long handle);
	static public native void quitMulti(long handle);

	static public native long callApi64mLL(long tid,int api,long[] lval,int lcnt);
	static public native long callApi64mLS(long tid,int api,long[] lval,int lcnt,String[] sval,int scnt);
	static public long findModule(long tid,String s){
		long retval;
		long[] n=new long[]{0};
		
		String[] sval=new String[]{s};
		Logger.log("findModule="+s);
		retval=callApi64mLS(tid,28800,n,1,sval,1);
		
		return retval;
	}
	
}
