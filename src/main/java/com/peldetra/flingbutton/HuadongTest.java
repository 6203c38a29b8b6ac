/*
 * An activity that takes its setup from BaseActivity and, as a SlipListener, shows a short toast
 * of the switch's key followed by one fixed suffix when checked and another when unchecked.
 */
package com.peldetra.flingbutton;

import android.os.Bundle;
import android.widget.Toast;

import com.peldetra.BaseActivity;

public class HuadongTest extends BaseActivity implements SlipListener {
	
	
    @Override 
	public void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState); 
	} 
	 
	@Override
	public void onChanged(String strName, boolean CheckState) {
		if(CheckState == true) 
			Toast.makeText(this, strName + "\ufffd\ufffd\ufffd\ufffd...", Toast.LENGTH_SHORT).show();
	    else 
	    	Toast.makeText(this, strName + "\ufffd\u0631\ufffd\ufffd\ufffd...", Toast.LENGTH_SHORT).show(); 
			
		
	} 
}
