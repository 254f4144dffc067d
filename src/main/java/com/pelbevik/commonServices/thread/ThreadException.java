/*
 * A checked exception holding only a message, which ThreadManager.start throws.
 */
package com.pelbevik.commonServices.thread;

public class ThreadException extends Exception {

	public ThreadException(String message) {
		super(message);
	}
}
