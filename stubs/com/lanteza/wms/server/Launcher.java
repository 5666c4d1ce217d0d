// Plays the streaming media server's part and no more: creates an application instance with the
// given streams and properties, starts the module on it, and stops it after the given seconds.
package com.lanteza.wms.server;

import com.lanteza.andrew.debug.captions.webvtt.ModuleInjector;
import com.lanteza.wms.application.ApplicationInstance;
import com.lanteza.wms.stream.MediaStream;

public class Launcher {
	public static void main(String[] args) throws InterruptedException {
		if(args.length < 2) {
			System.err.println("usage: Launcher SECONDS STREAM[,STREAM...] [name=value ...]");
			System.exit(2);
		}
		ApplicationInstance appInstance = new ApplicationInstance("live", "_definst_");
		for(String name : args[1].split(","))
			appInstance.getStreams().put(name, new MediaStream(name));
		for(int i = 2; i < args.length; i++) {
			String[] property = args[i].split("=", 2);
			appInstance.getProperties().setProperty(property[0], property.length > 1 ? property[1] : "");
		}
		ModuleInjector module = new ModuleInjector();
		module.onAppStart(appInstance);
		Thread.sleep(Long.parseLong(args[0]) * 1000);
		module.onAppStop(appInstance);
	}
}
