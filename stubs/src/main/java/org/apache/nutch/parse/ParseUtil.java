/*
 * Stand-in for Nutch 0.8's ParseUtil (Nutch 0.8 is not served): hands the content to Apache Tika,
 * which detects its type and extracts its text and title.
 */
package org.apache.nutch.parse;

import java.io.ByteArrayInputStream;

import org.apache.hadoop.conf.Configuration;
import org.apache.nutch.protocol.Content;
import org.apache.tika.metadata.Metadata;
import org.apache.tika.metadata.TikaCoreProperties;
import org.apache.tika.parser.AutoDetectParser;
import org.apache.tika.parser.ParseContext;
import org.apache.tika.sax.BodyContentHandler;

public class ParseUtil {

	public ParseUtil(Configuration conf) {
	}

	public Parse parse(Content content) throws Exception {
		Metadata metadata = new Metadata();
		metadata.set(TikaCoreProperties.RESOURCE_NAME_KEY, content.getUrl());
		BodyContentHandler text = new BodyContentHandler(-1);
		new AutoDetectParser().parse(new ByteArrayInputStream(content.getContent()), text, metadata, new ParseContext());
		String title = metadata.get(TikaCoreProperties.TITLE);
		return new Parse(text.toString(), new ParseData(title == null ? "" : title));
	}
}
