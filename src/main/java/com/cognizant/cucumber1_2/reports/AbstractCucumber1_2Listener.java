/*
 * Adapts Cucumber's Formatter and Reporter callbacks to eight abstract hooks that a subclass
 * implements. Each forwarded callback passes its argument on unchanged, except uri, which is first
 * cut to a short feature file name. Every other callback has an empty body, so outlines, examples,
 * hooks, embeddings and written text never reach the subclass. The class keeps no state, so
 * pairing each step with its match and result is left to the hooks.
 */
package com.cognizant.cucumber1_2.reports;

import com.cognizant.cucumber1_2.util.PUtil;

import gherkin.formatter.Formatter;
import gherkin.formatter.Reporter;
import gherkin.formatter.model.Background;
import gherkin.formatter.model.Examples;
import gherkin.formatter.model.Feature;
import gherkin.formatter.model.Match;
import gherkin.formatter.model.Result;
import gherkin.formatter.model.Scenario;
import gherkin.formatter.model.ScenarioOutline;
import gherkin.formatter.model.Step;

import java.util.List;

/**
 * Joins a report to Cucumber 1.2: hands the formatter and reporter callbacks on to the hooks.
 * The scenario starts with its life cycle, before the background, so background steps land in
 * the case.
 */
public abstract class AbstractCucumber1_2Listener implements Formatter, Reporter {

	public abstract void onInit(String featureFileName);

	public abstract void onFeatureStart(Feature feature);

	public abstract void onScenarioStart(Scenario scenario);

	public abstract void readStep(Step step);

	public abstract void runStep(Match match);

	public abstract void finishStep(Result result);

	public abstract void onScenarioEnds(Scenario scenario);

	public abstract void onExecutionFinish();

	@Override
	public void uri(String uri) {
		// PUtil strips the leading folders, so "file:src/test/resources/features/a.feature"
		// reaches onInit as "a.feature", and a null uri gives null.
		onInit(PUtil.getFeatureFileFullName(uri));
	}

	@Override
	public void feature(Feature feature) {
		onFeatureStart(feature);
	}

	@Override
	public void startOfScenarioLifeCycle(Scenario scenario) {
		onScenarioStart(scenario);
	}

	@Override
	public void step(Step step) {
		readStep(step);
	}

	@Override
	public void match(Match match) {
		runStep(match);
	}

	@Override
	public void result(Result result) {
		finishStep(result);
	}

	@Override
	public void endOfScenarioLifeCycle(Scenario scenario) {
		onScenarioEnds(scenario);
	}

	@Override
	public void done() {
		onExecutionFinish();
	}

	@Override
	public void syntaxError(String state, String event, List<String> legalEvents, String uri, Integer line) {
	}

	@Override
	public void scenarioOutline(ScenarioOutline scenarioOutline) {
	}

	@Override
	public void examples(Examples examples) {
	}

	@Override
	public void background(Background background) {
	}

	@Override
	public void scenario(Scenario scenario) {
	}

	@Override
	public void close() {
	}

	@Override
	public void eof() {
	}

	/**
	 * Matches and results of before and after hooks are dropped here, so a hook never becomes a
	 * step or changes a step's result.
	 */
	@Override
	public void before(Match match, Result result) {
	}

	@Override
	public void after(Match match, Result result) {
	}

	@Override
	public void embedding(String mimeType, byte[] data) {
	}

	@Override
	public void write(String text) {
	}
}
