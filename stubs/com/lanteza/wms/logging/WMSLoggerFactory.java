// Stand-in for the streaming media server's logging: hands on to java.util.logging, one line a message.
package com.lanteza.wms.logging;

import java.util.logging.Logger;

public class WMSLoggerFactory {
	static {
		if(System.getProperty("java.util.logging.SimpleFormatter.format") == null)
			System.setProperty("java.util.logging.SimpleFormatter.format", "%1$tT %4$s %5$s%n");
	}

	public static Logger getLogger(Class<?> cls) {
		return Logger.getLogger(cls == null ? "" : cls.getName());
	}
}
