/*
 * Extends BaseActModel with two interest strings and a list of GodData, exposed through getters
 * and setters that store and return the references unchanged.
 */
package com.raltedex.model;

import java.util.List;

public class GodModel extends BaseActModel {
	private String interest;
	private String interest_all;
	private List<GodData> data;

	public String getInterest() {
		return interest;
	}

	public void setInterest(String interest) {
		this.interest = interest;
	}

	public String getInterest_all() {
		return interest_all;
	}

	public void setInterest_all(String interest_all) {
		this.interest_all = interest_all;
	}

	public List<GodData> getData() {
		return data;
	}

	public void setData(List<GodData> data) {
		this.data = data;
	}
}
