/*
 * Runs a background loop that, after each wait of sleepTime milliseconds, sends the current entry
 * of a caption text list as an onTextData AMF object to each named stream of an application
 * instance. Callers set the instance, text list, stream names, language, track and prefix, then
 * call start(); the loop reads these through the getters on every pass. The position moves forward
 * once per pass, shared by all streams, and wraps to zero at the end of the list. quit() sets a
 * flag that is checked after each wait, which ends the loop and clears running.
 */
package com.lanteza.andrew.debug.captions.webvtt;

import com.lanteza.wms.amf.AMFDataItem;
import com.lanteza.wms.amf.AMFDataObj;
import com.lanteza.wms.application.IApplicationInstance;
import com.lanteza.wms.logging.WMSLoggerFactory;
import com.lanteza.wms.stream.IMediaStream;

public class CaptionInjectThread extends Thread {
	private boolean running = true;
	private boolean quit = false;
	/**
	 * Milliseconds to wait before each pass; zero or less skips the wait, so passes run back to
	 * back.
	 */
	private int sleepTime = 5000;
	private String streamName = "";
	private IApplicationInstance appIns = null;
	private String textList[] = null;
	private int textListPos = 0;
	private String languageID = "";
	private int trackId = 0;
	private String captionPrefix = "";
	
	public void setCaptionPrefix(String text) { captionPrefix = text; }
	public String getCaptionPrefix() { return captionPrefix; }
	
	public void setApplicationInstance(IApplicationInstance appins) { appIns = appins; }
	public IApplicationInstance getApplicationInstance() { return appIns; }

	public void setTrackID(int id) { trackId = id; }
	public int getTrackID() { return trackId; }

	public void setLanguageID(String lang) { languageID = lang; }
	public String getLanguageID() { return languageID; }

	public void setStreamName(String name) { streamName = name; }
	public String getStreamName() { return streamName; }
	
	public void setTextListPos(int pos) { textListPos = pos; }
	public int getTextListPos() { return textListPos; }
	
	/**
	 * Replacing the list also restarts from its first entry.
	 */
	public void setTextList(String[] text) { textList = text; textListPos = 0; }
	public String getText(int position) {
		// A position past the end returns a fixed placeholder string instead of throwing; run
		// wraps the position before reading, so only direct callers reach this branch.
		if(position > textList.length-1) {
			return "BADWOLF";
		}
		
		return textList[position];
	}
	public String[] getTextList() { return textList; }
	
	public boolean running() { return running; }
	/**
	 * Sets the flag and wakes nothing, so the thread stops only after its current wait ends, up to
	 * sleepTime milliseconds later.
	 */
	public synchronized void quit() { quit=true; }
	
	public void setSleepTime(int sleepTime) {
		this.sleepTime = sleepTime;
	}
	
	public void run(){
		while(true) {
			synchronized(this){
				try {
					// When started, the current thread is this object, so the wait runs on the
					// monitor held here, which wait requires; an interrupt is logged and the pass
					// goes on.
					if(sleepTime>0)
						Thread.currentThread().wait(sleepTime);
				} catch (Exception e) {
					WMSLoggerFactory.getLogger(null).info("LeakWorkerClass.run: wait: "+e.toString());
				}
			}

			synchronized(this) {
				if(quit) {
					running = false;
					break;
				}
			}

			// check if we've got an IApplicationInstance
			if(getApplicationInstance() != null && getTextList()!=null ) {
				
				// get the text list position
				int currentTextListPos = getTextListPos();
				// With a 20-entry list, position 20 wraps to 0, so the captions repeat without
				// end.
				if(currentTextListPos>=getTextList().length) {
					// the loop...
					currentTextListPos = 0;
					setTextListPos(currentTextListPos );
				}

				// get our available streams
				String[] streams = getStreamName().split(",");
				
				// loop through the available streams
				for(int sc=0; sc<streams.length; sc++) {
					
					// get our stream
					IMediaStream captionStream = getApplicationInstance().getStreams().getStream(streams[sc]);
					// A name with no stream found is skipped, and the position still moves
					// forward, so that stream misses this entry.
					if(captionStream != null) {
						
						// get our caption text
						String text = getText(currentTextListPos);
						// For example, prefix "Caption Line:" and entry "one" give "Caption Line:
						// one".
						text = getCaptionPrefix()+" "+text;
						
						// build our caption item
						AMFDataObj caption = buildCaption(text);
						
						// send our injected caption to the player
						WMSLoggerFactory.getLogger(null).info("Sending caption: "+text+" to stream: "+captionStream.getName()+" language: "+getLanguageID()+" Track: "+getTrackID());
						captionStream.sendDirect("onTextData", new Object[] { caption } );
					}
				}
				
				// increment our counter
				setTextListPos(currentTextListPos+1);
			}
		}
	}

	
	/*
	 * Build our caption object
	 */
	public AMFDataObj buildCaption(String text) {
			
		// build our object
		AMFDataObj amfData = new AMFDataObj();
		// Language and track ID are read from the thread's settings at call time, so changes made
		// between passes show up in the next caption.
		amfData.put("text", new AMFDataItem(text));
		amfData.put("language", new AMFDataItem(getLanguageID()));
		amfData.put("trackid", new AMFDataItem(getTrackID()));
		
		return amfData;
	}
	
}
