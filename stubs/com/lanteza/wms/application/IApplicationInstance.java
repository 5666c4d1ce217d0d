// Stand-in for the streaming media server's interface: not the server, only what the module calls.
package com.lanteza.wms.application;

import com.lanteza.wms.stream.MediaStreamMap;

public interface IApplicationInstance {
	Application getApplication();
	String getName();
	WMSProperties getProperties();
	MediaStreamMap getStreams();
}
