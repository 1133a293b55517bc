/*
 * Stand-in for the report client library, which is not served: the results that a plan's parts take.
 */
package com.cognizant.reportclient.plugins.models;

public enum StatusEnum {
	IN_QUEUE, IN_PROGRESS, PASSED, FAILED, SKIPPED, IGNORE
}
