/*
 * Builds an execution report from Cucumber callbacks. onInit records the feature file and lazily
 * creates the shared test plan, and onFeatureStart registers one suite per feature file.
 * onScenarioStart and readStep add a case and its steps, runStep and finishStep close the matched
 * step with its result and logs, and onScenarioEnds rolls step results up into a case status and
 * counters. Suites and the plan are static and shared by all listener instances, while caseMap and
 * the current feature, scenario and step keys belong to one instance. The whole plan is pushed to
 * the client at feature start, at scenario end and at execution finish.
 */
package com.cognizant.cucumber1_2.reports;

import com.cognizant.cucumber1_2.util.Constants;
import com.cognizant.cucumber1_2.util.PUtil;
import com.cognizant.reportclient.plugins.clients.ClientManager;
import com.cognizant.reportclient.plugins.launch.LaunchManager;
import com.cognizant.reportclient.plugins.logger.LogAndImageProcessor;
import com.cognizant.reportclient.plugins.logger.PluginLog4JAppender;
import com.cognizant.reportclient.plugins.models.ExecutiveTestPlan;
import com.cognizant.reportclient.plugins.models.StatusEnum;
import com.cognizant.reportclient.plugins.models.TestCase;
import com.cognizant.reportclient.plugins.models.TestStep;
import com.cognizant.reportclient.plugins.models.TestSuite;

import cucumber.runtime.StepDefinitionMatch;

import gherkin.formatter.model.Feature;
import gherkin.formatter.model.Match;
import gherkin.formatter.model.Result;
import gherkin.formatter.model.Scenario;
import gherkin.formatter.model.Step;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import org.apache.commons.lang3.exception.ExceptionUtils;

/**
 * Collects Cucumber feature, scenario and step results into an execution test plan and pushes it
 * to the report client.
 */

public class Cucumber1_2ExtendedReport extends AbstractCucumber1_2Listener {

	private static PluginLog4JAppender appender = null;
	/**
	 * Keyed by feature file name; static and concurrent so that listener instances for different
	 * features add to one report.
	 */
	private static Map<String, TestSuite> suiteMap = new ConcurrentHashMap<>();
	/**
	 * Only written in onScenarioStart; its size numbers the unnamed scenarios of this instance.
	 */
	private Map<String, TestCase> caseMap = new LinkedHashMap<>();
	private String currentFeature;
	private String currentScenario;
	private String currentStep;
	/**
	 * Volatile so that the unlocked null check in onInit sees a plan created under the lock in
	 * init.
	 */
	private static volatile ExecutiveTestPlan testPlan;

	/**
	 * Re-checks under the class lock so that only one plan is created when several instances start
	 * together; both counters start at zero.
	 */
	private static synchronized void init() {
		if (null == testPlan) {
			testPlan = LaunchManager.getInitLaunch();
			testPlan.setToolName(Constants.TOOL_NAME);
			testPlan.setTestSuitCount(new AtomicInteger());
			testPlan.setTestCaseCount(new AtomicInteger());
		}
	}

	@Override
	public void onInit(String featureFileName) {
		// Must run before the other callbacks, because every later suite lookup is keyed by
		// currentFeature.
		currentFeature = featureFileName;
		if (null == testPlan) {
			init();

		}
	}

	@Override
	public void onFeatureStart(Feature feature) {
		// A feature file that is already registered keeps its first suite, so a repeated start
		// adds no second suite and pushes nothing.
		if (suiteMap.containsKey(currentFeature)) {
			return;
		}
		String name = feature.getName();
		// A null or empty name falls back to a number from the suite count, e.g. "feature-3" when
		// two suites are already registered.
		name = null != name && !name.equals("") ? name : "feature-" + (suiteMap.size() + 1);
		TestSuite suite = new TestSuite();
		suite.setName(name);
		suite.setTestCases(new ArrayList<TestCase>());
		suite.setDescription(feature.getDescription());
		suite.setStartTime(Calendar.getInstance().getTime());
		suite.setUniqueId(currentFeature);
		suiteMap.put(currentFeature, suite);
		pushData();
	}

	@Override
	public void onScenarioStart(Scenario scenario) {
		currentScenario = String.format("%s:%d", currentFeature, scenario.getLine());
		String name = scenario.getName();
		name = null != name && !name.equals("") ? name : "scenario-" + (caseMap.size() + 1);
		// Precondition: onFeatureStart has already registered a suite under currentFeature.
		TestSuite suite = suiteMap.get(currentFeature);
		TestCase aCase = new TestCase();
		aCase.setName(name);
		aCase.setDescription(name);
		aCase.setStartTime(Calendar.getInstance().getTime());
		aCase.setUniqueId(currentScenario);
		aCase.setParentId(currentFeature);
		aCase.setSteps(new ArrayList<TestStep>());
		// Stays IN_QUEUE until onScenarioEnds replaces it with the rolled-up status.
		aCase.setResult(StatusEnum.IN_QUEUE.name());
		caseMap.put(currentScenario, aCase);
		suite.getTestCases().add(aCase);
		suite.getTestsCount().incrementAndGet();
		testPlan.getTestCaseCount().incrementAndGet();
		suiteMap.put(currentFeature, suite);

	}

	@Override
	public void readStep(Step step) {

		// Steps read before any scenario has started are ignored.
		if (null == currentScenario) {
			return;
		}
		// Nests the step line under the scenario id, e.g. "login.feature:12:14"; finishStep finds
		// the step only when runStep builds the same string.
		String testStepUniqueId = String.format("%s:%d", currentScenario, step.getLine());

		TestSuite suite = suiteMap.get(currentFeature);
		suite.getTestCases().stream().filter((testCase) -> testCase.getUniqueId().equals(currentScenario)).findFirst()
				.ifPresent((testCase) -> {
					TestStep testStep = new TestStep();
					testStep.setName(step.getName());
					testStep.setDescription(step.getName());
					testStep.setStartTime(Calendar.getInstance().getTime());
					// Stays IN_PROGRESS until finishStep sets a result; an unfinished step makes
					// getCaseStatus return IN_PROGRESS for its case.
					testStep.setResult(StatusEnum.IN_PROGRESS.name());
					testStep.setUniqueId(testStepUniqueId);
					testStep.setParentId(currentScenario);
					// Only the first outline argument is kept.
					if (!step.getOutlineArgs().isEmpty()) {
						testStep.setArgument(step.getOutlineArgs().get(0));
					}
					testCase.getSteps().add(testStep);
				});
		suiteMap.put(currentFeature, suite);
	}

	@Override
	public void runStep(Match match) {

		// Other match types clear currentStep, so their result lands on no step.
		currentStep = null;
		if (match instanceof StepDefinitionMatch) {
			StepDefinitionMatch definitionMatch = (StepDefinitionMatch) match;
			StackTraceElement stepLocation = definitionMatch.getStepLocation();
			// Uses the line from the step definition match's step location; this must equal the
			// line readStep used for the step to be updated.
			currentStep = String.format("%s:%d", currentScenario, stepLocation.getLineNumber());
		}
	}

	@Override
	public void finishStep(Result result) {

		TestSuite suite = suiteMap.get(currentFeature);
		suite.getTestCases().stream().filter((testCase) -> testCase.getUniqueId().equals(currentScenario)).findFirst()
				.ifPresent((testCase) -> {
					testCase.getSteps().stream().filter((testStep) -> testStep.getUniqueId().equals(currentStep))
							.findFirst().ifPresent((testStep) -> {
								testStep.setResult(getResult(result));
								// Stack trace and message are taken from the error only when the
								// status is "failed".
								if (result.getStatus().equals("failed")) {
									testStep.setExceptionStacktrace(ExceptionUtils.getStackTrace(result.getError()));
									testStep.setRemarks(result.getError().getLocalizedMessage());
								}
								// The end time must be set before processStepLogs, which reads
								// both the start and the end time to pick the log window.
								testStep.setEndTime(Calendar.getInstance().getTime());
								testStep.setDuration(Calendar.getInstance().getTimeInMillis()
										- testStep.getStartTime().toInstant().toEpochMilli());
								LogAndImageProcessor processor = processStepLogs(testStep);
								testStep.setAttachments(processor.getAttachments());
								testStep.setLogs(processor.getLogs());
							});
				});
		suiteMap.put(currentFeature, suite);

	}

	@Override
	public void onScenarioEnds(Scenario scenario) {

		TestSuite suite = suiteMap.get(currentFeature);
		suite.getTestCases().stream().filter((testCase) -> testCase.getUniqueId().equals(currentScenario)).findFirst()
				.ifPresent((testCase) -> {

					// An IN_PROGRESS case status reaches the final branch and is counted as
					// SKIPPED; a case with no steps yields an empty count map and so PASSED.
					String caseStatus = getCaseStatus(testCase);
					testCase.setResult(caseStatus);
					if (caseStatus.equals(StatusEnum.PASSED.name())) {
						testCase.setResult(StatusEnum.PASSED.name());
						suite.getPassed().incrementAndGet();
						testPlan.getPassed().incrementAndGet();
					} else if (caseStatus.equals(StatusEnum.FAILED.name())) {
						testCase.setResult(StatusEnum.FAILED.name());
						suite.getFailed().incrementAndGet();
						testPlan.getFailed().incrementAndGet();
					} else {
						testCase.setResult(StatusEnum.SKIPPED.name());
						suite.getSkipped().incrementAndGet();
						testPlan.getSkipped().incrementAndGet();
					}
					testCase.setEndTime(Calendar.getInstance().getTime());
					testCase.setDuration(Calendar.getInstance().getTimeInMillis()
							- testCase.getStartTime().toInstant().toEpochMilli());
					// Suite duration is the sum of its case durations, not the wall time from
					// suite start to end.
					suite.getDuration().addAndGet(testCase.getDuration());
				});
		// Rewritten at every scenario end, so it finally holds the time the last scenario ended.
		suite.setEndTime(Calendar.getInstance().getTime());
		suiteMap.put(currentFeature, suite);
		pushData();
	}

	@Override
	public void onExecutionFinish() {
		// Derives each suite result from its case results with the same precedence that is used
		// for steps.
		suiteMap.forEach((key, testSuite) -> testSuite.setResult(getSuiteStatus(testSuite)));
		testPlan.setEndTime(Calendar.getInstance().getTime());
		testPlan.setDuration(testPlan.getEndTime().getTime() - testPlan.getStartTime().getTime());
		// The suite count is added here once, from the number of registered suites.
		testPlan.getTestSuitCount().addAndGet(suiteMap.values().size());
		pushData();
		PUtil.jsonString(testPlan);
	}

	/**
	 * Class-level lock so that pushes from several instances do not interleave; each push sends
	 * the whole plan with a fresh list of all suites and copies back the id and execution number
	 * the client returns.
	 */
	private static synchronized void pushData() {
		List<TestSuite> testSuites = new ArrayList<>(suiteMap.values());
		testPlan.setTestSuites(testSuites);
		ExecutiveTestPlan executiveTestPlan = ClientManager.pushData(testPlan);
		testPlan.setId(executiveTestPlan.getId());
		testPlan.setExecutionNumber(executiveTestPlan.getExecutionNumber());

	}

	private String getResult(Result result) {

		// Any status other than "passed" or "failed", such as "skipped" or "undefined", maps to
		// SKIPPED.
		if (result.getStatus().equals("passed")) {
			return StatusEnum.PASSED.name();
		} else if (result.getStatus().equals("failed")) {
			return StatusEnum.FAILED.name();
		} else {
			return StatusEnum.SKIPPED.name();
		}
	}

	private LogAndImageProcessor processStepLogs(TestStep step) {
		return processLogs(step.getStartTime().getTime(), step.getEndTime().getTime());
	}

	private LogAndImageProcessor processLogs(long startTime, long endTime) {
		LogAndImageProcessor processor = new LogAndImageProcessor();
		// Without an appender the processor is returned unprocessed.
		if (isValidAppender()) {
			processor.processLogs(startTime, endTime);
		}
		return processor;
	}

	private boolean isValidAppender() {
		// The lookup is retried on every call for as long as it returns null.
		if (appender == null) {
			appender = PluginLog4JAppender.getInstance();
		}
		return appender != null;
	}

	private String getSuiteStatus(TestSuite testSuite) {
		Map<String, Long> statusCount = testSuite.getTestCases().stream().map(TestCase::getResult)
				.collect(Collectors.groupingBy(status -> status, Collectors.counting()));
		return getStatus(statusCount);
	}

	private String getCaseStatus(TestCase testCase) {
		Map<String, Long> statusCount = testCase.getSteps().stream().map(TestStep::getResult)
				.collect(Collectors.groupingBy(status -> status, Collectors.counting()));
		return getStatus(statusCount);
	}

	/**
	 * Precedence is IN_PROGRESS, then FAILED, then IGNORE or SKIPPED, then PASSED, e.g. {PASSED=3,
	 * FAILED=1} gives FAILED and an empty map gives PASSED.
	 */
	private String getStatus(Map<String, Long> statusCount) {
		if (statusCount.containsKey(StatusEnum.IN_PROGRESS.name())) {
			return StatusEnum.IN_PROGRESS.name();
		} else if (statusCount.containsKey(StatusEnum.FAILED.name())) {
			return StatusEnum.FAILED.name();
		} else if (statusCount.containsKey(StatusEnum.IGNORE.name())
				|| statusCount.containsKey(StatusEnum.SKIPPED.name())) {
			return StatusEnum.SKIPPED.name();
		} else {
			return StatusEnum.PASSED.name();
		}
	}

}
