/*
 * Stand-in for Nutch 0.8's Content (Nutch 0.8 is not served): the bytes fetched and their URL.
 */
package org.apache.nutch.protocol;

public class Content {
	private final String url;
	private final byte[] content;

	public Content(String url, byte[] content) {
		this.url = url;
		this.content = content;
	}

	public String getUrl() {
		return url;
	}

	public byte[] getContent() {
		return content;
	}
}
