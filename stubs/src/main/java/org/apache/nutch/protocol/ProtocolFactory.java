/*
 * Stand-in for Nutch 0.8's ProtocolFactory (Nutch 0.8 is not served): only the file: protocol,
 * the one the application asks for.
 */
package org.apache.nutch.protocol;

import org.apache.hadoop.conf.Configuration;

public class ProtocolFactory {

	public ProtocolFactory(Configuration conf) {
	}

	/** @throws IllegalArgumentException for any scheme but file: */
	public Protocol getProtocol(String url) {
		if (!url.startsWith("file:")) {
			throw new IllegalArgumentException("Protocole non géré : " + url);
		}
		return new Protocol();
	}
}
