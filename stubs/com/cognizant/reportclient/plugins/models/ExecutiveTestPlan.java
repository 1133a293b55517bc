/*
 * Stand-in for the report client library, which is not served: one run's test plan.
 */
package com.cognizant.reportclient.plugins.models;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class ExecutiveTestPlan extends TestGroup {

	private String id;
	private int executionNumber;
	private String toolName;
	private long duration;
	private AtomicInteger testSuitCount;
	private AtomicInteger testCaseCount;
	private List<TestSuite> testSuites;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getExecutionNumber() {
		return executionNumber;
	}

	public void setExecutionNumber(int executionNumber) {
		this.executionNumber = executionNumber;
	}

	public void setToolName(String toolName) {
		this.toolName = toolName;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public AtomicInteger getTestSuitCount() {
		return testSuitCount;
	}

	public void setTestSuitCount(AtomicInteger testSuitCount) {
		this.testSuitCount = testSuitCount;
	}

	public AtomicInteger getTestCaseCount() {
		return testCaseCount;
	}

	public void setTestCaseCount(AtomicInteger testCaseCount) {
		this.testCaseCount = testCaseCount;
	}

	public void setTestSuites(List<TestSuite> testSuites) {
		this.testSuites = testSuites;
	}
}
