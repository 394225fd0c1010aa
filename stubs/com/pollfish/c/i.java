/*
 * Part of the survey SDK's task runner (see g), written from its uses in g and l: runs the task's
 * a(params) on the pool thread and sends the result to g.d as message 1, carried in an m.
 */
package com.pollfish.c;

final class i extends o {
	private final g a;

	i(g task) {
		a = task;
	}

	public Object call() {
		Object result = a.a(b);
		g.d.obtainMessage(1, new m(a, new Object[] { result })).sendToTarget();
		return result;
	}
}
