/*
 * Connection listener with empty bodies: onConnect never throws, so DdeMessagePump.connect adds
 * each conversation it is asked for.
 */
package com.pelririo;

/** Accepts every conversation */
public class DdeServerConnectionEventAdaptor implements DdeServerConnectionEventListener {
	public void onConnect(DdeServerConnectionEvent event) throws DdeServerConnectionRejectedException {
	}

	public void onDisconnect(DdeServerConnectionEvent event) {
	}
}
