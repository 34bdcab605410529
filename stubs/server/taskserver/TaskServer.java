// Stand-in for the task server (stubs/, see README): answers GET /task/<id> with that task's items,
// a JSON array of strings, from a data file, and 404 for an unknown id.
// The data file is a JSON object with one task a line: "id": ["item", ...],
// Run: java stubs/server/taskserver/TaskServer.java PORT FILE
package taskserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TaskServer {
	private static final Pattern TASK = Pattern.compile("\\s*\"([^\"]+)\"\\s*:\\s*(\\[.*\\])\\s*,?\\s*");

	public static HttpServer start(int port, String file) throws IOException {
		Map<String, String> tasks = new HashMap<>();
		for (String line : Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8)) {
			Matcher m = TASK.matcher(line);
			if (m.matches()) {
				tasks.put(m.group(1), m.group(2));
			}
		}
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/task/", exchange -> {
			String items = tasks.get(exchange.getRequestURI().getPath().substring("/task/".length()));
			byte[] body = (items == null ? "unknown task" : items).getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(items == null ? 404 : 200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]), args[1]);
		System.out.println("task server on 127.0.0.1:" + args[0]);
	}
}
