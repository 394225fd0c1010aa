/*
 * Stand-in for the Pollfish survey SDK's entry point: an ad and survey service, not rebuilt. It
 * takes the list screen's call and shows nothing.
 */
package com.pollfish.main;

import android.app.Activity;

import com.pollfish.constants.Position;

public class PollFish {
	public static void customInit(Activity activity, String apiKey, Position position, int padding) {
	}
}
