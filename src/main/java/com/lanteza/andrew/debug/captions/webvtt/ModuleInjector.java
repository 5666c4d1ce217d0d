/*
 * Reads, on application start, which streams to caption and which languages to inject from
 * application properties, and starts one daemon caption thread per selected language. Each thread
 * cycles its own fixed twenty-word counting list and sends to the same stream list with track ID
 * 99. The threads differ only in language code, prefix and word list. They are kept in threadList
 * so that application stop can signal each one to quit.
 */
package com.lanteza.andrew.debug.captions.webvtt;

import com.lanteza.wms.application.IApplicationInstance;
import com.lanteza.wms.logging.WMSLoggerFactory;
import com.lanteza.wms.module.ModuleBase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ModuleInjector extends ModuleBase
{
	private static final Class<ModuleInjector> CLASS = ModuleInjector.class;
	private static final String CLASSNAME = "ModuleInjector";
	private static final String VERSION = "1.1";
	
	/**
	 * Property holding the comma-separated stream names; each thread splits it on commas.
	 */
	private static final String PROPERTY_STREAM_NAME = "captionInjectStreamName";
	/**
	 * Property holding the languages to inject; its value is matched by substring, and the default
	 * selects all three.
	 */
	private static final String PROPERTY_LANGUAGE_INJECT = "captionInjectLanguage";
	private static final String LANGUAGE_LIST_DEFAULT = "eng,ger,pol";
	
	private String streamList = "myStream";
	private String langList = LANGUAGE_LIST_DEFAULT;
	
    /**
     * Filled by onAppStart and read by onAppStop, which signals every thread in it to quit.
     */
    private List<CaptionInjectThread> threadList = new ArrayList<CaptionInjectThread>();

    /**
     * Each list has twenty entries; a thread walks its list in order and then wraps back to the
     * first entry.
     */
    private String[] englishCaptions = new String[]{ "one", "two", "three", "four", "five","six", "seven", "eight", "nine", "ten","eleven", "twelve", "thirteen", "fourteen", "fifteen","sixteen", "seventeen", "eightteen", "nineteen", "twenty" };
    private String[] germanCaptions = new String[]{"eins", "zwei", "drei", "vier", "fünf", "sechs", "sieben", "acht", "neun", "zehn", "elf", "zwölf", "dreizehn", "vierzehn", "fünfzehn", "sechzehn", "siebzehn", "achtzehn", "neunzehn", "zwanzig" };
    private String[] polishCaptions = new String[]{"jeden", "dwa", "trzy", "cztery", "piec", "szesc", "siedem", "osiem", "dziewiec", "dziesiec", "jedenascie", "dwanascie", "trzynascie", "czternascie", "peitnascie", "szesnacie", "siedemnascie", "osiemnascie", "dziewietnascie", "dwadziescia" };
    
    public void onAppStart(IApplicationInstance appInstance)
    {
        String fullname = appInstance.getApplication().getName() + "/" + appInstance.getName();
        WMSLoggerFactory.getLogger(CLASS).info(CLASSNAME+".onAppStart: " + fullname + " Version: "+VERSION);        
    	
        // When a property is set it replaces the current field value; when it is absent the
        // current value is kept.
        streamList = appInstance.getProperties().getPropertyStr(PROPERTY_STREAM_NAME, streamList);
        langList = appInstance.getProperties().getPropertyStr(PROPERTY_LANGUAGE_INJECT, langList);
        
        // Logs the fixed set of supported codes, while the next line logs the configured ones.
        WMSLoggerFactory.getLogger(CLASS).info(CLASSNAME+".languages.available: "+ LANGUAGE_LIST_DEFAULT);
        WMSLoggerFactory.getLogger(CLASS).info(CLASSNAME+".languages.configured: "+ langList);
        WMSLoggerFactory.getLogger(CLASS).info(CLASSNAME+".stream.configured: "+ streamList);
        
        // Case-insensitive substring match: "ENG,pol" starts the English and Polish threads, a
        // repeated code still starts only one thread, and a value with none of the codes starts
        // none.
        if(langList.toLowerCase().contains("eng")) {
        	CaptionInjectThread english = new CaptionInjectThread();
        	english.setApplicationInstance(appInstance);
        	english.setLanguageID("eng");
        	english.setCaptionPrefix("Caption Line:");
        	english.setTrackID(99);
        	english.setTextList(englishCaptions);
        	english.setStreamName(streamList);
        	// A daemon thread does not keep the JVM running on its own.
        	english.setDaemon(true);
        	threadList.add(english);
        	english.start();
        }
        if(langList.toLowerCase().contains("ger")) {
        	CaptionInjectThread german = new CaptionInjectThread();
        	german.setApplicationInstance(appInstance);
        	german.setLanguageID("ger");
        	german.setCaptionPrefix("Beschriftungszeile:");
        	german.setTrackID(99);
        	german.setTextList(germanCaptions);
        	german.setStreamName(streamList);
        	german.setDaemon(true);
        	threadList.add(german);
        	german.start();
        }
        if(langList.toLowerCase().contains("pol")) {
        	CaptionInjectThread polish = new CaptionInjectThread();
        	polish.setApplicationInstance(appInstance);
        	polish.setLanguageID("pol");
        	polish.setCaptionPrefix("Linia napisow:");
        	polish.setTrackID(99);
        	polish.setTextList(polishCaptions);
        	polish.setStreamName(streamList);
        	polish.setDaemon(true);
        	threadList.add(polish);
        	polish.start();
        }
    }

    public void onAppStop(IApplicationInstance appInstance)
    {
        String fullname = appInstance.getApplication().getName() + "/" + appInstance.getName();
		getLogger().info("onAppStop: " + fullname);
		// Each thread is told to quit but is not waited on; each ends after its current wait, and
		// the list still holds the stopped threads afterward.
		if(threadList.size()>0) {
			Iterator<CaptionInjectThread> threadsI = threadList.iterator();
			while(threadsI.hasNext()) {
				CaptionInjectThread thread = threadsI.next();
				thread.quit();
			}
		}
    }
    
}
