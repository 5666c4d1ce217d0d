// Stand-in for the streaming media server's stream: prints and keeps each data event sent to it,
// as a player would receive it.
package com.lanteza.wms.stream;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MediaStream implements IMediaStream {
	private final String name;
	private final List<String> received = new CopyOnWriteArrayList<String>();

	public MediaStream(String name) { this.name = name; }

	public String getName() { return name; }

	public void sendDirect(String handler, Object[] params) {
		String event = name + " received " + handler + " " + Arrays.toString(params);
		System.out.println(event);
		received.add(event);
	}

	public List<String> getReceived() { return received; }
}
