/*
 * Stand-in for the report client library, which is not served: a Log4j appender, named in log4j.properties,
 * that keeps the events it is given until a step takes them.
 */
package com.cognizant.reportclient.plugins.logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.spi.LoggingEvent;

public class PluginLog4JAppender extends AppenderSkeleton {

	private static PluginLog4JAppender instance;
	private final List<LoggingEvent> events = new ArrayList<>();

	public PluginLog4JAppender() {
		instance = this;
	}

	/**
	 * The appender that Log4j created, or null while none is configured.
	 */
	public static PluginLog4JAppender getInstance() {
		return instance;
	}

	@Override
	protected synchronized void append(LoggingEvent event) {
		events.add(event);
	}

	/**
	 * Removes and returns the kept events whose time lies in [startTime, endTime].
	 */
	public synchronized List<LoggingEvent> takeEvents(long startTime, long endTime) {
		List<LoggingEvent> taken = new ArrayList<>();
		for (Iterator<LoggingEvent> it = events.iterator(); it.hasNext();) {
			LoggingEvent event = it.next();
			if (event.getTimeStamp() >= startTime && event.getTimeStamp() <= endTime) {
				taken.add(event);
				it.remove();
			}
		}
		return taken;
	}

	@Override
	public void close() {
	}

	@Override
	public boolean requiresLayout() {
		return false;
	}
}
