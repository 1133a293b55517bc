Feature: Login
  Users sign in with a password.

  Background:
    Given a user "ann"

  Scenario: Right password
    When she signs in with "secret"
    Then she sees the home page

  Scenario: Wrong password
    When she signs in with "guess"
    Then she sees the home page
    And she signs out

  Scenario: Not built yet
    When she resets her password
