// Stand-in for the streaming media server's map of an application's streams, by name.
package com.lanteza.wms.stream;

import java.util.HashMap;

public class MediaStreamMap extends HashMap<String, IMediaStream> {
	public IMediaStream getStream(String name) { return get(name); }
}
