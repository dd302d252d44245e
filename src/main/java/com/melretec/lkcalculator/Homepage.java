/*
 * Launcher screen. One click listener is shared by the three buttons and tells them apart by view
 * id, and each button starts its own input screen with an Intent. Nothing is passed in the Intent,
 * so each input screen opens empty.
 */
package com.melretec.lkcalculator;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Launcher screen. Its three buttons lead to the three input screens.
 */
public class Homepage extends Activity 
{

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.homepage);
		
		 // A single anonymous listener serves all three buttons, so adding a screen means adding a
		 // case here and registering its button below.
		 View.OnClickListener gestore = new View.OnClickListener()
         {
                 @Override
                 public void onClick(View v)
                 {
                         // An id with no matching case falls through the switch and starts
                         // nothing.
                         switch(v.getId())
                         {
                         case R.id.bCastleVSCastle:
                                 startActivity(new Intent(getApplicationContext(), CastleVSCastle.class));
                                 break;
                         case R.id.bCastleVSFortress:
                                 startActivity(new Intent(getApplicationContext(), CastleVSFortress.class));
                                 break;
                         case R.id.bFortressVSFortress:
                                 startActivity(new Intent(getApplicationContext(), FortressVSFortress.class));
                                 break;
                         }
                 }
         };
         
         // The content view has to be set first, or these lookups return null.
         findViewById(R.id.bCastleVSCastle).setOnClickListener(gestore);
         findViewById(R.id.bCastleVSFortress).setOnClickListener(gestore);
         findViewById(R.id.bFortressVSFortress).setOnClickListener(gestore);
	}
}
