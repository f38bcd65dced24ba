package com.pelririo;

/** Thrown by a connection listener to refuse a conversation */
public class DdeServerConnectionRejectedException extends Exception {
}
