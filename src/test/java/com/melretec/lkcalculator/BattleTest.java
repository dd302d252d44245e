/*
 * Robolectric tests that drive each input screen end to end. simulate fills the counts, walls
 * slider and research boxes, presses simula and returns the Intent it started. shown then builds
 * the result screen from that Intent and reads its rounds label and its 24 numbered text views.
 * The unit-rule test calls the nested army classes of the three result screens directly, with no
 * screens involved.
 */
package com.melretec.lkcalculator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Battles from an input screen to its result screen. Expected figures are worked out by hand from
 * the ratio tables and rules in the result screens.
 */
@RunWith(RobolectricTestRunner.class)
public class BattleTest {

	/** Types the counts (pairs of field id and value), sets the walls, checks the boxes, presses simula. */
	static Intent simulate(Class<? extends Activity> screen, int walls, int[] boxes, int... fieldValue) {
		// setup() takes the screen through create, start and resume, so its views and listeners
		// are in place before any field is typed.
		Activity a = Robolectric.buildActivity(screen).setup().get();
		// fieldValue holds id and value pairs, so its length must be even or the read at i + 1
		// goes past the end.
		for (int i = 0; i < fieldValue.length; i += 2)
			((EditText) a.findViewById(fieldValue[i])).setText(String.valueOf(fieldValue[i + 1]));
		((SeekBar) a.findViewById(R.id.SMura)).setProgress(walls);
		for (int id : boxes)
			((CheckBox) a.findViewById(id)).setChecked(true);
		// The click runs the screen's own validation and Intent building, just as a tap would.
		a.findViewById(R.id.simula).performClick();
		// Robolectric takes the earliest started Intent that has not been taken yet, so each
		// simulate call reads only its own battle.
		return shadowOf(a).getNextStartedActivity();
	}

	/** Opens the result screen the intent names: rounds, then attacker survivors and losses, defender survivors and losses. */
	static String[] shown(Intent intent) throws Exception {
		// The result class comes from the Intent's component, and the Intent is passed to the
		// builder so its extras reach the result screen's onCreate.
		Activity r = Robolectric.buildActivity(
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
		String[] out = {((TextView) r.findViewById(R.id.rounds)).getText().toString(), "", "", "", ""};
		// Integer division by 6 picks the row, and only the first view of a row gets no leading
		// space. For example, i = 7 goes to out[2] as " " plus the text of textView7.
		for (int i = 0; i < 24; i++) {
			int id = r.getResources().getIdentifier("textView" + i, "id", r.getPackageName());
			out[1 + i / 6] += (i % 6 == 0 ? "" : " ") + ((TextView) r.findViewById(id)).getText();
		}
		return out;
	}

	static final int[] NONE = {};

	@Test
	public void castleAgainstCastleWithWallsAndResearch() throws Exception {
		Intent intent = simulate(CastleVSCastle.class, 2, new int[] {R.id.CFabbro},
				R.id.TASpade, 30, R.id.TACl, 10, R.id.TDLance, 10, R.id.TDArchi, 20);
		// The Intent's target shows which result screen handles this pairing.
		assertEquals(lordknightscpp.class.getName(), intent.getComponent().getClassName());
		assertArrayEquals(new String[] {"Rounds: 1", "0 8 0 0 0 5", "0 22 0 0 0 5", "0 0 0 0 0 0", "10 0 0 20 0 0"},
				shown(intent));
	}

	@Test
	public void castleAgainstFortressRunsUntilOneSideIsGone() throws Exception {
		Intent intent = simulate(CastleVSFortress.class, 10, NONE,
				R.id.TAArchi, 30, R.id.TACl, 20, R.id.TDSpade, 10, R.id.TDCp, 10);
		assertEquals(fortressCastle.class.getName(), intent.getComponent().getClassName());
		assertArrayEquals(new String[] {"Rounds: 2", "0 0 0 0 0 0", "0 0 0 30 0 20", "0 0 0 0 1 0", "0 10 0 0 9 0"},
				shown(intent));
	}

	@Test
	public void fortressAgainstFortressUsesTheMaxLevelTableAtWalls30() throws Exception {
		int[] counts = {R.id.TACl, 100, R.id.TDBalestre, 5};
		Intent max = simulate(FortressVSFortress.class, 30, NONE, counts);
		assertEquals(fortress.class.getName(), max.getComponent().getClassName());
		assertArrayEquals(new String[] {"Rounds: 1", "0 0 0 0 0 74", "0 0 0 0 0 26", "0 0 0 0 0 0", "0 0 5 0 0 0"},
				shown(max));
		// Only the attacker row is compared at walls 29, against 74 at walls 30 with the same
		// counts.
		assertEquals("0 0 0 0 0 71", shown(simulate(FortressVSFortress.class, 29, NONE, counts))[1]);
	}

	@Test
	public void fortressAgainstFortressCountsLossesOverEveryRound() throws Exception {
		assertArrayEquals(new String[] {"Rounds: 2", "0 0 0 0 0 1", "0 30 0 0 0 9", "0 0 0 0 0 0", "10 0 0 20 0 0"},
				shown(simulate(FortressVSFortress.class, 0, NONE,
						R.id.TASpade, 30, R.id.TACl, 10, R.id.TDLance, 10, R.id.TDArchi, 20)));
	}

	@Test
	public void lastCheckedResearchBoxWinsAndNoneGivesZero() throws Exception {
		int[] counts = {R.id.TACl, 100, R.id.TDBalestre, 100};
		Intent last = simulate(CastleVSCastle.class, 0, new int[] {R.id.CArmaiolo, R.id.CCisterna}, counts);
		// Boxes are checked in array order, so CCisterna is the second one set, and its value is
		// the one sent.
		assertEquals("10", last.getStringExtra("research"));
		assertEquals("0 0 0 0 0 41", shown(last)[1]);
		Intent none = simulate(CastleVSCastle.class, 0, NONE, counts);
		assertEquals("0", none.getStringExtra("research"));
		// With no box checked, research is "0" and the attacker row differs from the one above.
		assertEquals("0 0 0 0 0 44", shown(none)[1]);
	}

	@Test
	public void nightSetsTheFlagAndDoublesTheDefence() throws Exception {
		Intent castle = simulate(CastleVSCastle.class, 2, new int[] {R.id.CFabbro, R.id.CNotte},
				R.id.TASpade, 30, R.id.TACl, 10, R.id.TDLance, 10, R.id.TDArchi, 20);
		assertEquals(true, castle.getBooleanExtra("nightTime", false));
		assertArrayEquals(new String[] {"Rounds: 2", "0 0 0 0 0 0", "0 30 0 0 0 10", "1 0 0 0 0 0", "9 0 0 20 0 0"},
				shown(castle));

		Intent fort = simulate(FortressVSFortress.class, 30, new int[] {R.id.CNotte}, R.id.TACl, 100, R.id.TDBalestre, 5);
		assertEquals(true, fort.getBooleanExtra("nightTime", false));
		// Same counts and walls as the walls-30 test, where the attacker row ends at 74.
		assertEquals("0 0 0 0 0 68", shown(fort)[1]);
	}

	/**
	 * Six unit counts with only the first slot filled.
	 */
	static ArrayList<Integer> army(int first) {
		return new ArrayList<Integer>(Arrays.asList(first, 0, 0, 0, 0, 0));
	}

	static final ArrayList<Double> LOSS = new ArrayList<Double>(Arrays.asList(0.4, 0.4, 0.4));

	@Test
	public void lossesAreHalvedOnlyWhenBothArmiesPassTheUnitRule() {
		lordknightscpp.Castle c101 = new lordknightscpp.Castle(), c100 = new lordknightscpp.Castle();
		c101.assign_units(army(101));
		c100.assign_units(army(100));
		assertEquals(true, lordknightscpp.Castle.rule100_calculation(c101, c100));
		assertEquals(false, lordknightscpp.Castle.rule100_calculation(c101, c101));
		c101.update_units(LOSS, false);
		// 101 less half of 40 % (20.2) leaves 80.8, and the assertion expects 80.
		assertEquals(80, (int) c101.new_units.get(0));
		c101.update_units(LOSS, true);
		// 60 matches 101 less 40.4, not 40 % taken from 80, so each update_units call starts again
		// from the assigned units rather than from new_units.
		assertEquals(60, (int) c101.new_units.get(0));

		fortress.Fortress f251 = new fortress.Fortress(), f250 = new fortress.Fortress();
		f251.assign_units(army(251));
		f250.assign_units(army(250));
		assertEquals(true, fortress.Fortress.rule250_calculation(f251, f250));
		assertEquals(false, fortress.Fortress.rule250_calculation(f251, f251));
		f251.update_units(LOSS, false);
		// 251 less half of 100.4 leaves 200.8, and 200 is expected.
		assertEquals(200, (int) f251.new_units.get(0));

		fortressCastle.Fortress g251 = new fortressCastle.Fortress(), g250 = new fortressCastle.Fortress();
		g251.assign_units(army(251));
		g250.assign_units(army(250));
		// The arguments come in the other order than in the two checks above.
		assertEquals(true, fortressCastle.Fortress.rule250_calculation(g250, g251));
		assertEquals(false, fortressCastle.Fortress.rule250_calculation(g251, g251));
		g251.update_units(LOSS, true);
		// 251 less the full 100.4 leaves 150.6, and 150 is expected.
		assertEquals(150, (int) g251.new_units.get(0));
	}
}
