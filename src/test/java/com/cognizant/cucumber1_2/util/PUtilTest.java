/*
 * Checks how PUtil cuts a feature URI down to the short name that the listener hands to onInit.
 */
package com.cognizant.cucumber1_2.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class PUtilTest {

	@Test
	public void featurePathBecomesFileName() {
		assertEquals("a.feature", PUtil.getFeatureFileFullName("file:src/test/resources/features/a.feature"));
		assertEquals("a.feature", PUtil.getFeatureFileFullName("file:src/test/resources/a.feature"));
		assertEquals("a.feature", PUtil.getFeatureFileFullName("file:src/main/resources/features/a.feature"));
		assertEquals("a.feature", PUtil.getFeatureFileFullName("file:src/main/resources/a.feature"));
		// Without the file: prefix, the folder segments are still removed.
		assertEquals("a.feature", PUtil.getFeatureFileFullName("src/test/resources/features/a.feature"));
		// A segment goes only while it leads, in the order file:, src, test, main, resources, features.
		assertEquals("test/a.feature", PUtil.getFeatureFileFullName("src/main/test/a.feature"));
		// Only the leading features goes: sub stops the stripping, so the inner features stays.
		assertEquals("sub/features/a.feature", PUtil.getFeatureFileFullName("features/sub/features/a.feature"));
		// Null gives null, and an empty string stays empty, with no exception.
		assertNull(PUtil.getFeatureFileFullName(null));
		assertEquals("", PUtil.getFeatureFileFullName(""));
	}
}
