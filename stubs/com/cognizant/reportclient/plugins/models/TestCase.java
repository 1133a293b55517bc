/*
 * Stand-in for the report client library, which is not served: a case, one scenario.
 */
package com.cognizant.reportclient.plugins.models;

import java.util.List;

public class TestCase extends TestEntity {

	private long duration;
	private List<TestStep> steps;

	public long getDuration() {
		return duration;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public List<TestStep> getSteps() {
		return steps;
	}

	public void setSteps(List<TestStep> steps) {
		this.steps = steps;
	}
}
