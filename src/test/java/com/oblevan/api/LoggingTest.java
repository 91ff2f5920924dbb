/*
 * Checks the API logger through real requests and the log adapter. HttpClient's own lines reach
 * the HTTP category only once it is configured. The adapter writes fatal and error as ERROR(0),
 * warn as WARNING(5) and debug as HTTP(5), and nothing is written for trace at these settings. An
 * exception with its stack trace display off prints one line.
 */
package com.oblevan.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.oblevan.api.fedsso.SSOCmdRunner;
import com.oblevan.api.response.APIException;
import com.oblevan.api.response.fedsso.InvalidTokenConnectFailedException;
import com.oblevan.api.util.HttpClientLogAdapter;
import com.oblevan.api.util.MKSLogger;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;

import org.junit.ClassRule;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Runs in a JVM of its own (see the pom), in name order: the first test needs nothing configured. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LoggingTest {

	/**
	 * Collects everything written to standard error, so the tests can read what the logger wrote.
	 */
	private static final ByteArrayOutputStream ERR = new ByteArrayOutputStream();

	static {
		// before the API logger is made on standard error
		System.setErr(new PrintStream(ERR, true));
	}

	@ClassRule
	public static final StandIn SERVER = new StandIn();

	@Test
	public void httpClientLogLinesReachHttpCategory() throws APIException {
		SSOCmdRunner runner = IntegrationPointFactory
				.createIntegrationPoint("127.0.0.1", SERVER.port, false).createSSOSession(new VersionNumber(1, 0))
				.createCmdRunner("good-token");
		runner.execute(new String[] { "true" });
		// No category is configured yet, so the first request writes no HTTP line; this holds only
		// while this test runs first in name order.
		assertFalse(ERR.toString().contains("HTTP("));
		// The logger is shared, so this setting stays in force for the tests after this one.
		IntegrationPointFactory.getLogger().configure("HTTP", 5);
		runner.execute(new String[] { "true" });
		assertTrue(ERR.toString().contains("HTTP(5): "));
		// Messages above the configured level, such as level 10, are still left out.
		assertFalse(ERR.toString().contains("HTTP(10): "));
	}

	@Test
	public void levelsMapOntoCategories() {
		MKSLogger logger = IntegrationPointFactory.getLogger();
		logger.configure("ERROR", 0);
		logger.configure("WARNING", 5);
		logger.configure("HTTP", 5);
		// Cleared after configuring, so only the adapter's lines below are compared.
		ERR.reset();
		HttpClientLogAdapter log = new HttpClientLogAdapter("test");
		log.fatal("f");
		log.error("e", new InvalidTokenConnectFailedException("refused"));
		log.warn("w");
		log.debug("d");
		log.trace("t");
		// The error line is followed by the exception's toString line alone, with no stack frames,
		// as the last test checks for that exception.
		assertEquals(String.format("ERROR(0): f%nERROR(0): e%n%s%nWARNING(5): w%nHTTP(5): d%n",
				InvalidTokenConnectFailedException.class.getName() + ": refused"), ERR.toString());
	}

	@Test
	public void stackTraceDisplayOffPrintsOneLine() {
		APIException off = new InvalidTokenConnectFailedException("refused");
		StringWriter out = new StringWriter();
		off.printStackTrace(new PrintWriter(out, true));
		assertEquals(off + System.lineSeparator(), out.toString());
		out.getBuffer().setLength(0);
		new APIException("on").printStackTrace(new PrintWriter(out, true));
		// A plain APIException keeps the default and prints stack frames, each starting with a tab
		// and "at ".
		assertTrue(out.toString().contains("\tat "));
	}

}
