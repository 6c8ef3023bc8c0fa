/*
 * Holds a week value received as a string plus a list of Bounty_DataModel entries, and converts
 * the week string to an int on read.
 */
package com.raltedex.model;

public class BountyActModel extends BaseActModel
{

	private String week;
	private java.util.List<Bounty_DataModel> data;

	/**
	 * Maps "1" to "4" to themselves and both "5" and "6" to 5, so a Saturday value of "6" also
	 * yields 5; "7", null or any other text yields 0.
	 */
	public int getWeek()
	{
		int currentIntWeek = 0;

		if (week != null)
		{
			if (week.equals("1"))// 星期一
			{
				currentIntWeek = 1;
			} else if (week.equals("2"))// 星期二
			{
				currentIntWeek = 2;
			} else if (week.equals("3"))// 星期三
			{
				currentIntWeek = 3;
			} else if (week.equals("4"))// 星期四
			{
				currentIntWeek = 4;
			} else if (week.equals("5") || week.equals("6"))// 星期五 六
			{
				currentIntWeek = 5;
			} else if (week.equals("7"))// 星期日
			{
				currentIntWeek = 0;
			}
		}
		return currentIntWeek;

	}

	public void setWeek(String week)
	{
		this.week = week;
	}

	public java.util.List<Bounty_DataModel> getData()
	{
		return data;
	}

	public void setData(java.util.List<Bounty_DataModel> data)
	{
		this.data = data;
	}
}
