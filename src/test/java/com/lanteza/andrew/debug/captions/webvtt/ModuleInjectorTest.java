/*
 * Runs ModuleInjector and CaptionInjectThread on an ApplicationInstance of MediaStreams and checks
 * the event strings each stream recorded. The expected strings are exact. MediaStream writes "name
 * received handler [params]", and AMFDataObj prints its keys in insertion order, so text, language
 * and trackid must be put in that order. The tests wait with sleeps or polling and never
 * synchronise with the threads.
 */
package com.lanteza.andrew.debug.captions.webvtt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanteza.wms.application.ApplicationInstance;
import com.lanteza.wms.stream.MediaStream;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ModuleInjectorTest {
	private static final String ENG = "onTextData [{text=Caption Line: one, language=eng, trackid=99}]";
	private static final String GER = "onTextData [{text=Beschriftungszeile: eins, language=ger, trackid=99}]";
	private static final String POL = "onTextData [{text=Linia napisow: jeden, language=pol, trackid=99}]";

	private static ApplicationInstance app(String... streams) {
		ApplicationInstance appInstance = new ApplicationInstance("live", "_definst_");
		for(String name : streams)
			appInstance.getStreams().put(name, new MediaStream(name));
		return appInstance;
	}

	private static List<String> received(ApplicationInstance appInstance, String stream) {
		// The cast is needed because the map holds IMediaStream. The list is the stream's own, so
		// it grows as events arrive, and the polling loop relies on that.
		return ((MediaStream) appInstance.getStreams().getStream(stream)).getReceived();
	}

	private static boolean captionThreadAlive() {
		return Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t instanceof CaptionInjectThread && t.isAlive());
	}

	@Test
	public void startSendsConfiguredLanguagesToNamedStreams() throws Exception {
		ApplicationInstance configured = app("a", "b");
		// The test expects mixed case to give the lowercase tags. The stream "missing" is not in
		// the map, and the test only requires that a and b are still served.
		configured.getProperties().setProperty("captionInjectLanguage", "ENG,Pol");
		configured.getProperties().setProperty("captionInjectStreamName", "a,b,missing");
		ApplicationInstance defaults = app("myStream");
		ModuleInjector first = new ModuleInjector();
		ModuleInjector second = new ModuleInjector();
		first.onAppStart(configured);
		second.onAppStart(defaults);
		// In this window each stream is expected to get exactly one event per language. The size
		// check plus containsAll fixes the set but not the order.
		Thread.sleep(5800);
		first.onAppStop(configured);
		second.onAppStop(defaults);

		for(String stream : new String[] { "a", "b" }) {
			List<String> got = received(configured, stream);
			assertEquals(2, got.size());
			assertTrue(got.containsAll(Arrays.asList(stream + " received " + ENG, stream + " received " + POL)));
		}
		List<String> got = received(defaults, "myStream");
		assertEquals(3, got.size());
		assertTrue(got.containsAll(Arrays.asList("myStream received " + ENG, "myStream received " + GER, "myStream received " + POL)));
	}

	@Test
	public void threadSendsLinesInOrderAndWraps() throws Exception {
		ApplicationInstance appInstance = app("s");
		CaptionInjectThread thread = new CaptionInjectThread();
		thread.setApplicationInstance(appInstance);
		thread.setStreamName("s");
		thread.setCaptionPrefix("P");
		thread.setTextList(new String[] { "x", "y" });
		thread.setSleepTime(20);
		thread.setDaemon(true);
		thread.start();
		List<String> got = received(appInstance, "s");
		// Polls for at most 250 × 20 ms = 5 s and stops as soon as three events are in.
		for(int i = 0; i < 250 && got.size() < 3; i++)
			Thread.sleep(20);
		thread.quit();

		// charAt gives x, y, x, so the third line wraps to the start of the list. The trailing
		// comma keeps "P x" from matching a longer text.
		for(int i = 0; i < 3; i++)
			assertTrue(got.get(i), got.get(i).startsWith("s received onTextData [{text=P " + "xyx".charAt(i) + ","));
	}

	@Test
	public void stopEndsThreadsAfterTheirWaitWithNothingMoreSent() throws Exception {
		ApplicationInstance appInstance = app("myStream");
		ModuleInjector module = new ModuleInjector();
		module.onAppStart(appInstance);
		module.onAppStop(appInstance);
		// Gives the threads time to finish their wait. The test expects them to end then without
		// sending anything.
		Thread.sleep(5800);

		assertEquals(0, received(appInstance, "myStream").size());
		assertFalse(captionThreadAlive());
	}
}
