/*
 * Part of the survey SDK's task runner (see g), written from its uses in g: the thread factory of
 * the pool, numbering its threads.
 */
package com.pollfish.c;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class h implements ThreadFactory {
	private final AtomicInteger a = new AtomicInteger(1);

	public Thread newThread(Runnable runnable) {
		return new Thread(runnable, "g #" + a.getAndIncrement());
	}
}
