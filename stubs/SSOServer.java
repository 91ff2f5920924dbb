// Stand-in for the product's command server, which this library only calls and does not ship.
// It runs each command as a process on this machine. Run: java stubs/SSOServer.java PORT stubs/tokens.properties

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * Serves /execute, /interrupt and /release on 127.0.0.1 for tokens that the tokens file holds and
 * that have not expired.
 */
public class SSOServer {

	private static final Properties TOKENS = new Properties();
	/** The running process of each runner. */
	private static final Map<String, Process> PROCESSES = new ConcurrentHashMap<String, Process>();

	public static void main(String[] args) throws IOException {
		TOKENS.load(new FileInputStream(args[1]));
		// drops a connection whose request is not read in time, such as a TLS hello sent to this plain server
		System.setProperty("sun.net.httpserver.maxReqTime", "2");
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		server.createContext("/", SSOServer::handle);
		server.setExecutor(Executors.newCachedThreadPool());
		server.start();
	}

	private static void handle(HttpExchange exchange) throws IOException {
		Map<String, List<String>> form = new HashMap<String, List<String>>();
		for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
			String[] parts = pair.split("=", 2);
			if (parts.length == 2) {
				form.computeIfAbsent(URLDecoder.decode(parts[0], StandardCharsets.UTF_8), k -> new ArrayList<String>())
						.add(URLDecoder.decode(parts[1], StandardCharsets.UTF_8));
			}
		}
		String token = first(form, "token");
		String expiry = token == null ? null : TOKENS.getProperty(token);
		if (expiry == null || Instant.now().isAfter(Instant.parse(expiry))) {
			answer(exchange, 401, expiry == null ? "invalid" : "expired");
			return;
		}
		String runner = first(form, "runner");
		String path = exchange.getRequestURI().getPath();
		if (!path.equals("/execute")) {
			Process process = path.equals("/release") ? PROCESSES.remove(runner) : PROCESSES.get(runner);
			if (process != null) {
				process.destroy();
			}
			answer(exchange, 200, "");
			return;
		}
		ProcessBuilder builder = new ProcessBuilder(form.getOrDefault("arg", new ArrayList<String>())).redirectErrorStream(true);
		if (first(form, "vendor") != null) {
			builder.environment().put("VENDOR_NAME", first(form, "vendor"));
		}
		if (first(form, "locale") != null) {
			builder.environment().put("CLIENT_LOCALE", first(form, "locale"));
		}
		Process process;
		try {
			process = builder.start();
		} catch (Exception e) {
			answer(exchange, 500, e.toString());
			return;
		}
		PROCESSES.put(runner, process);
		exchange.sendResponseHeaders(200, 0);
		OutputStream out = exchange.getResponseBody();
		BufferedReader output = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
		for (String line = output.readLine(); line != null; line = output.readLine()) {
			out.write((line + "\n").getBytes(StandardCharsets.UTF_8));
			out.flush();
		}
		out.write((process.onExit().join().exitValue() + "\n").getBytes(StandardCharsets.UTF_8));
		PROCESSES.remove(runner, process);
		exchange.close();
	}

	private static String first(Map<String, List<String>> form, String name) {
		List<String> values = form.get(name);
		return values == null ? null : values.get(0);
	}

	private static void answer(HttpExchange exchange, int status, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}

}
