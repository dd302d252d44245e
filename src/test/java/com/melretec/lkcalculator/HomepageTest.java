/*
 * Robolectric checks of how the screens link to each other: Homepage's three buttons, the info
 * menu item on an input screen and a result screen, and Info's home button. next reads the class
 * that an Activity started last and has not yet been read.
 */
package com.melretec.lkcalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starting the app at Homepage, and the ways between the screens. */
@RunWith(RobolectricTestRunner.class)
public class HomepageTest {

	/**
	 * Each call takes one started Intent off Robolectric's queue, so each click must be followed
	 * by exactly one call.
	 */
	static String next(Activity a) {
		return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void homepageButtonsOpenTheThreeInputScreens() {
		Activity home = Robolectric.buildActivity(Homepage.class).setup().get();
		home.findViewById(R.id.bCastleVSCastle).performClick();
		assertEquals(CastleVSCastle.class.getName(), next(home));
		home.findViewById(R.id.bCastleVSFortress).performClick();
		assertEquals(CastleVSFortress.class.getName(), next(home));
		home.findViewById(R.id.bFortressVSFortress).performClick();
		assertEquals(FortressVSFortress.class.getName(), next(home));
	}

	@Test
	public void infoMenuItemOpensInfo() throws Exception {
		Activity input = Robolectric.buildActivity(CastleVSCastle.class).setup().get();
		shadowOf(input).clickMenuItem(R.id.info);
		assertEquals(Info.class.getName(), next(input));

		// With no counts, simulate still returns a battle Intent, so the result screen gets the
		// extras it needs to be built.
		Intent battle = BattleTest.simulate(CastleVSCastle.class, 0, BattleTest.NONE);
		Activity result = Robolectric.buildActivity(lordknightscpp.class, battle).setup().get();
		shadowOf(result).clickMenuItem(R.id.info);
		assertEquals(Info.class.getName(), next(result));
	}

	@Test
	public void infoHomeStartsHomepageAndFinishesInfo() {
		Activity info = Robolectric.buildActivity(Info.class).setup().get();
		info.findViewById(R.id.home).performClick();
		assertEquals(Homepage.class.getName(), next(info));
		// Info both starts Homepage and finishes itself, so it does not stay on the back stack.
		assertTrue(info.isFinishing());
	}
}
