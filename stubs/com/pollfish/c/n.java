/*
 * Part of the survey SDK's task runner (see g), written from its uses in g: the task's state.
 */
package com.pollfish.c;

enum n {
	PENDING, RUNNING, FINISHED
}
