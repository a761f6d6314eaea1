/*
 * Static information screen. onCreate sets a bold custom font on the title and a regular custom
 * font on fourteen text blocks, and makes two image icons clickable. A click on either icon opens
 * a fixed web page through an ACTION_VIEW intent. The page opens only when
 * CommanClass.CheckNetwork returns true for this activity; otherwise the click does nothing here.
 */
package com.rentevel.donateandalarm;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class Over extends Activity implements View.OnClickListener {

	private View viewfocus = null;

	/**
	 * Clickable icons; onClick tells them apart by reference.
	 */
	private ImageView imgFacebook = null;
	private ImageView imgTwitter = null;

	/**
	 * Text blocks used only in onCreate to apply the custom font.
	 */
	private TextView txtContent2=null;
	private TextView txtContent3=null;
	private TextView txtContent4=null;
	private TextView txtContent5=null;
	private TextView txtTitle=null;
	private TextView txtContent1=null;
	private TextView txtContent6=null;
	private TextView txtContent7=null;
	private TextView txtContent8=null;
	private TextView txtContent9=null;
	private TextView txtContent10=null;
	private TextView txtContent11=null;
	private TextView txtContent12=null;
	private TextView txtContent13=null;
	private TextView txtContent14=null;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	
	
			
			// The layout must be set before the findViewById calls below, or they would find no
			// views.
			setContentView(R.layout.xover);
			
			imgTwitter = (ImageView) findViewById(R.id.twitter);
			imgTwitter.setOnClickListener(this);

			imgFacebook = (ImageView) findViewById(R.id.facebook);
			imgFacebook.setOnClickListener(this);
		
			txtTitle=(TextView) findViewById(R.id.txt_title);
			// Only the title uses the bold font; each numbered text block uses the regular one.
			txtTitle.setTypeface(CommanClass.SetCustomFontBold(getResources()));
			
			txtContent1=(TextView) findViewById(R.id.txtContent1);
			txtContent1.setTypeface(CommanClass.SetCustomFont(getResources()));
			
			txtContent2=(TextView) findViewById(R.id.txtContent2);
			txtContent2.setTypeface(CommanClass.SetCustomFont(getResources()));
			
			txtContent3=(TextView) findViewById(R.id.txtContent3);
			txtContent3.setTypeface(CommanClass.SetCustomFont(getResources()));
			
			txtContent4=(TextView) findViewById(R.id.txtContent4);
			txtContent4.setTypeface(CommanClass.SetCustomFont(getResources()));
			
			txtContent5=(TextView) findViewById(R.id.txtContent5);
			txtContent5.setTypeface(CommanClass.SetCustomFont(getResources()));
			
			txtContent6=(TextView) findViewById(R.id.txtContent6);
			txtContent6.setTypeface(CommanClass.SetCustomFont(getResources()));
			
		txtContent7=(TextView) findViewById(R.id.txtContent7);
			txtContent7.setTypeface(CommanClass.SetCustomFont(getResources()));
			
			txtContent8=(TextView) findViewById(R.id.txtContent8);
			txtContent8.setTypeface(CommanClass.SetCustomFont(getResources()));
			
			txtContent9=(TextView) findViewById(R.id.txtContent9);
			txtContent9.setTypeface(CommanClass.SetCustomFont(getResources()));
			
			txtContent10=(TextView) findViewById(R.id.txtContent10);
			txtContent10.setTypeface(CommanClass.SetCustomFont(getResources()));
			
			txtContent11=(TextView) findViewById(R.id.txtContent11);
			txtContent11.setTypeface(CommanClass.SetCustomFont(getResources()));
			
			txtContent12=(TextView) findViewById(R.id.txtContent12);
			txtContent12.setTypeface(CommanClass.SetCustomFont(getResources()));
			
			txtContent13=(TextView) findViewById(R.id.txtContent13);
			txtContent13.setTypeface(CommanClass.SetCustomFont(getResources()));
			
			txtContent14=(TextView) findViewById(R.id.txtContent14);
			txtContent14.setTypeface(CommanClass.SetCustomFont(getResources()));
			

		
	
	}

	

	@Override
	public void onClick(View v) {
		// Any click from a view other than the two icons falls through both branches and is
		// ignored.
		if (v == imgFacebook) {

			// Both icon branches use the same network check before starting the browser intent.
			if (CommanClass.CheckNetwork(Over.this)) {
				Intent facebookIntent = new Intent(Intent.ACTION_VIEW,
						Uri.parse("http://www.facebook.com/ExampleCharity"));
				startActivity(facebookIntent);
			}
		} else if (v == imgTwitter) {

			// Same pattern as the branch above, with a different fixed page.
			if (CommanClass.CheckNetwork(Over.this)) {
				Intent twitterIntent = new Intent(Intent.ACTION_VIEW,
						Uri.parse("http://twitter.com/ExampleCharity"));
				startActivity(twitterIntent);
			}
		}
	}
}
