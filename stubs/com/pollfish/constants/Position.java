/*
 * Stand-in for the Pollfish survey SDK's Position (see com.pollfish.main.PollFish).
 */
package com.pollfish.constants;

public enum Position {
	BOTTOM_RIGHT
}
