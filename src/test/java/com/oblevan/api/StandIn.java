/*
 * JUnit rule that runs the server program in a JVM of its own on a free port around a test class,
 * and destroys it afterwards.
 */
package com.oblevan.api;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.rules.ExternalResource;

/** Runs the server stand-in, stubs/SSOServer.java, on a free port around a test class. */
public class StandIn extends ExternalResource {

	int port;
	private Process process;

	@Override
	protected void before() throws Throwable {
		ServerSocket socket = new ServerSocket(0);
		port = socket.getLocalPort();
		socket.close();
		process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/SSOServer.java",
				String.valueOf(port), "stubs/tokens.properties").inheritIO().start();
		// Polls every 100 ms for about 30 seconds, 301 tries in all, then rethrows the last
		// connect failure.
		for (int tries = 0;; tries++) {
			try {
				new Socket("127.0.0.1", port).close();
				return;
			} catch (IOException e) {
				if (tries == 300) {
					throw e;
				}
				Thread.sleep(100);
			}
		}
	}

	@Override
	protected void after() {
		process.destroy();
	}

}
