/*
 * unserialize undoes serialize step by step, so clone returns a new object graph that shares no
 * references with o.
 */
package com.pelbevik.commonServices.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Base64;

/**
 * Java serialization to a Base64 text and back; clone is a deep copy through it.
 */
public class SerializableHelper {
	/**
	 * Every object reachable from o must be Serializable, or writeObject throws
	 * NotSerializableException, which is an IOException.
	 */
	public String serialize(Object o) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// The stream is closed before toByteArray, so its buffered bytes reach the array.
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject(o);
		}
		return Base64.getEncoder().encodeToString(bytes.toByteArray());
	}

	/**
	 * Text that is not Base64 throws IllegalArgumentException.
	 */
	public Object unserialize(String text) throws IOException, ClassNotFoundException {
		try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.getDecoder().decode(text)))) {
			return in.readObject();
		}
	}

	public Object clone(Object o) throws IOException, ClassNotFoundException {
		return unserialize(serialize(o));
	}
}
