/*
 * Builds the main screen as a four-tab TabHost: Alarm hosts ViewGroupOrganizer, Delen reuses that
 * same intent, and Doneer and Over open their own activities. Tab indicators are custom TextViews
 * held in fields, so onTabChanged can restyle them by tag name: the selected one gets its selected
 * image and white text, and the rest get their plain image and black text. Two indicators get
 * their own click listeners. Alarm either switches back to itself or, when already shown, rewinds
 * ViewGroupOrganizer's history to its first view. Delen opens a share dialog that starts one of
 * two share activities after a network check.
 */
package com.rentevel.donateandalarm;

import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TabHost;
import android.widget.TextView;

public class HomeActivity extends TabActivity implements TabHost.OnTabChangeListener {
	
	/**
	 * Indicator view for each tab, restyled in onTabChanged.
	 */
	private TabHost tabHost=null;
	private TextView txtHome=null;
	private TextView txtDoneer=null;
	private TextView txtDelen=null;
	private TextView txtOver=null;
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.tabs);
		
		// Get TabHost from TabActivity
		tabHost = (TabHost)findViewById(android.R.id.tabhost);
        // Both are reused for every tab; Delen is added while intent still points to
        // ViewGroupOrganizer.
        TabHost.TabSpec spec;
        Intent intent;

        // Create an Intent to launch an Activity for the tab (to be reused)
        intent = new Intent().setClass(this, ViewGroupOrganizer.class);

        // Initialize a TabSpec for each tab and add it to the TabHost
        txtHome=new TextView(this);
        txtHome.setTypeface(CommanClass.SetCustomFont(getResources()));
        txtHome.setText("Alarm");
        txtHome.setTextColor(getResources().getColor(R.color.White));
        txtHome.setBackgroundResource(R.drawable.img_tab_home_selected);
        // Size 20 in sp scales with the user's font setting.
        txtHome.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        txtHome.setGravity(Gravity.CENTER);
        // The tag "Alarm" is the name onTabChanged later compares against.
        spec = tabHost.newTabSpec("Alarm").setIndicator(txtHome).setContent(intent);
        
        tabHost.addTab(spec);
        
        // Share tab; its click opens the share dialog instead of the content
        txtDelen=new TextView(this);
        txtDelen.setTypeface(CommanClass.SetCustomFont(getResources()));
        txtDelen.setText("Delen");
        txtDelen.setTextColor(getResources().getColor(R.color.Black));
        txtDelen.setBackgroundResource(R.drawable.img_tab_doneer);
        txtDelen.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        txtDelen.setGravity(Gravity.CENTER);
        // Given the same ViewGroupOrganizer intent as the Alarm tab, since addTab needs some
        // content for each tab.
        spec = tabHost.newTabSpec("Delen").setIndicator(txtDelen).setContent(intent);
       
        tabHost.addTab(spec);
        
     // Create an Intent to launch an Activity for the tab (to be reused)
        intent =  new Intent().setClass(this, Doneer.class);

        // Initialize a TabSpec for each tab and add it to the TabHost
        txtDoneer=new TextView(this);
        txtDoneer.setText("Doneer");
        txtDoneer.setTypeface(CommanClass.SetCustomFont(getResources()));
        txtDoneer.setTextColor(getResources().getColor(R.color.Black));
        txtDoneer.setBackgroundResource(R.drawable.img_tab_doneer);
        txtDoneer.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        txtDoneer.setGravity(Gravity.CENTER);
        spec = tabHost.newTabSpec("Doneer").setIndicator(txtDoneer).setContent(intent);
       
        tabHost.addTab(spec);
        
        // Create an Intent to launch an Activity for the tab (to be reused)
        intent =  new Intent().setClass(this, Over.class);
        
        // Initialize a TabSpec for each tab and add it to the TabHost
        txtOver=new TextView(this);
        txtOver.setTypeface(CommanClass.SetCustomFont(getResources()));
        txtOver.setText("Over");
        txtOver.setTextColor(getResources().getColor(R.color.Black));
        txtOver.setBackgroundResource(R.drawable.img_tab_over);
        txtOver.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        txtOver.setGravity(Gravity.CENTER);
        spec = tabHost.newTabSpec("Over").setIndicator(txtOver).setContent(intent);
       
        tabHost.addTab(spec);

        //set current tab is home
        tabHost.setCurrentTab(0);
        
        
        // Replacing the first indicator's click listener takes over the widget's own tab
        // switching, so this handler decides what a tap does.
        tabHost.getTabWidget().getChildAt(0).setOnClickListener(new View.OnClickListener() 
		{
			
			@Override
			public void onClick(View v)
			{				
				if(tabHost.getCurrentTab()==0){
					// go back to the first view in the history
					while (ViewGroupOrganizer.history.size() > 1){
					   ViewGroupOrganizer.history.remove(ViewGroupOrganizer.history.size()-1);
					   ViewGroupOrganizer.group.setContentView(ViewGroupOrganizer.history.get(ViewGroupOrganizer.history.size()-1));
					}
				}
				else{
					// Selecting tab 0 fires onTabChanged, which restyles the indicators.
					tabHost.setCurrentTab(0);
				}
			}
		});
        tabHost.getTabWidget().getChildAt(1).setOnClickListener(new View.OnClickListener() 
		{
			
			@Override
			public void onClick(View view1)
			{
				ShareAlertdialog();
			}
		});
        
        // Registered after setCurrentTab(0), so the starting looks come from the setup above,
        // where only Alarm gets the selected image and white text.
        tabHost.setOnTabChangedListener(this);
	}
	
	/**
	 * This function is used to display share dialog.
	 */
	@SuppressWarnings("deprecation")
	public void ShareAlertdialog()
	{
		// Item indexes follow this order: 0 for the first entry, 1 for the second.
		final CharSequence[] items = {"Facebook", "Twitter"};
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Delen via");
		// A null listener just closes the dialog.
		builder.setNegativeButton("Annuleer", null);
		
		builder.setItems(items, new DialogInterface.OnClickListener() 
		{
		    public void onClick(DialogInterface dialog, int item) 
		    {
		      if(item==0)
		      {
		    	  // Starts the share activity only when CheckNetwork returns true; otherwise this
		    	  // click starts nothing here.
		    	  if(CommanClass.CheckNetwork(HomeActivity.this)==true)
					{
						//Go to FaceBook Activity
						Intent mIntent = new Intent(HomeActivity.this, Share_On_Facebook.class);
						// The first share activity gets this action string, the second an empty
						// one.
						mIntent.setAction("FaceBookFromDelen");
						HomeActivity.this.startActivity(mIntent);
					}
		      }
		      else if(item==1)
		      {
		    	  if(CommanClass.CheckNetwork(HomeActivity.this)==true)
					{
						//Go to Twitter Activity
						Intent mIntent = new Intent(HomeActivity.this, Share_On_Twitter.class);
						mIntent.setAction("");
						HomeActivity.this.startActivity(mIntent);
					}
		      }
		    }
		});
	
		AlertDialog alert = builder.create();
		alert.show();
		
	}
	
	@Override
	public void onTabChanged(String nameOftab)
	{
		
		// nameOftab is the tag given in newTabSpec. Each of the four indicators is checked on its
		// own against its tag, so at most one gets its selected image and white text while the
		// rest are reset.
		if(nameOftab.equals("Alarm"))
		{
			txtHome.setBackgroundResource(R.drawable.img_tab_home_selected);
			txtHome.setTypeface(CommanClass.SetCustomFont(getResources()));
			txtHome.setTextColor(getResources().getColor(R.color.White));
		}
		else
		{
			txtHome.setBackgroundResource(R.drawable.img_tab_home);
			txtHome.setTypeface(CommanClass.SetCustomFont(getResources()));
			txtHome.setTextColor(getResources().getColor(R.color.Black));
		}
		if(nameOftab.equals("Doneer"))
		{
			txtDoneer.setBackgroundResource(R.drawable.img_tab_doneer_selected);
			txtDoneer.setTypeface(CommanClass.SetCustomFont(getResources()));
			txtDoneer.setTextColor(getResources().getColor(R.color.White));
			
		}
		else
		{
			txtDoneer.setBackgroundResource(R.drawable.img_tab_doneer);
			txtDoneer.setTypeface(CommanClass.SetCustomFont(getResources()));
			txtDoneer.setTextColor(getResources().getColor(R.color.Black));
		}
		if(nameOftab.equals("Delen"))
		{
			// Delen uses the Doneer tab's images in both states.
			txtDelen.setBackgroundResource(R.drawable.img_tab_doneer_selected);
			txtDelen.setTypeface(CommanClass.SetCustomFont(getResources()));
			txtDelen.setTextColor(getResources().getColor(R.color.White));
			
		}
		else
		{
			txtDelen.setBackgroundResource(R.drawable.img_tab_doneer);
			txtDelen.setTypeface(CommanClass.SetCustomFont(getResources()));
			txtDelen.setTextColor(getResources().getColor(R.color.Black));
		}
		if(nameOftab.equals("Over"))
		{
			txtOver.setBackgroundResource(R.drawable.img_tab_over_selected);
			txtOver.setTypeface(CommanClass.SetCustomFont(getResources()));
			txtOver.setTextColor(getResources().getColor(R.color.White));
		}
		else
		{
			txtOver.setBackgroundResource(R.drawable.img_tab_over);
			txtOver.setTypeface(CommanClass.SetCustomFont(getResources()));
			txtOver.setTextColor(getResources().getColor(R.color.Black));
		}
		
	}

}
