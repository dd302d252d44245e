/*
 * Collects six troop counts for each of two sides, a wall level, a research tier and a night flag,
 * and forwards them to the lordknightscpp activity. onCreate must run first, because it binds
 * every view field that the other methods use. simula fills blank fields with "0", parses every
 * count, turns the checked boxes into one research number, reads the seek bar and sends everything
 * as intent extras. pulisci puts the form back to its blank state. The seek bar callbacks copy the
 * current wall level into a label, and the options menu opens Info.
 */
package com.melretec.lkcalculator;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

public class CastleVSCastle extends ActionBarActivity implements
SeekBar.OnSeekBarChangeListener
{
	/**
	 * Research checkboxes, read in this declaration order by simula, where a later checked box
	 * overrides an earlier one; CNotte is separate and only sets the night flag.
	 */
	CheckBox  CArmaiolo;
	CheckBox  CFabbro;
	CheckBox  CFrecceInf;
	CheckBox  CFrecceAvv;
	CheckBox  CProdArmi;
	CheckBox  CTempdFerro;
	CheckBox  CManiscalco;
	CheckBox  CAllCav;
	CheckBox  CCisterna;
	CheckBox  CNotte;

	
	/**
	 * Parsed counts for the A-prefixed and D-prefixed fields, overwritten on every simula call and
	 * read only inside it to build the intent extras.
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

	/**
	 * Night flag, recomputed from CNotte at the start of every simulation so that a previous run
	 * cannot leak into the next one.
	 */
	Boolean night_time = false;


	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);		           

		
		sMura = (SeekBar)findViewById(R.id.SMura);
		tValMura = (TextView)findViewById(R.id.tValMura);
		// Without this registration the wall label would never follow the seek bar.
		sMura.setOnSeekBarChangeListener(CastleVSCastle.this);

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

		CArmaiolo = (CheckBox) findViewById(R.id.CArmaiolo);
		CFabbro = (CheckBox) findViewById(R.id.CFabbro);
		CFrecceInf = (CheckBox) findViewById(R.id.CFrecceInf);
		CFrecceAvv = (CheckBox) findViewById(R.id.CFrecceavv);
		CProdArmi = (CheckBox) findViewById(R.id.CProdArmi);
		CTempdFerro = (CheckBox) findViewById(R.id.CTempdferro);
		CManiscalco = (CheckBox) findViewById(R.id.CManiscalco);
		CAllCav = (CheckBox) findViewById(R.id.CAllcav);
		CCisterna = (CheckBox) findViewById(R.id.CCisterna);
		CNotte = (CheckBox) findViewById(R.id.CNotte);
		
		// All boxes start unchecked, so a fresh screen gives research 0 and daytime.
		CArmaiolo.setChecked(false);
		CFabbro.setChecked(false);
		CFrecceInf.setChecked(false);
		CFrecceAvv.setChecked(false);
		CProdArmi.setChecked(false);
		CTempdFerro.setChecked(false);
		CManiscalco.setChecked(false);
		CAllCav.setChecked(false);
		CCisterna.setChecked(false);
		CNotte.setChecked(false);
		
	}

	public void simula(View view)
	{
		
		// An empty field is rewritten to "0" so that the parseInt calls below get a number instead
		// of an empty string; the user then sees the 0 in the field.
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
		
		// Each checked box overwrites the value, so the last checked box in this order wins. For
		// example, CFabbro plus CCisterna gives 10, and no box gives 0; 1 is never produced.
		int research = 0;
		if(CArmaiolo.isChecked())
		{
			research = 2;
		}
		if(CFabbro.isChecked())
		{
			research = 3;
		}
		if(CFrecceInf.isChecked())
		{
			research = 4;
		}
		if(CFrecceAvv.isChecked())
		{
			research = 5;
		}
		if(CProdArmi.isChecked())
		{
			research = 6;
		}
		if(CTempdFerro.isChecked())
		{
			research = 7;
		}
		if(CManiscalco.isChecked())
		{
			research = 8;
		}
		if(CAllCav.isChecked())
		{
			research = 9;
		}
		if(CCisterna.isChecked())
		{
			research = 10;
		}
		// Reset before reading the box so that an unchecked box always gives false.
		night_time = false;
		if(CNotte.isChecked())
		{
			night_time = true;
		}
		
		Log.i("main notte",String
				.valueOf(night_time));
		
		// Every field holds at least "0" at this point because of the blank-filling above.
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
		
		// The wall level comes from the seek bar itself, not from the label that mirrors it.
		int value = sMura.getProgress();
		
		// Every count and the research and wall values travel as String extras, while nightTime is
		// a boolean extra; the receiving activity must read each key with the matching type.
		Intent intent = new Intent(getBaseContext() , lordknightscpp.class);
		intent.putExtra("nightTime", night_time);
		intent.putExtra("research", String.valueOf(research));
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
		 * Blanks every input instead of writing zeros; the next simula turns the blanks back into
		 * "0".
		 */
		public void pulisci(View view) 
		{		
		CArmaiolo.setChecked(false);
		CFabbro.setChecked(false);
		CFrecceInf.setChecked(false);
		CFrecceAvv.setChecked(false);
		CProdArmi.setChecked(false);
		CTempdFerro.setChecked(false);
		CManiscalco.setChecked(false);
		CAllCav.setChecked(false);
		CCisterna.setChecked(false);
		CNotte.setChecked(false);
		
		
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
		
		
		// When the progress actually changes, this fires onProgressChanged, which resets the label
		// as well.
		sMura.setProgress(0);
		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser)
		{
			// Runs for user drags and for programmatic changes alike, so the label always shows
			// the current level.
			tValMura.setText(String.valueOf(progress));
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar)
		{
			
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar)
		{
			// Marks the last released position as secondary progress.
			seekBar.setSecondaryProgress(seekBar.getProgress());
		}
		
		@Override
		public boolean onCreateOptionsMenu(Menu menu)
		{
			MenuInflater inflater = getMenuInflater();
			inflater.inflate(R.menu.main, menu);
			// The menu comes from R.menu.main, and the result of the superclass call decides
			// whether it is shown.
			return super.onCreateOptionsMenu(menu);
			}
		@Override
		public boolean onOptionsItemSelected(MenuItem item) 
		{
			switch (item.getItemId()) 
			{
			// Only the info item is handled here, by opening Info; every other item goes to the
			// superclass.
			case R.id.info:
				Intent myIntent = new Intent(this,Info.class);
				startActivity(myIntent);
				return true;
				default:
			   return super.onOptionsItemSelected(item);
			}
		}
}
