package com.pelbevik.commonServices.thread;

public class ThreadException extends Exception {
	private static final long serialVersionUID = 1L;

	public ThreadException(String message) {
		super(message);
	}
}
