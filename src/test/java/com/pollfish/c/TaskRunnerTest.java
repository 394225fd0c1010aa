/*
 * Checks that a task of g started with c(2, 3) runs its no-argument hook on the main thread, its
 * params hook off it and its result hook back on main with the sum 5, and that a second c call
 * throws IllegalStateException.
 */
package com.pollfish.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnerTest {

	@Test
	public void job15_runsOnCallerThenPoolThenMainAndOnlyOnce() throws Exception {
		final Thread main = Thread.currentThread();
		// Synchronized because both the pool thread and the main thread add to it.
		final List<String> steps = Collections.synchronizedList(new ArrayList<String>());
		g task = new g() {
			@Override
			protected void a() {
				steps.add("before on main: " + (Thread.currentThread() == main));
			}

			@Override
			protected Object a(Object... params) {
				steps.add("work on main: " + (Thread.currentThread() == main));
				return (Integer) params[0] + (Integer) params[1];
			}

			@Override
			protected void a(Object result) {
				steps.add("result " + result + " on main: " + (Thread.currentThread() == main));
			}
		};
		task.c(2, 3);
		// Polls up to 500 times, 10 ms apart, idling the main looper so that messages posted to it
		// run, until all three steps are in.
		for (int i = 0; i < 500 && steps.size() < 3; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(Arrays.asList("before on main: true", "work on main: false", "result 5 on main: true"),
				steps);
		try {
			task.c(2, 3);
			fail();
		} catch (IllegalStateException e) {
			assertTrue(e.getMessage().contains("already been executed"));
		}
	}
}
