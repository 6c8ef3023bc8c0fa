/*
 * Empty screen: onCreate only runs the base setup and sets no layout.
 */
package com.raltedex;

import android.os.Bundle;

public class InToRechangerMonryActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);  
		 
	}

}
