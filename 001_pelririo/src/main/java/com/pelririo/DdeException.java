package com.pelririo;

public class DdeException extends Exception {

	DdeException(String s) {
		super(s);
	}

	/** The exception for a DDEML error code (DMLERR_*) */
	static DdeException newException(int error) {
		return new DdeException("DMLERR 0x" + Integer.toHexString(error));
	}
}
