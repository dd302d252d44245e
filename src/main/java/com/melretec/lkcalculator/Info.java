/*
 * Shows the info layout, whose home image starts Homepage when tapped. It then finishes this
 * activity, so going back from Homepage does not return here.
 */
package com.melretec.lkcalculator;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

public class Info extends Activity 
{

	private ImageView home;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.info);
		
		home=findViewById(R.id.home);
		
		 View.OnClickListener gestore = new View.OnClickListener()
         {
                 @Override
                 public void onClick(View v)
                 {
                         // The listener checks the view id, so only the home image reacts.
                         switch(v.getId())
                         {
                         case R.id.home:
                                 Intent myIntent = new Intent(getApplicationContext(), Homepage.class);
                                 startActivity(myIntent);
                                 // Finishing removes Info from the back stack after Homepage
                                 // starts.
                                 Info.this.finish();
                                 break;
                         }
                 }
         };
         
         home.setOnClickListener(gestore);
	}
}
