/*
 * The setup empties the report folder and runs Cucumber's command line once, with the extended
 * report as plugin, over two feature files. It then parses the single JSON plan that the run
 * leaves behind. The helpers index that tree by position: one suite per feature and one case per
 * scenario or example row, in run order. The tests check names and ids, step and case results, the
 * suite and plan counters, the plan's id, and the logs and images filed under each step.
 */
package com.cognizant.cucumber1_2.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;

import org.junit.BeforeClass;
import org.junit.Test;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import cucumber.api.cli.Main;

/**
 * Runs Cucumber once over the example features with the plugin, then reads the plan that the
 * report client stored. The plan is static: one run serves every test.
 */
public class Cucumber1_2ExtendedReportTest {

	/**
	 * This must be the folder that the client manager writes to, or the setup finds no plan.
	 */
	private static final File FOLDER = new File("target/reportclient");
	private static File[] plans;
	private static JsonNode plan;

	@BeforeClass
	public static void runCucumber() throws IOException {
		FOLDER.mkdirs();
		// Clearing first leaves this run's plan as the only file. The client numbers a new plan
		// after the .json files already stored, so this also makes executionNumber 1 (0 stored +
		// 1).
		for (File file : FOLDER.listFiles()) {
			file.delete();
		}
		String features = "src/test/resources/features/";
		// The exit status that Main.run returns is not checked, so the failing and pending
		// scenarios do not stop the setup.
		Main.run(new String[] { "--plugin", Cucumber1_2ExtendedReport.class.getName(), "--glue",
				"com.cognizant.cucumber1_2.steps", features + "login.feature", features + "outline.feature" },
				Thread.currentThread().getContextClassLoader());
		plans = FOLDER.listFiles();
		plan = new ObjectMapper().readTree(plans[0]);
	}

	private static JsonNode suite(int index) {
		return plan.get("testSuites").get(index);
	}

	private static JsonNode testCase(int suite, int index) {
		return suite(suite).get("testCases").get(index);
	}

	/**
	 * A field that is null in the plan is left out of the JSON, so get returns null and this
	 * throws instead of giving text.
	 */
	private static String text(JsonNode node, String field) {
		return node.get(field).asText();
	}

	@Test
	public void featuresScenariosAndStepsBecomeSuitesCasesAndSteps() {
		assertEquals("Cucumber", text(plan, "toolName"));
		assertEquals("login.feature", text(suite(0), "uniqueId"));
		assertEquals("Login", text(suite(0), "name"));
		assertEquals("feature-2", text(suite(1), "name"));
		JsonNode aCase = testCase(0, 1);
		assertEquals("login.feature:11", text(aCase, "uniqueId"));
		assertEquals(4, aCase.get("steps").size());
		JsonNode background = aCase.get("steps").get(0);
		assertEquals("a user \"ann\"", text(background, "name"));
		assertEquals("login.feature:11:5", text(background, "uniqueId"));
		assertEquals("login.feature:11", text(background, "parentId"));
		assertEquals("outline.feature:8", text(testCase(1, 0), "uniqueId"));
		assertEquals("2 plus 2 is 4", text(testCase(1, 1).get("steps").get(0), "name"));
		assertEquals("scenario-6", text(testCase(1, 2), "name"));
	}

	@Test
	public void stepsGetTheirResults() {
		JsonNode steps = testCase(0, 1).get("steps");
		assertEquals("PASSED", text(steps.get(1), "result"));
		JsonNode failed = steps.get(2);
		assertEquals("FAILED", text(failed, "result"));
		assertEquals("wrong password expected:<[secret]> but was:<[guess]>", text(failed, "remarks"));
		assertTrue(text(failed, "exceptionStacktrace").startsWith("org.junit.ComparisonFailure"));
		assertTrue(failed.has("endTime") && failed.has("duration"));
		assertEquals("SKIPPED", text(steps.get(3), "result"));
		assertEquals("SKIPPED", text(testCase(0, 2).get("steps").get(1), "result"));
		// An undefined step's result does not land on the step before it.
		assertEquals("PASSED", text(testCase(1, 2).get("steps").get(0), "result"));
	}

	@Test
	public void caseResultFollowsPrecedence() {
		assertEquals("PASSED", text(testCase(0, 0), "result"));
		// A failed step comes before the skipped ones after it.
		assertEquals("FAILED", text(testCase(0, 1), "result"));
		// A pending step comes before a passed one.
		assertEquals("SKIPPED", text(testCase(0, 2), "result"));
		// An undefined step is left IN_PROGRESS, which the case counts as SKIPPED.
		assertEquals("SKIPPED", text(testCase(1, 2), "result"));
	}

	@Test
	public void suitesAndPlanAreCounted() {
		// The order is [passed, failed, skipped]. The plan's 3, 1, 2 is the sum of suite 0's 1, 1,
		// 1 and suite 1's 2, 0, 1.
		assertEquals("[3, 1, 2]", counts(plan));
		assertEquals("[1, 1, 1]", counts(suite(0)));
		assertEquals("[2, 0, 1]", counts(suite(1)));
		assertEquals("FAILED", text(suite(0), "result"));
		assertEquals("SKIPPED", text(suite(1), "result"));
		assertEquals(3, suite(1).get("testsCount").asInt());
		assertEquals(2, plan.get("testSuitCount").asInt());
		assertEquals(6, plan.get("testCaseCount").asInt());
		long sum = 0;
		for (JsonNode aCase : suite(0).get("testCases")) {
			sum += aCase.get("duration").asLong();
		}
		assertEquals(sum, suite(0).get("duration").asLong());
		assertTrue(plan.has("endTime") && plan.has("duration"));
	}

	private static String counts(JsonNode node) {
		return "[" + text(node, "passed") + ", " + text(node, "failed") + ", " + text(node, "skipped") + "]";
	}

	@Test
	public void planKeepsTheIdThatTheClientGave() {
		assertEquals(1, plans.length);
		// A single file means every push after the first carried the id from the first answer, so
		// each push overwrote the same ID.json.
		assertEquals(text(plan, "id") + ".json", plans[0].getName());
		assertEquals(1, plan.get("executionNumber").asInt());
	}

	@Test
	public void stepLogsAndImagesStayWithTheirStep() {
		JsonNode steps = testCase(0, 0).get("steps");
		assertEquals("[\"INFO home page of ann\"]", steps.get(2).get("logs").toString());
		assertEquals("[\"screenshots/home.png\"]", steps.get(2).get("attachments").toString());
		assertEquals(0, steps.get(1).get("logs").size() + steps.get(1).get("attachments").size());
	}
}
