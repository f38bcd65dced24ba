package com.pelririo;

import java.util.EventListener;

public interface DdeServerConnectionEventListener extends EventListener {
	/** A client asks for a conversation on the event's topic */
	void onConnect(DdeServerConnectionEvent event) throws DdeServerConnectionRejectedException;

	/** The client has closed the conversation */
	void onDisconnect(DdeServerConnectionEvent event);
}
