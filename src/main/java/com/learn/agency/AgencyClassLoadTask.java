package com.learn.agency;

class AgencyClassLoadTask extends Thread {

    final AgencyClassActivity activity;
    
    AgencyClassLoadTask(final AgencyClassActivity activity)
    {
	this.activity = activity;
    }
    
    @Override
    public void run()
    {
	super.run();
	try 
	{
	    this.activity.typeItems = this.activity.loadTypeList();
	    this.activity.cityItems = this.activity.typeItems.get(0).getCityItems(); 
	    this.activity.stateItems = this.activity.typeItems.get(0).getStateItems();  
	    
	    this.activity.refreshHandler.post(activity.refreshTask);
	} catch (Exception e)
	{
	} 
	
	if (this.activity.progressDialog != null) {
	    this.activity.progressDialog.dismiss();
	}
    }
}
