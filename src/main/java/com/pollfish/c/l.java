/*
 * Routes each message by its what code: 1 finishes the task with the first value, 2 calls b, 3
 * calls c.
 */
package com.pollfish.c;

import android.os.Handler;
import android.os.Message;

class l extends Handler {
	@Override
	public void handleMessage(Message message) {
		m result = (m) message.obj;
		switch (message.what) {
		case 1:
			g.access$1800(result.a, result.b[0]);
			return;
		case 2:
			result.a.b(result.b);
			return;
		case 3:
			result.a.c();
			return;
		}
	}
}
