/*
 * Stand-in for Nutch 0.8's file: protocol (Nutch 0.8 is not served): reads the file a file: URL
 * names.
 */
package org.apache.nutch.protocol;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.apache.hadoop.io.UTF8;
import org.apache.nutch.crawl.CrawlDatum;

public class Protocol {

	public ProtocolOutput getProtocolOutput(UTF8 url, CrawlDatum datum) throws IOException {
		String u = url.toString();
		File file = new File(u.substring("file:".length()));
		return new ProtocolOutput(new Content(u, Files.readAllBytes(file.toPath())));
	}
}
