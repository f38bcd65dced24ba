package com.pelririo;

/**
 * Stand-in for JCallback, the callback of the Windows host binding: native
 * code calls a method of its subclass, which reads the private data it was
 * given. There is no native code here: nothing calls back nor sets that data.
 */
public class JCallback {
	private Object privateData;

	public Object getPrivateData() {
		return privateData;
	}
}
