/*
 * Returns true for the first call and for any call more than 1000 ms after the previous one, using
 * one timestamp shared by all callers.
 */
package com.evrovio.util;

/**双击处理工具
 *@功能描述 防止重复点击类
 */
public class DoubleClickUtils{
	private static long lastClickTime;
	
	public static boolean isFastDoubleClick() {  
	    long time = System.currentTimeMillis();  
	    boolean flag = true ;
	    // Calls at 5000 and 5800 ms give true then false; the time is stored either way, so a
	    // third at 6700 is also false.
	    if ( lastClickTime == 0 || time - lastClickTime > 1000) {  
	    	flag = true ;
	    	lastClickTime = time;  
	    }else{
	    	flag = false ;
	    	lastClickTime = time; 
	    }
	    return flag;  
	}
}
