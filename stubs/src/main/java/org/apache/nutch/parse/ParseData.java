/*
 * Stand-in for Nutch 0.8's ParseData (Nutch 0.8 is not served): the document's title.
 */
package org.apache.nutch.parse;

public class ParseData {
	private final String title;

	ParseData(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}
}
