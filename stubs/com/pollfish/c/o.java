/*
 * Part of the survey SDK's task runner (see g), written from its uses in g: the work, holding the
 * task's params in b.
 */
package com.pollfish.c;

import java.util.concurrent.Callable;

abstract class o implements Callable<Object> {
	Object[] b;
}
