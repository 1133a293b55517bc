/*
 * Holds the tool name set on the test plan and a slash separator.
 */
package com.cognizant.cucumber1_2.util;

import com.cognizant.reportclient.plugins.common.BaseConstants;

public class Constants extends BaseConstants {
	
	public static final String TOOL_NAME = "Cucumber";
	public static final String F_SLASH = "/";
}
