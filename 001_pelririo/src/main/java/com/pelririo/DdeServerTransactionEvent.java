package com.pelririo;

import java.util.EventObject;

/** An execute, a poke or a request of a client, on a topic of a DdeServer */
public class DdeServerTransactionEvent extends EventObject {
	private final String topic;
	private final String item;
	private final byte[] data;

	DdeServerTransactionEvent(DdeServer server, String topic, String item, byte[] data) {
		super(server);
		this.topic = topic;
		this.item = item;
		this.data = data;
	}

	public String getTopic() {
		return topic;
	}

	/** The item of a poke or a request */
	public String getItem() {
		return item;
	}

	/** The command of an execute, the data of a poke */
	public byte[] getDdeData() {
		return data;
	}
}
