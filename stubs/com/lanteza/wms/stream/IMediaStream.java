// Stand-in for the streaming media server's interface: not the server, only what the module calls.
package com.lanteza.wms.stream;

public interface IMediaStream {
	String getName();
	void sendDirect(String handler, Object[] params);
}
