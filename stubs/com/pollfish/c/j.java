/*
 * Part of the survey SDK's task runner (see g), written from its uses in g: the FutureTask that
 * the pool runs, around the task's work.
 */
package com.pollfish.c;

import java.util.concurrent.FutureTask;

final class j extends FutureTask<Object> {
	j(g task, o work) {
		super(work);
	}
}
