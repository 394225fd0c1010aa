package com.pollfish.c;

import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class g {
	private static final LinkedBlockingQueue a;
	private static final ThreadFactory b;
	private static final ThreadPoolExecutor c;
	static final l d;
	private volatile n g;
	private final o e;
	private final FutureTask f;

	static {
		a = new LinkedBlockingQueue();
		b = new h();
		// There are always ten threads and the queue is unbounded. Tasks beyond the tenth wait in
		// the queue a instead of being rejected.
		c = new ThreadPoolExecutor(10, 10, 1L,
				TimeUnit.SECONDS, a, b);
		d = new l();
	}

	public g() {
		g = n.PENDING;

		e = new i(this);
		f = new j(this, e);
	}

	// Lets the handler deliver a result to the private finishing step.
	static void access$1800(g task, Object result) {
		task.b(result);
	}

	private void b(Object result) {
		a(result);
		// FINISHED is set only after a(result) returns.
		g = n.FINISHED;
	}

	protected void a() {
	}

	protected abstract Object a(Object... params);

	protected void a(Object result) {
	}

	protected void b(Object... values) {
	}

	protected void c() {
	}

	public final g c(Object... params) {
		// Each instance runs once. A second call throws, and the message depends on the current
		// state.
		if (g != n.PENDING) {
			switch (g) {
			case PENDING:
				break;
			case RUNNING:
				throw new IllegalStateException(
						"Cannot execute task: the task is already running.");

			case FINISHED:
				throw new IllegalStateException(
						"Cannot execute task: the task has already been executed (a task can be executed only once)");
			}
		}

		// The state becomes RUNNING before a() runs on the calling thread and before the work is
		// queued.
		g = n.RUNNING;

		a();

		e.b = params;
		c.execute(f);

		return this;
	}
}
