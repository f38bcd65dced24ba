/*
 * Stand-in for Nutch 0.8's NutchConfiguration (Nutch 0.8 is not served): only what the
 * application calls.
 */
package org.apache.nutch.util;

import org.apache.hadoop.conf.Configuration;

public class NutchConfiguration {

	/** A plain Hadoop configuration: the stand-in reads no setting from it. */
	public static Configuration create() {
		return new Configuration();
	}
}
