/*
 * Turns a Cucumber feature file URI into a shorter name by stripping the usual source and resource
 * folder prefixes. The four full prefixes are tried first, and only when none of them matches are
 * the single segments removed one by one.
 */
package com.cognizant.cucumber1_2.util;

import com.cognizant.reportclient.plugins.common.Util;

public class PUtil extends Util {

	private static final String FILE = "file:";
	private static final String SRC = "src/";
	private static final String TEST = "test/";
	private static final String MAIN = "main/";
	private static final String RESOURCES = "resources/";
	private static final String FEATURES = "features/";
	/**
	 * Each full prefix already ends with its folder, so a match removes the whole leading path in
	 * one step.
	 */
	private static final String TEST_FEATURE = FILE + SRC + TEST + RESOURCES + FEATURES;
	private static final String TEST_RESOURCES = FILE + SRC + TEST + RESOURCES;
	private static final String MAIN_FEATURE = FILE + SRC + MAIN + RESOURCES + FEATURES;
	private static final String MAIN_RESOURCES = FILE + SRC + MAIN + RESOURCES;

	/**
	 * Null or empty input is returned unchanged; e.g.
	 * "file:src/test/resources/features/login/a.feature" becomes "login/a.feature".
	 */
	public static String getFeatureFileFullName(String featureFile) {
		if (null != featureFile && !featureFile.equals("")) {
			if (featureFile.startsWith(TEST_FEATURE)) {
				// replaceFirst takes a regex, but none of these prefixes contains a regex
				// metacharacter, so each one matches literally.
				featureFile = featureFile.replaceFirst(TEST_FEATURE, "");
			} else {
				if (featureFile.startsWith(TEST_RESOURCES)) {
					featureFile = featureFile.replaceFirst(TEST_RESOURCES, "");
				} else {
					if (featureFile.startsWith(MAIN_FEATURE)) {
						featureFile = featureFile.replaceFirst(MAIN_FEATURE, "");
					} else {
						if (featureFile.startsWith(MAIN_RESOURCES)) {
							featureFile = featureFile.replaceFirst(MAIN_RESOURCES, "");
						} else {
							// The fallback strips the segments in a fixed order, e.g.
							// "file:src/test/x.feature" loses "file:", "src/" and "test/" and
							// becomes "x.feature".
							if (featureFile.startsWith(FILE)) {
								featureFile = featureFile.replaceFirst(FILE, "");
							}
							if (featureFile.startsWith(SRC)) {
								featureFile = featureFile.replaceFirst(SRC, "");
							}
							if (featureFile.startsWith(TEST)) {
								featureFile = featureFile.replaceFirst(TEST, "");
							}
							if (featureFile.startsWith(MAIN)) {
								featureFile = featureFile.replaceFirst(MAIN, "");
							}
							if (featureFile.startsWith(RESOURCES)) {
								featureFile = featureFile.replaceFirst(RESOURCES, "");
							}
							if (featureFile.startsWith(FEATURES)) {
								featureFile = featureFile.replaceFirst(FEATURES, "");
							}
						}
					}
				}
			}
		}
		return featureFile;
	}

}
