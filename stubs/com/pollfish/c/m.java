/*
 * Part of the survey SDK's task runner (see g), written from its uses in l: the task and the
 * values that a message to handler l carries.
 */
package com.pollfish.c;

final class m {
	final g a;
	final Object[] b;

	m(g task, Object[] values) {
		a = task;
		b = values;
	}
}
