/*
 * Stand-in for the report client library, which is not served: starts a run's test plan.
 */
package com.cognizant.reportclient.plugins.launch;

import com.cognizant.reportclient.plugins.models.ExecutiveTestPlan;

import java.util.Date;

public class LaunchManager {

	public static ExecutiveTestPlan getInitLaunch() {
		ExecutiveTestPlan plan = new ExecutiveTestPlan();
		plan.setStartTime(new Date());
		return plan;
	}
}
