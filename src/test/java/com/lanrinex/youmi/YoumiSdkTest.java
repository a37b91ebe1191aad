/*
 * Checks YoumiSdk's activation rules, with points set straight on PointsManager.points, which
 * tearDown puts back to 0. Activation needs more than 10 points. isActivateOrFirst is true once on
 * first use and then clears the flag, while isActivateOrFirst_Hand only reads it. Each
 * setNotFirst_Hand call counts against the limit given to isActivateOrAsk.
 */
package com.lanrinex.youmi;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import net.youmi.android.offers.PointsManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class YoumiSdkTest {

	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	@After
	public void tearDown() {
		PointsManager.points = 0;
	}

	@Test
	public void moreThanTenPointsActivate() {
		YoumiSdk.setNotFirst_Hand(activity);
		// Two calls clear first use and take the ask count past 1, so below, only the points
		// decide.
		YoumiSdk.setNotFirst_Hand(activity);
		PointsManager.points = 10;
		assertFalse(YoumiSdk.isHaveActivate(activity));
		assertFalse(YoumiSdk.isActivateOrFirst(activity));
		assertFalse(YoumiSdk.isActivateOrAsk(activity, 1));
		PointsManager.points = 11;
		assertTrue(YoumiSdk.isHaveActivate(activity));
		assertTrue(YoumiSdk.isActivateOrFirst(activity));
		assertTrue(YoumiSdk.isActivateOrFirst_Hand(activity));
		assertTrue(YoumiSdk.isActivateOrAsk(activity, 1));
	}

	@Test
	public void firstUseIsClearedByTheCheckButNotByTheHandCheck() {
		assertTrue(YoumiSdk.isActivateOrFirst_Hand(activity));
		assertTrue(YoumiSdk.isActivateOrFirst_Hand(activity));
		assertTrue(YoumiSdk.isActivateOrFirst(activity));
		assertFalse(YoumiSdk.isActivateOrFirst(activity));
		assertFalse(YoumiSdk.isActivateOrFirst_Hand(activity));
	}

	@Test
	public void askCountRisesWithSetNotFirst() {
		assertTrue(YoumiSdk.isActivateOrAsk(activity, 1));
		YoumiSdk.setNotFirst_Hand(activity);
		assertFalse(YoumiSdk.isActivateOrFirst_Hand(activity));
		assertTrue(YoumiSdk.isActivateOrAsk(activity, 1));
		YoumiSdk.setNotFirst_Hand(activity);
		assertFalse(YoumiSdk.isActivateOrAsk(activity, 1));
	}
}
