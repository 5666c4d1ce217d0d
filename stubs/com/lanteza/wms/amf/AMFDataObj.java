// Stand-in for the streaming media server's class: not the server, only what the module calls.
package com.lanteza.wms.amf;

import java.util.LinkedHashMap;
import java.util.Map;

public class AMFDataObj {
	private final Map<String, AMFDataItem> items = new LinkedHashMap<String, AMFDataItem>();

	public void put(String key, AMFDataItem item) { items.put(key, item); }

	public String toString() { return items.toString(); }
}
