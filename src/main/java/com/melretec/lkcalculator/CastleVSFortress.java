/*
 * Collects six troop counts for each of two sides, a wall level and a night flag, then launches
 * fortressCastle with them as intent extras. Unlike CastleVSCastle, it has no research checkboxes
 * and sends no research extra. onCreate binds the views and registers this class as the seek bar
 * listener, and it must run before simula or pulisci. simula fills blank fields with "0", parses
 * them and packs the extras. pulisci clears the form.
 */
package com.melretec.lkcalculator;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

public class CastleVSFortress extends ActionBarActivity implements
SeekBar.OnSeekBarChangeListener
{

	
	/**
	 * Parsed counts, assigned only in simula and read right away to build the extras.
	 */
	int Alance = 0;
	int Aspade = 0;
	int Aarchi = 0;
	int Abalestre = 0;
	int Acp = 0;
	int Acl = 0;
	int Dlance = 0;
	int Dspade = 0;
	int Darchi = 0;
	int Dbalestre = 0;
	int Dcp = 0;
	int Dcl = 0;
	
	TextView tValMura;
	SeekBar sMura;
	
	EditText TALance;
	EditText TASpade;
	EditText TAArchi;
	EditText TABalestre;
	EditText TACp;
	EditText TACl;
	EditText TDLance;
	EditText TDSpade;
	EditText TDArchi;
	EditText TDBalestre;
	EditText TDCp;
	EditText TDCl;

	CheckBox  CNotte;

	/**
	 * Recomputed from CNotte on every simulation.
	 */
	Boolean night_time = false;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.castlevsfortress);

		
		sMura = (SeekBar)findViewById(R.id.SMura);
		tValMura = (TextView)findViewById(R.id.tValMura);
		// Keeps tValMura in step with the seek bar through onProgressChanged.
		sMura.setOnSeekBarChangeListener(CastleVSFortress.this);

		TALance = (EditText) findViewById(R.id.TALance);
		TASpade = (EditText) findViewById(R.id.TASpade);
		TAArchi = (EditText) findViewById(R.id.TAArchi);
		TABalestre = (EditText) findViewById(R.id.TABalestre);
		TACp = (EditText) findViewById(R.id.TACp);
		TACl = (EditText) findViewById(R.id.TACl);
		TDLance = (EditText) findViewById(R.id.TDLance);
		TDSpade = (EditText) findViewById(R.id.TDSpade);
		TDArchi = (EditText) findViewById(R.id.TDArchi);
		TDBalestre = (EditText) findViewById(R.id.TDBalestre);
		TDCp = (EditText) findViewById(R.id.TDCp);
		TDCl = (EditText) findViewById(R.id.TDCl);


		// CNotte is the only checkbox on this screen; its initial state comes from the layout,
		// because it is not reset here.
		CNotte = (CheckBox) findViewById(R.id.CNotte);
		

		
		
	}

	public void simula(View view)
	{
		
		// Blank fields become "0" so that the parseInt calls below do not fail on an empty string.
		if(TALance.getText() == null || TALance.getText().toString().equals(""))
		{TALance.setText("0");}
		if(TASpade.getText() == null || TASpade.getText().toString().equals(""))
		{TASpade.setText("0");}
		if(TAArchi.getText() == null || TAArchi.getText().toString().equals(""))
		{TAArchi.setText("0");}
		if(TABalestre.getText() == null || TABalestre.getText().toString().equals(""))
		{TABalestre.setText("0");}
		if(TACp.getText() == null || TACp.getText().toString().equals(""))
		{TACp.setText("0");}
		if(TACl.getText() == null || TACl.getText().toString().equals(""))
		{TACl.setText("0");}
		if(TDLance.getText() == null || TDLance.getText().toString().equals(""))
		{TDLance.setText("0");}
		if(TDSpade.getText() == null || TDSpade.getText().toString().equals(""))
		{TDSpade.setText("0");}
		if(TDArchi.getText() == null || TDArchi.getText().toString().equals(""))
		{TDArchi.setText("0");}
		if(TDBalestre.getText() == null || TDBalestre.getText().toString().equals(""))
		{TDBalestre.setText("0");}
		if(TDCp.getText() == null || TDCp.getText().toString().equals(""))
		{TDCp.setText("0");}
		if(TDCl.getText() == null || TDCl.getText().toString().equals(""))
		{TDCl.setText("0");}
		

		// Reset first so that an unchecked box always yields false.
		night_time = false;
		if(CNotte.isChecked())
		{
			night_time = true;
		}
		
		Log.i("main notte",String
				.valueOf(night_time));
		
		// Each field holds at least "0" here because of the blank-filling above.
		Alance = Integer.parseInt(TALance.getText().toString());
		Aspade = Integer.parseInt(TASpade.getText().toString());
		Aarchi = Integer.parseInt(TAArchi.getText().toString());
		Abalestre = Integer.parseInt(TABalestre.getText().toString());
		Acp = Integer.parseInt(TACp.getText().toString());
		Acl = Integer.parseInt(TACl.getText().toString());
		Dlance = Integer.parseInt(TDLance.getText().toString());
		Dspade = Integer.parseInt(TDSpade.getText().toString());
		Darchi = Integer.parseInt(TDArchi.getText().toString());
		Dbalestre = Integer.parseInt(TDBalestre.getText().toString());
		Dcp = Integer.parseInt(TDCp.getText().toString());
		Dcl = Integer.parseInt(TDCl.getText().toString());
		
		int value = sMura.getProgress();
		
		// The counts and the wall level are sent as Strings and nightTime as a boolean, under the
		// same keys CastleVSCastle uses apart from research.
		Intent intent = new Intent(getBaseContext() , fortressCastle.class);
		intent.putExtra("nightTime", night_time);
		intent.putExtra("Mura", String.valueOf(value));
		intent.putExtra("Alance", String.valueOf(Alance));
		intent.putExtra("Aspade", String.valueOf(Aspade));
		intent.putExtra("Aarchi", String.valueOf(Aarchi));
		intent.putExtra("Abalestre", String.valueOf(Abalestre));
		intent.putExtra("Acp", String.valueOf(Acp));
		intent.putExtra("Acl", String.valueOf(Acl));
		intent.putExtra("Dlance", String.valueOf(Dlance));
		intent.putExtra("Dspade", String.valueOf(Dspade));
		intent.putExtra("Darchi", String.valueOf(Darchi));
		intent.putExtra("Dbalestre", String.valueOf(Dbalestre));
		intent.putExtra("Dcp", String.valueOf(Dcp));
		intent.putExtra("Dcl", String.valueOf(Dcl));
		
		startActivity(intent);
	}
		/**
		 * Blanks the count fields, unchecks night and zeroes the wall level; a later simula turns
		 * the blanks into "0".
		 */
		public void pulisci(View view) 
		{		
		
		TALance.setText("");
		TASpade.setText("");
		TAArchi.setText("");
		TABalestre.setText("");
		TACp.setText("");
		TACl.setText("");
		TDLance.setText("");
		TDSpade.setText("");
		TDArchi.setText("");
		TDBalestre.setText("");
		TDCp.setText("");
		TDCl.setText("");
		CNotte.setChecked(false);
		
		
		// When the value changes, this triggers onProgressChanged, which resets the label too.
		sMura.setProgress(0);
		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser)
		{
			// Mirrors every progress change, whether it comes from the user or from code.
			tValMura.setText(String.valueOf(progress));
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar)
		{
			
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar)
		{
			// Records the released position as secondary progress.
			seekBar.setSecondaryProgress(seekBar.getProgress());
		}
		
		
}
