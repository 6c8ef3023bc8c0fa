/*
 * Turns a distance in metres into a display string in m or km.
 */
package com.raltedex.utils;

import android.text.TextUtils;

import com.raltedex.library.utils.SDFormatUtil;
import com.raltedex.library.utils.SDNumberUtil;

public class SDDistanceUtil
{

	/**
	 * Up to 1000 gives truncated metres (523.7 → "523m"), up to 100000 gives km to one decimal,
	 * and above that truncated km (250400 → "250km"). Zero, negative or NaN input gives "".
	 */
	public static String getFormatDistance(double distance)
	{
		String result = "";
		if (distance > 0 && distance <= 1000)
		{
			result = (int) distance + "m";
		}
		else if (distance > 1000 && distance <= 100000)
		{
			result = SDNumberUtil.round(distance / 1000.0, 1) + "km";
		}
		else if (distance > 100000)
		{
			result = (int) (distance / 1000.0) + "km";
		}
		return result;
	}

	public static String getKmDistanceString(int distanceM)
	{
		// A non-positive input or an empty formatted result gives "0.0km".
		if (distanceM > 0)
		{
			String strKmDistance = SDFormatUtil.formatNumberDouble(
					distanceM / 1000.0, 1);
			if (!TextUtils.isEmpty(strKmDistance))
			{
				return strKmDistance + "km";
			}
		}
		return "0.0km";
	}
}
