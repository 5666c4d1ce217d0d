// Stand-in for the streaming media server's application properties.
package com.lanteza.wms.application;

import java.util.Properties;

public class WMSProperties extends Properties {
	public String getPropertyStr(String name, String defaultValue) { return getProperty(name, defaultValue); }
}
