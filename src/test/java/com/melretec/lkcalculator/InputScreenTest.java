/*
 * Robolectric checks run on each of the three input screens. They type into the twelve count
 * fields, move the walls slider, check the research boxes and press simula or pulisci, then read
 * the views back. The research boxes are touched only on the castle-against-castle screen.
 */
package com.melretec.lkcalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The fields, boxes and walls slider of the three input screens. */
@RunWith(RobolectricTestRunner.class)
public class InputScreenTest {

	/**
	 * The first six ids are the attacker's fields and the last six are the defender's, in the same
	 * unit order.
	 */
	static final int[] FIELDS = {R.id.TALance, R.id.TASpade, R.id.TAArchi, R.id.TABalestre, R.id.TACp, R.id.TACl,
			R.id.TDLance, R.id.TDSpade, R.id.TDArchi, R.id.TDBalestre, R.id.TDCp, R.id.TDCl};

	/**
	 * Only CastleVSCastle is tested with these boxes.
	 */
	static final int[] CASTLE_BOXES = {R.id.CArmaiolo, R.id.CFabbro, R.id.CFrecceInf, R.id.CFrecceavv, R.id.CProdArmi,
			R.id.CTempdferro, R.id.CManiscalco, R.id.CAllcav, R.id.CCisterna, R.id.CNotte};

	/**
	 * Java cannot create a generic array directly, so a raw Class array is made and the unchecked
	 * cast warning is silenced.
	 */
	@SuppressWarnings("unchecked")
	static final Class<? extends Activity>[] SCREENS = new Class[] {CastleVSCastle.class, CastleVSFortress.class,
			FortressVSFortress.class};

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void emptyFieldsBecomeZeroAndTheBattleStillRuns() throws Exception {
		for (Class<? extends Activity> screen : SCREENS) {
			Activity a = Robolectric.buildActivity(screen).setup().get();
			((EditText) a.findViewById(R.id.TACl)).setText("3");
			a.findViewById(R.id.simula).performClick();
			// After simula, every empty field shows "0", and the typed value is kept as it was.
			for (int id : FIELDS)
				assertEquals(id == R.id.TACl ? "3" : "0", text(a, id));
			// A battle with three attacker units and no defender ends after one round.
			assertEquals("Rounds: 1", BattleTest.shown(shadowOf(a).getNextStartedActivity())[0]);
		}
	}

	@Test
	public void sliderLabelFollowsAndPulisciClearsEverything() {
		for (Class<? extends Activity> screen : SCREENS) {
			Activity a = Robolectric.buildActivity(screen).setup().get();
			SeekBar walls = (SeekBar) a.findViewById(R.id.SMura);
			walls.setProgress(12);
			assertEquals("12", text(a, R.id.tValMura));
			((SeekBar.OnSeekBarChangeListener) a).onStopTrackingTouch(walls);
			assertEquals(12, walls.getSecondaryProgress());

			for (int id : FIELDS)
				((EditText) a.findViewById(id)).setText("7");
			boolean castle = screen == CastleVSCastle.class;
			if (castle)
				for (int id : CASTLE_BOXES)
					((CheckBox) a.findViewById(id)).setChecked(true);
			// pulisci empties the fields, clears the boxes and puts the slider and its label back
			// to 0.
			a.findViewById(R.id.pulisci).performClick();
			for (int id : FIELDS)
				assertEquals("", text(a, id));
			if (castle)
				for (int id : CASTLE_BOXES)
					assertFalse(((CheckBox) a.findViewById(id)).isChecked());
			assertEquals(0, walls.getProgress());
			assertEquals("0", text(a, R.id.tValMura));
		}
	}
}
