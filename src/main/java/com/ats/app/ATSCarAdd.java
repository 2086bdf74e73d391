/*
 * Activity that only displays the car_add layout when created.
 */
package com.ats.app;

import android.app.Activity;
import android.os.Bundle;

public class ATSCarAdd extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Android throws if an Activity skips super.onCreate.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.car_add);
	}

}
