/*
 * Stand-in for Nutch 0.8's ProtocolOutput (Nutch 0.8 is not served).
 */
package org.apache.nutch.protocol;

public class ProtocolOutput {
	private final Content content;

	ProtocolOutput(Content content) {
		this.content = content;
	}

	public Content getContent() {
		return content;
	}
}
