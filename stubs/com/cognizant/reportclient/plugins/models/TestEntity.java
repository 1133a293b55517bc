/*
 * Stand-in for the report client library, which is not served: the fields that a plan, its suites, cases and
 * steps share.
 */
package com.cognizant.reportclient.plugins.models;

import java.util.Date;

public class TestEntity {

	private String name;
	private String description;
	private String uniqueId;
	private String parentId;
	private String result;
	private Date startTime;
	private Date endTime;

	public void setName(String name) {
		this.name = name;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getUniqueId() {
		return uniqueId;
	}

	public void setUniqueId(String uniqueId) {
		this.uniqueId = uniqueId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public Date getStartTime() {
		return startTime;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	public Date getEndTime() {
		return endTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}
}
