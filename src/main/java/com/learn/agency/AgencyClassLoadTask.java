/*
 * Background thread that loads the type list and takes the main and sub types of its first group
 * as the city and state items, then posts refreshTask.
 */
package com.learn.agency;

import com.peldetra.model.TypeGroup;

class AgencyClassLoadTask extends Thread {

    final AgencyClassActivity activity;
    
    AgencyClassLoadTask(final AgencyClassActivity activity)
    {
	this.activity = activity;
    }
    
    @Override
    public void run()
    {
	// Any exception, including an empty type list at get(0), skips the post to refreshHandler, but
	// the progress dialog below is dismissed in both cases.
	super.run();
	try 
	{
	    this.activity.typeItems = this.activity.loadTypeList();
	    this.activity.cityItems = ((TypeGroup) this.activity.typeItems.get(0)).getMainTypes(); 
	    this.activity.stateItems = ((TypeGroup) this.activity.typeItems.get(0)).getSubTypes();  
	    
	    this.activity.refreshHandler.post(activity.refreshTask);
	} catch (Exception e)
	{
	} 
	
	if (this.activity.progressDialog != null) {
	    this.activity.progressDialog.dismiss();
	}
    }
}
