// Stand-in for the streaming media server's application: not the server, only what the module calls.
package com.lanteza.wms.application;

public class Application {
	private final String name;

	public Application(String name) { this.name = name; }

	public String getName() { return name; }
}
