/*
 * Pairs an int tag key with a text value and resolves the key to a drawable resource id from the
 * app-level R class.
 */
package com.raltedex.model;

import com.baichuan.o2o.R;

public class Deal_tagsModel {

	private int k;
	private String v;

	public int getK() {
		return k;
	}

	public void setK(int k) {
		this.k = k;
	}

	public String getV() {
		return v;
	}

	public void setV(String v) {
		this.v = v;
	}
	/**
	 * Keys 0 to 9 each select one tag drawable, so k = 4 returns ic_tag_discount_tickets; any
	 * other key leaves icon at 0, which callers get back instead of a drawable id.
	 */
	public int getIcon(){
		int icon = 0;
		switch (k) {
		case 0:
			icon = R.drawable.ic_tag_free_lottery;
			break;
		case 1:
			icon = R.drawable.ic_tag_free_reservation;
			break;
		case 2:
			icon = R.drawable.ic_tag_multi_packages;
			break;
		case 3:
			icon = R.drawable.ic_tag_can_reservation;
			break;
		case 4:
			icon = R.drawable.ic_tag_discount_tickets;
			break;
		case 5:
			icon = R.drawable.ic_tag_expired_refund;
			break;
		case 6:
			icon = R.drawable.ic_tag_any_refund;
			break;
		case 7:
			icon = R.drawable.ic_tag_week_refund;
			break;
		case 8:
			icon = R.drawable.ic_tag_free_freight;
			break;
		case 9:
			icon = R.drawable.ic_tag_full_minus;
			break;
		
		}
		return icon;
	}

}
