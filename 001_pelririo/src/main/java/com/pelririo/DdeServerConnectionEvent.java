package com.pelririo;

import java.util.EventObject;

/** A client opens or closes a conversation with a DdeServer on a topic */
public class DdeServerConnectionEvent extends EventObject {
	private final String topic;

	DdeServerConnectionEvent(DdeServer server, String topic) {
		super(server);
		this.topic = topic;
	}

	public String getTopic() {
		return topic;
	}
}
