// Stand-in for the streaming media server's class: not the server, only what the module calls.
package com.lanteza.wms.amf;

public class AMFDataItem {
	private final Object value;

	public AMFDataItem(String value) { this.value = value; }
	public AMFDataItem(int value) { this.value = value; }

	public String toString() { return String.valueOf(value); }
}
