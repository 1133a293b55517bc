/*
 * Stand-in for the report client library, which is not served: in place of the report server, each plan
 * pushed is stored as JSON in target/reportclient/ID.json.
 */
package com.cognizant.reportclient.plugins.clients;

import com.cognizant.reportclient.plugins.common.Util;
import com.cognizant.reportclient.plugins.models.ExecutiveTestPlan;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;

public class ClientManager {

	private static final File FOLDER = new File("target/reportclient");

	/**
	 * Stores the plan and answers, as the server does, with a new plan that holds only its id and
	 * execution number. A plan without an id gets a new one, numbered after the plans stored.
	 */
	public static synchronized ExecutiveTestPlan pushData(ExecutiveTestPlan plan) {
		ExecutiveTestPlan answer = new ExecutiveTestPlan();
		FOLDER.mkdirs();
		if (null != plan.getId()) {
			answer.setId(plan.getId());
			answer.setExecutionNumber(plan.getExecutionNumber());
		} else {
			answer.setId(UUID.randomUUID().toString());
			answer.setExecutionNumber(FOLDER.list((folder, name) -> name.endsWith(".json")).length + 1);
		}
		try {
			Files.write(new File(FOLDER, answer.getId() + ".json").toPath(),
					Util.jsonString(plan).getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return answer;
	}
}
