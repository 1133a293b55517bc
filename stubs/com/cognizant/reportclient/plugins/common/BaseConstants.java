/*
 * Stand-in for the report client library, which is not served: the base of a plugin's constants.
 */
package com.cognizant.reportclient.plugins.common;

public class BaseConstants {
}
