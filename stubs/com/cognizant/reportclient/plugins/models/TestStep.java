/*
 * Stand-in for the report client library, which is not served: a step with its remarks, logs and attachments.
 */
package com.cognizant.reportclient.plugins.models;

import java.util.List;

public class TestStep extends TestEntity {

	private long duration;
	private Object argument;
	private String remarks;
	private String exceptionStacktrace;
	private List<String> logs;
	private List<String> attachments;

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public void setArgument(Object argument) {
		this.argument = argument;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public void setExceptionStacktrace(String exceptionStacktrace) {
		this.exceptionStacktrace = exceptionStacktrace;
	}

	public void setLogs(List<String> logs) {
		this.logs = logs;
	}

	public void setAttachments(List<String> attachments) {
		this.attachments = attachments;
	}
}
