/*
 * Formats num/total as a percentage rounded half-up to one decimal at most, so 1 of 3 gives
 * "33.3%".
 */
package com.elnevan.cpuplus.utils;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class Utils {

	
	public static String countPercent(int num,int total) {
		DecimalFormat df = new DecimalFormat("0%");
		df.setMaximumFractionDigits(1);  
		df.setRoundingMode(RoundingMode.HALF_UP);
		return df.format(num * 1.0 / total);
	}

}
