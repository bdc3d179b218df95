/*
 * Loads a string-array resource as a List.
 */
package cn.velmeno.shipper.lib.utils;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

public class ResUtils {

	private ResUtils() {
	}

	public static List<String> getStringsAsList(Context context, int arraysResId) {
		String[] strings = context.getResources().getStringArray(arraysResId);
		// Arrays.asList gives a fixed-size view over the array, so add and remove throw.
		return Arrays.asList(strings);
	}
}
