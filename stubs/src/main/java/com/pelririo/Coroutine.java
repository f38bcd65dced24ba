package com.pelririo;

/**
 * Stand-in for Coroutine, the native function-call bridge of the Windows host
 * binding of the DDE library: it names a function of a native library, takes
 * its arguments and calls it. There is no native library here: every call
 * fails (COROUTINE_INTERNAL_ERROR) and gives no answer.
 */
public class Coroutine {

	public Coroutine() {
	}

	public Coroutine(String library, String function) {
	}

	public void VFV(String function) {
	}

	public void addArg(int i) {
	}

	public void addArg(byte[] b) {
	}

	public void addArg(String s) {
	}

	public void addArg(boolean b) {
	}

	public void addArgUnicodeString(String s) {
	}

	public void addArgNull() {
	}

	/** 0 once the call is made */
	public int invoke() {
		return -1;
	}

	public int answerAsInteger() {
		return 0;
	}

	public boolean answerAsBoolean() {
		return false;
	}

	public int intFromParameterAt(int i) {
		return 0;
	}

	public String StringFromParameterAt(int i) {
		return null;
	}

	public String UnicodeStringFromParameterAt(int i) {
		return null;
	}

	public byte[] byteArrayFromParameterAt(int i, int length) {
		return null;
	}

	public static byte[] byteArrayFromPtr(int address, int length) {
		return null;
	}
}
