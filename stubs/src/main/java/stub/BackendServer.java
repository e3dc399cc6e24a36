package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the aggregation backend (not rebuilt) that Juhe and NetworkRequestAgent talk to,
 * on 127.0.0.1. GET /juhe/init answers the billing route for the operator (1 -> 2, 2 -> 4,
 * 3 -> 3, else 1; an option such as 1=18 overrides one), an info derived from the imsi and the
 * audit flag (set by the option audit). GET /juhe/order records the report and answers code 0
 * and a new token. POST /vcoin/trade checks the ViVo order fields and answers respCode 200 with a
 * new vivoOrder and its vivoSignature, else respCode 400.
 *
 * Run: java -cp target/classes stub.BackendServer PORT [OPERATOR=ROUTE ...] [audit]
 */
public class BackendServer {

	private static final List<String> TRADE_FIELDS = Arrays.asList("notifyUrl", "orderAmount",
			"orderDesc", "orderTitle", "orderTime", "storeId", "appId", "storeOrder", "version",
			"signature", "signMethod");

	/** Every /juhe/order report received, in order. */
	public final List<Map<String, String>> orders = new CopyOnWriteArrayList<>();
	private final Map<String, Integer> routes = new HashMap<>();
	private final boolean audit;
	private final HttpServer server;

	public BackendServer(int port, String... options) throws IOException {
		routes.put("1", 2);
		routes.put("2", 4);
		routes.put("3", 3);
		boolean auditOption = false;
		for (String option : options) {
			if (option.equals("audit")) {
				auditOption = true;
			} else {
				String[] pair = option.split("=", 2);
				routes.put(pair[0], Integer.valueOf(pair[1]));
			}
		}
		audit = auditOption;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/juhe/init", exchange -> {
			Map<String, String> q = parse(exchange.getRequestURI().getRawQuery());
			String imsi = q.getOrDefault("imsi", "");
			String info = "player" + imsi.substring(Math.max(0, imsi.length() - 6));
			reply(exchange, json("route", routes.getOrDefault(q.get("operator"), 1), "info", info,
					"audit", audit));
		});
		server.createContext("/juhe/order", exchange -> {
			orders.add(parse(exchange.getRequestURI().getRawQuery()));
			reply(exchange, json("code", 0, "token", UUID.randomUUID().toString()));
		});
		server.createContext("/vcoin/trade", exchange -> {
			Map<String, String> form = parse(read(exchange.getRequestBody()));
			for (String field : TRADE_FIELDS) {
				if (form.getOrDefault(field, "").isEmpty()) {
					reply(exchange, json("respCode", "400", "respMsg", "missing " + field));
					return;
				}
			}
			String vivoOrder = UUID.randomUUID().toString().replace("-", "");
			reply(exchange, json("respCode", "200", "respMsg", "OK", "vivoOrder", vivoOrder,
					"vivoSignature", md5(vivoOrder + "&" + form.get("storeOrder") + "&" + form.get("orderAmount"))));
		});
		server.start();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	/** The value for the gardatro.server setting. */
	public String address() {
		return "http://127.0.0.1:" + port();
	}

	public void stop() {
		server.stop(0);
	}

	private static Map<String, String> parse(String text) throws IOException {
		Map<String, String> map = new HashMap<>();
		if (text != null && !text.isEmpty()) {
			for (String pair : text.split("&")) {
				String[] kv = pair.split("=", 2);
				map.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
			}
		}
		return map;
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[1024];
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}

	private static String json(Object... keysAndValues) {
		StringBuilder sb = new StringBuilder("{");
		for (int i = 0; i < keysAndValues.length; i += 2) {
			Object value = keysAndValues[i + 1];
			sb.append(i == 0 ? "" : ",").append('"').append(keysAndValues[i]).append("\":");
			sb.append(value instanceof String ? '"' + ((String) value).replace("\\", "\\\\").replace("\"", "\\\"") + '"' : value);
		}
		return sb.append('}').toString();
	}

	private static void reply(HttpExchange exchange, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	private static String md5(String text) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	public static void main(String[] args) throws IOException {
		BackendServer backend = new BackendServer(Integer.parseInt(args[0]), Arrays.copyOfRange(args, 1, args.length));
		System.out.println("backend stand-in on " + backend.address());
	}
}
