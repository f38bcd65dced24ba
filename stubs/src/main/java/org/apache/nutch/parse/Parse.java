/*
 * Stand-in for Nutch 0.8's Parse (Nutch 0.8 is not served): extracted text and data.
 */
package org.apache.nutch.parse;

public class Parse {
	private final String text;
	private final ParseData data;

	Parse(String text, ParseData data) {
		this.text = text;
		this.data = data;
	}

	public String getText() {
		return text;
	}

	public ParseData getData() {
		return data;
	}
}
