/*
 * Stand-in for Nutch 0.8's CrawlDatum (Nutch 0.8 is not served): the application only
 * hands a new one to Protocol.getProtocolOutput.
 */
package org.apache.nutch.crawl;

public class CrawlDatum {
}
