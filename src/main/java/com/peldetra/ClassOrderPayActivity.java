/*
 * Activity that only runs BaseActivity's creation steps and sets no content view of its own.
 */
package com.peldetra;

import android.os.Bundle;

public class ClassOrderPayActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
	}

}
