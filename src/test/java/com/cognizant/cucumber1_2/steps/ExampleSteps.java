/*
 * Step definitions matched by regex. The given and when steps only store the user and password.
 * The home-page step asserts that the password is "secret" and logs two lines, the second an image
 * path.
 */
package com.cognizant.cucumber1_2.steps;

import org.apache.log4j.Logger;
import org.junit.Assert;

import cucumber.api.PendingException;
import cucumber.api.java.en.Given;
import cucumber.api.java.en.Then;
import cucumber.api.java.en.When;

/**
 * Glue of the example features.
 */
public class ExampleSteps {

	private static final Logger LOG = Logger.getLogger(ExampleSteps.class);
	private String user;
	private String password;

	@Given("^a user \"([^\"]*)\"$")
	public void aUser(String user) {
		this.user = user;
	}

	@When("^she signs in with \"([^\"]*)\"$")
	public void signIn(String password) {
		this.password = password;
	}

	@Then("^she sees the home page$")
	public void homePage() {
		// When the password is "guess", the message "wrong password" opens the failed step's
		// remarks.
		Assert.assertEquals("wrong password", "secret", password);
		LOG.info("home page of " + user);
		LOG.info("screenshots/home.png");
	}

	@Then("^she signs out$")
	public void signOut() {
		user = null;
	}

	@When("^she resets her password$")
	public void resetPassword() {
		throw new PendingException();
	}

	@Then("^(\\d+) plus (\\d+) is (\\d+)$")
	public void sum(int a, int b, int sum) {
		Assert.assertEquals(sum, a + b);
	}
}
