package com.pelririo;

import java.util.EventObject;

/**
 * A notification for the listeners of a DdeClient: advise data, the end of an
 * asynchronous transaction, a disconnection or an exception. Its source, the
 * client, is not serialised.
 */
public class DdeClientTransactionEvent extends EventObject {
	private final String topic;
	private final String item;
	private final byte[] data;
	private Exception exception;

	DdeClientTransactionEvent(DdeClient client, String topic, String item, int format, byte[] data,
			int xactId, boolean hasData, int conv) {
		super(client);
		this.topic = topic;
		this.item = item;
		this.data = data;
	}

	DdeClientTransactionEvent(DdeClient client, String topic, String item, int format, byte[] data,
			int xactId, boolean hasData, Exception e) {
		this(client, topic, item, format, data, xactId, hasData, 0);
		this.exception = e;
	}

	public String getTopic() {
		return topic;
	}

	public String getItem() {
		return item;
	}

	public byte[] getDdeData() {
		return data;
	}

	public Exception getException() {
		return exception;
	}
}
