/*
 * Stand-in for the app's web service, for running and testing the app on this machine. It
 * answers the methods the GarteLin clients call: each POST to /<Method> with form-encoded UTF-8
 * params gets a JSON reply: {"code":"0000","msg","data"} for success, and a refusal is only
 * {"msg"}, with no code, as the app's screens read it. Records live in
 * memory, loaded at start from a seed file (stubs/seed.json); each method really filters, pages,
 * checks and stores. A GET of /download/<file> serves that file from the seed file's folder.
 *
 * Start: java -cp <classes and gson> webstub.WebServiceStub stubs/seed.json [port]
 * (see README.md for the Maven command).
 */
package webstub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class WebServiceStub {

	public static final int DEFAULT_PORT = 8090;
	public static final String OK = "0000";

	/** One service method: takes the request's params, returns the reply's data. */
	public interface Method {
		JsonElement call(Map<String, String> params);
	}

	/** Thrown by a method to refuse a request with its message. */
	public static class Refusal extends RuntimeException {
		public Refusal(String msg) {
			super(msg);
		}
	}

	private final Map<String, Method> methods = new HashMap<>();
	private final JsonObject db;
	private final File files;
	private final HttpServer server;

	public WebServiceStub(File seed, int port) throws IOException {
		db = JsonParser.parseString(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8))
				.getAsJsonObject();
		files = seed.getAbsoluteFile().getParentFile();
		UserMethods.register(this);
		NoticeMethods.register(this);
		BookMethods.register(this);
		ExpertMethods.register(this);
		AccountMethods.register(this);
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
	}

	public WebServiceStub start() {
		server.start();
		return this;
	}

	public void stop() {
		server.stop(0);
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void add(String name, Method method) {
		methods.put(name, method);
	}

	/** The records of one seed table; an empty table is made on first use. */
	public JsonArray table(String name) {
		if (!db.has(name)) {
			db.add(name, new JsonArray());
		}
		return db.getAsJsonArray(name);
	}

	/** The records of a table as objects, in stored order. */
	public List<JsonObject> rows(String name) {
		List<JsonObject> rows = new ArrayList<>();
		for (JsonElement e : table(name)) {
			rows.add(e.getAsJsonObject());
		}
		return rows;
	}

	/** The first record of the table whose key holds value, or null. */
	public JsonObject find(String name, String key, String value) {
		for (JsonObject row : rows(name)) {
			if (str(row, key).equals(value)) {
				return row;
			}
		}
		return null;
	}

	/** Whether the record holds the param's value under the same key; an empty param matches all. */
	public static boolean matches(JsonObject row, Map<String, String> params, String key) {
		String value = params.get(key);
		return value == null || value.isEmpty() || str(row, key).equals(value);
	}

	/** Sorts records newest first by their time under key; of two at the same time, the later stored first. */
	public static void newestFirst(List<JsonObject> rows, String key) {
		Collections.reverse(rows);
		rows.sort((a, b) -> parseTime(str(b, key)).compareTo(parseTime(str(a, key))));
	}

	/** One more than the largest number under key in the table. */
	public long nextId(String name, String key) {
		long max = 0;
		for (JsonObject row : rows(name)) {
			if (row.has(key)) {
				max = Math.max(max, row.get(key).getAsLong());
			}
		}
		return max + 1;
	}

	/** The value of a record's key as text, "" when it has none. */
	public static String str(JsonObject row, String key) {
		JsonElement e = row.get(key);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}

	/** The service keeps its times in the zone the app formats them in. */
	public static SimpleDateFormat format(String pattern) {
		SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.CHINA);
		f.setTimeZone(TimeZone.getTimeZone("Asia/Hong_Kong"));
		return f;
	}

	/** An order number: the time to the second, then the record's id. */
	public static String orderNo(long id) {
		return format("yyyyMMddHHmmss").format(new Date()) + String.format(Locale.CHINA, "%04d", id);
	}

	public static String now() {
		return format("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/** Reads the times the app sends and stores: "2015-1-26", "yyyy-MM-dd HH:mm[:ss]", with a T or not. */
	public static Date parseTime(String text) {
		String t = text.trim().replace('T', ' ');
		for (String format : new String[] { "yyyy-M-d H:m:s", "yyyy-M-d H:m", "yyyy-M-d" }) {
			try {
				SimpleDateFormat f = format(format);
				f.setLenient(false);
				return f.parse(t.length() > 19 ? t.substring(0, 19) : t);
			} catch (ParseException e) {
				// try the next form
			}
		}
		throw new Refusal("时间格式错误：" + text);
	}

	/** Whether time lies in [start, end]; an empty bound leaves that side open. */
	public static boolean inWindow(String time, String start, String end) {
		Date t = parseTime(time);
		return (start == null || start.isEmpty() || !t.before(parseTime(start)))
				&& (end == null || end.isEmpty() || !t.after(parseTime(end)));
	}

	/** Reads a whole-number param, or def when it is empty. */
	public static int number(String value, int def) {
		if (value == null || value.isEmpty()) {
			return def;
		}
		try {
			return Integer.parseInt(value.trim());
		} catch (NumberFormatException e) {
			throw new Refusal("参数不是数字：" + value);
		}
	}

	/**
	 * The rows of page pageIndex (from 1) of pageSize rows; both may be empty for defaults. A
	 * page past the end gives the last page again, which the screens take as the end.
	 */
	public static JsonArray page(List<JsonObject> rows, String pageIndex, String pageSize, int defaultSize) {
		int size = Math.max(1, number(pageSize, defaultSize));
		int index = Math.max(1, Math.min(number(pageIndex, 1), (rows.size() + size - 1) / size));
		JsonArray out = new JsonArray();
		for (int i = (index - 1) * size; i < rows.size() && i < index * size; i++) {
			out.add(rows.get(i));
		}
		return out;
	}

	/** Refuses when a required param is empty. */
	public static String required(Map<String, String> params, String name, String label) {
		String value = params.get(name);
		if (value == null || value.trim().isEmpty()) {
			throw new Refusal(label + "不能为空");
		}
		return value.trim();
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		if ("GET".equals(exchange.getRequestMethod()) && path.startsWith("/download/")) {
			File file = new File(files, new File(path).getName());
			if (file.isFile()) {
				send(exchange, 200, Files.readAllBytes(file.toPath()));
			} else {
				send(exchange, 404, new byte[0]);
			}
			return;
		}
		String name = path.substring(path.lastIndexOf('/') + 1);
		Map<String, String> params = parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
		JsonObject reply = new JsonObject();
		synchronized (this) {
			Method method = methods.get(name);
			try {
				if (method == null) {
					throw new Refusal("没有这个方法：" + name);
				}
				JsonElement data = method.call(params);
				reply.addProperty("code", OK);
				reply.addProperty("msg", "成功");
				reply.add("data", data);
			} catch (Refusal r) {
				reply.addProperty("msg", r.getMessage());
			}
		}
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		send(exchange, 200, new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8));
	}

	private static Map<String, String> parse(String body) {
		Map<String, String> params = new HashMap<>();
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return params;
	}

	private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	public static void main(String[] args) throws IOException {
		File seed = new File(args.length > 0 ? args[0] : "stubs/seed.json");
		int port = args.length > 1 ? Integer.parseInt(args[1]) : DEFAULT_PORT;
		WebServiceStub stub = new WebServiceStub(seed, port).start();
		System.out.println("Service stand-in on http://127.0.0.1:" + stub.getPort() + "/ with " + seed);
	}
}
