/*
 * Checks the time format, the played percentage and the way back from percentage to time.
 */
package com.selrirex.namazsure;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UtilitiesTest {
	private final Utilities utils = new Utilities();

	@Test
	public void timerShowsHoursOnlyFromOneHourOn() {
		// 5999 ms truncates to 5 s.
		assertEquals("0:05", utils.milliSecondsToTimer(5999));
		assertEquals("59:59", utils.milliSecondsToTimer(3599000));
		assertEquals("1:00:07", utils.milliSecondsToTimer(3607000));
	}

	@Test
	public void progressIsThePlayedPercentage() {
		assertEquals(0, utils.getProgressPercentage(0, 65000));
		// 21666 * 100 / 65000 = 33.3, truncated to 33.
		assertEquals(33, utils.getProgressPercentage(21666, 65000));
		assertEquals(100, utils.getProgressPercentage(65000, 65000));
		// A zero total gives 0 instead of dividing.
		assertEquals(0, utils.getProgressPercentage(0, 0));
	}

	@Test
	public void progressTurnsBackIntoTime() {
		assertEquals(32500, utils.progressToTimer(50, 65000));
		assertEquals(65000, utils.progressToTimer(100, 65000));
		assertEquals(7200000, utils.progressToTimer(100, 7200000));
	}
}
