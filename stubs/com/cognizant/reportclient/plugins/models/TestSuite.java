/*
 * Stand-in for the report client library, which is not served: a suite, one feature.
 */
package com.cognizant.reportclient.plugins.models;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class TestSuite extends TestGroup {

	private AtomicInteger testsCount = new AtomicInteger();
	private AtomicLong duration = new AtomicLong();
	private List<TestCase> testCases;

	public AtomicInteger getTestsCount() {
		return testsCount;
	}

	public AtomicLong getDuration() {
		return duration;
	}

	public List<TestCase> getTestCases() {
		return testCases;
	}

	public void setTestCases(List<TestCase> testCases) {
		this.testCases = testCases;
	}
}
