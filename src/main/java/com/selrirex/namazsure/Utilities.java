package com.selrirex.namazsure;

import java.util.Locale;

/**
 * Time and progress conversions for the player screens' labels and seek bar (max 100).
 */
public class Utilities {

	/**
	 * Milliseconds as "m:ss", or as "h:mm:ss" from one hour on.
	 */
	public String milliSecondsToTimer(long milliseconds) {
		long hours = milliseconds / 3600000;
		long minutes = milliseconds % 3600000 / 60000;
		long seconds = milliseconds % 60000 / 1000;
		if (hours > 0) {
			return String.format(Locale.ROOT, "%d:%02d:%02d", hours, minutes, seconds);
		}
		return String.format(Locale.ROOT, "%d:%02d", minutes, seconds);
	}

	/**
	 * The played share of the total, 0 to 100; 0 while the total is unknown.
	 */
	public int getProgressPercentage(long currentDuration, long totalDuration) {
		if (totalDuration <= 0) {
			return 0;
		}
		return (int) (currentDuration * 100 / totalDuration);
	}

	/**
	 * A bar progress of 0 to 100 back to milliseconds of the given total.
	 */
	public int progressToTimer(int progress, int totalDuration) {
		return (int) ((long) progress * totalDuration / 100);
	}
}
