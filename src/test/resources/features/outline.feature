Feature:

  Scenario Outline: Sum
    Then <a> plus <b> is <c>

    Examples:
      | a | b | c |
      | 1 | 2 | 3 |
      | 2 | 2 | 4 |

  Scenario:
    Given a user "bob"
    And a step that nobody wrote
