// Stand-in for the streaming media server's module base class.
package com.lanteza.wms.module;

import com.lanteza.wms.logging.WMSLoggerFactory;

import java.util.logging.Logger;

public class ModuleBase {
	public Logger getLogger() { return WMSLoggerFactory.getLogger(getClass()); }
}
