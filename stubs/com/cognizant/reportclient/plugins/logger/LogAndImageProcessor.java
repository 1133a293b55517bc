/*
 * Stand-in for the report client library, which is not served: turns the appender's events of a step into
 * its logs and its image attachments.
 */
package com.cognizant.reportclient.plugins.logger;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.spi.LoggingEvent;

public class LogAndImageProcessor {

	private final List<String> logs = new ArrayList<>();
	private final List<String> attachments = new ArrayList<>();

	/**
	 * Takes the events of [startTime, endTime]: one that names an image file becomes that path as
	 * an attachment, any other a log line "LEVEL message".
	 */
	public void processLogs(long startTime, long endTime) {
		for (LoggingEvent event : PluginLog4JAppender.getInstance().takeEvents(startTime, endTime)) {
			String message = String.valueOf(event.getMessage());
			if (message.matches("(?i).*\\.(png|jpe?g|gif)")) {
				attachments.add(message);
			} else {
				logs.add(event.getLevel() + " " + message);
			}
		}
	}

	public List<String> getLogs() {
		return logs;
	}

	public List<String> getAttachments() {
		return attachments;
	}
}
