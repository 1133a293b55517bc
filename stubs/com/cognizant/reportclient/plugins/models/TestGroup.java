/*
 * Stand-in for the report client library, which is not served: the result counters of a plan and of a suite.
 */
package com.cognizant.reportclient.plugins.models;

import java.util.concurrent.atomic.AtomicInteger;

public class TestGroup extends TestEntity {

	private AtomicInteger passed = new AtomicInteger();
	private AtomicInteger failed = new AtomicInteger();
	private AtomicInteger skipped = new AtomicInteger();

	public AtomicInteger getPassed() {
		return passed;
	}

	public AtomicInteger getFailed() {
		return failed;
	}

	public AtomicInteger getSkipped() {
		return skipped;
	}
}
