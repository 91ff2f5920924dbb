/*
 * Drives SSO sessions and their runners against the server that StandIn starts once for the class,
 * with a fresh session and a runner under the good token for each test. The tests cover cached and
 * interim responses and the order of a Command's words. They also check that vendor and locale
 * reach the command and that interrupt works. Further tests release runners and sessions after a
 * refused token, compare the two kinds of refusal before and after a first accepted request, and
 * check connection failures.
 */
package com.oblevan.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.oblevan.api.fedsso.SSOCmdRunner;
import com.oblevan.api.fedsso.SSOSession;
import com.oblevan.api.response.APIConnectionException;
import com.oblevan.api.response.APIException;
import com.oblevan.api.response.Response;
import com.oblevan.api.response.fedsso.ConnectionNotSecureException;
import com.oblevan.api.response.fedsso.InvalidTokenConnectFailedException;
import com.oblevan.api.response.fedsso.InvalidTokenExecutionIncompleteException;
import com.oblevan.connect.ExpiredTokenException;
import com.oblevan.connect.InvalidTokenException;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;

public class SSOSessionTest {

	@ClassRule
	public static final StandIn SERVER = new StandIn();

	/**
	 * The tests expect GOOD to be accepted, EXPIRED to be refused as expired and UNKNOWN to be
	 * refused as invalid.
	 */
	private static final String GOOD = "good-token";
	private static final String EXPIRED = "expired-token";
	private static final String UNKNOWN = "unknown-token";

	private SSOSession session;
	private SSOCmdRunner runner;

	@Before
	public void open() throws APIException {
		session = IntegrationPointFactory.createIntegrationPoint("127.0.0.1", SERVER.port, false)
				.createSSOSession(new VersionNumber(1, 0));
		runner = session.createCmdRunner(GOOD);
	}

	/**
	 * Drains a new iterator; on a cached response each call starts again at the first line.
	 */
	private static List<String> lines(Response response) {
		List<String> lines = new ArrayList<String>();
		for (Iterator<String> i = response.getLines(); i.hasNext();) {
			lines.add(i.next());
		}
		return lines;
	}

	@Test
	public void executeKeepsLinesAndExitCode() throws APIException {
		Response response = runner.execute(new String[] { "sh", "-c", "echo a; echo b; exit 3" });
		// execute caches the lines, so a second pass gives the same two. The 3 is the answer's
		// last line and so never appears among them.
		assertEquals(Arrays.asList("a", "b"), lines(response));
		assertEquals(Arrays.asList("a", "b"), lines(response));
		assertEquals(3, response.getExitCode());
	}

	@Test
	public void executeCommandSendsOptionsBeforeSelection() throws APIException {
		Command command = new Command("echo", "hi");
		command.addSelection("item");
		// Added after the selection yet sent before it, since getArgs puts all options first: echo
		// gets "hi --x=1 item".
		command.addOption("x", "1");
		assertEquals(Arrays.asList("hi --x=1 item"), lines(runner.execute(command)));
	}

	@Test
	public void commandSeesVendorAndLocale() throws APIException {
		runner.setClientLocale("bn-IN");
		// The shell prints the vendor and locale that the runner sent, as the command's
		// environment holds them.
		Response response = runner.execute(new String[] { "sh", "-c", "echo $VENDOR_NAME $CLIENT_LOCALE" }, "acme");
		assertEquals(Arrays.asList("acme bn-IN"), lines(response));
	}

	@Test
	public void interimWithCacheStartsAgainAtFirstLine() throws APIException {
		Command command = new Command("printf", "%s\\n");
		command.addSelection("a");
		command.addSelection("b");
		Response response = runner.executeWithInterim(command, true);
		// getExitCode runs first and reads the whole answer into the cache, so both passes below
		// come from the cache.
		assertEquals(0, response.getExitCode());
		assertEquals(Arrays.asList("a", "b"), lines(response));
		assertEquals(Arrays.asList("a", "b"), lines(response));
	}

	@Test
	public void interimWithoutCacheHandsLinesOutOnce() throws APIException {
		Response response = runner.executeWithInterim(new String[] { "printf", "a\\nb\\n" }, false);
		assertEquals(Arrays.asList("a", "b"), lines(response));
		// Without a cache, lines once handed out are gone: a new iterator finds nothing, yet the
		// exit code is still read.
		assertFalse(response.getLines().hasNext());
		assertEquals(0, response.getExitCode());
	}

	/**
	 * The timeout fails the test if interrupt does not stop the 30 second sleep.
	 */
	@Test(timeout = 20000)
	public void interruptStopsTheRunningCommand() throws APIException {
		Response response = runner.executeWithInterim(new String[] { "sleep", "30" }, false);
		runner.interrupt(GOOD);
		// 143 is 128 plus 15, the status that Java reports on Unix for a process ended by SIGTERM,
		// which Process.destroy sends.
		assertEquals(143, response.getExitCode());
	}

	@Test
	public void releaseRunnerUnderRefusedThenGoodToken() throws APIException {
		// A refused release throws before the runner marks itself finished, so the session still
		// holds it.
		assertThrows(InvalidTokenConnectFailedException.class, () -> runner.release(UNKNOWN));
		assertFalse(runner.isFinished());
		assertSame(runner, session.getCmdRunners().next());
		runner.release(GOOD);
		assertTrue(runner.isFinished());
		assertFalse(session.getCmdRunners().hasNext());
	}

	@Test
	public void releaseSessionUnderRefusedThenGoodToken() throws Exception {
		SSOCmdRunner other = session.createCmdRunner(GOOD);
		// Neither runner has had a request accepted, so the expired token gives a connect failure,
		// and the session stays listed on its integration point.
		assertThrows(InvalidTokenConnectFailedException.class, () -> session.release(EXPIRED));
		assertTrue(session.getCmdRunners().hasNext());
		assertSame(session, session.getIntegrationPoint().getSSOSessions().next());
		session.release(GOOD);
		assertTrue(runner.isFinished() && other.isFinished());
		assertFalse(session.getCmdRunners().hasNext());
		assertFalse(session.getIntegrationPoint().getSSOSessions().hasNext());
	}

	@Test
	public void refusedTokensBeforeAndAfterFirstAcceptedRequest() throws APIException {
		final String[] args = { "true" };
		// Fresh runners have no accepted request, so each refusal is a connect failure whose
		// message tells expired from invalid.
		assertEquals("The token has expired", assertThrows(InvalidTokenConnectFailedException.class,
				() -> session.createCmdRunner(EXPIRED).execute(args)).getMessage());
		assertEquals("The token is invalid", assertThrows(InvalidTokenConnectFailedException.class,
				() -> session.createCmdRunner(UNKNOWN).execute(args)).getMessage());
		// After one accepted request, this runner's refusals become execution-incomplete
		// exceptions caused by the refusal.
		runner.execute(args);
		assertTrue(assertThrows(InvalidTokenExecutionIncompleteException.class,
				() -> runner.interrupt(EXPIRED)).getCause() instanceof ExpiredTokenException);
		assertTrue(assertThrows(InvalidTokenExecutionIncompleteException.class,
				() -> runner.interrupt(UNKNOWN)).getCause() instanceof InvalidTokenException);
	}

	@Test
	public void connectionFailures() throws Exception {
		final String[] args = { "true" };
		// https against the plain HTTP server fails in the TLS handshake, which the runner reports
		// as ConnectionNotSecureException.
		final SSOCmdRunner secure = IntegrationPointFactory.createIntegrationPoint("127.0.0.1", SERVER.port, true)
				.createSSOSession(new VersionNumber(1, 0)).createCmdRunner(GOOD);
		assertThrows(ConnectionNotSecureException.class, () -> secure.execute(args));
		// Binding port 0 and closing the socket gives a port that nothing listens on.
		ServerSocket socket = new ServerSocket(0);
		socket.close();
		final SSOCmdRunner closed = IntegrationPointFactory.createIntegrationPoint("127.0.0.1", socket.getLocalPort(), false)
				.createSSOSession(new VersionNumber(1, 0)).createCmdRunner(GOOD);
		// Comparing classes checks that the exception is exactly APIConnectionException and not
		// another APIException subclass.
		assertSame(APIConnectionException.class, assertThrows(APIException.class, () -> closed.execute(args)).getClass());
	}

	@Test
	public void unstartableCommandFailsWithServerReason() {
		// The server cannot start the program and answers with an error status and the failure's
		// text, which becomes the message of a plain APIException.
		APIException e = assertThrows(APIException.class, () -> runner.execute(new String[] { "no-such-program" }));
		assertTrue(e.getMessage().contains("no-such-program"));
	}

}
