// Stand-in for the streaming media server's application instance: holds the properties and the
// streams that the application has, and nothing more.
package com.lanteza.wms.application;

import com.lanteza.wms.stream.MediaStreamMap;

public class ApplicationInstance implements IApplicationInstance {
	private final Application application;
	private final String name;
	private final WMSProperties properties = new WMSProperties();
	private final MediaStreamMap streams = new MediaStreamMap();

	public ApplicationInstance(String appName, String name) {
		this.application = new Application(appName);
		this.name = name;
	}

	public Application getApplication() { return application; }
	public String getName() { return name; }
	public WMSProperties getProperties() { return properties; }
	public MediaStreamMap getStreams() { return streams; }
}
