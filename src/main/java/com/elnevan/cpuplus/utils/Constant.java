package com.elnevan.cpuplus.utils;

/**
 * PERCENT is the message code the OptimizeActivity handler acts on.
 */
public class Constant {

	/**result code*/
	public final static int RESULT_CODE = 101; 
	
	/**resquest code*/
	public final static int RESULT_REQEUST_CODE = 100;
	
	/**clock  */
	public final static int CLOCK = 1;
	
	/**percent*/
	public final static int PERCENT = 2;
	
}
