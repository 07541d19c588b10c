/*
 * Stand-in for the app's own server, which cannot be had. It runs on 127.0.0.1 (PORT; the URL strings in
 * res/values point here), keeps its tables in memory (filled from the seed files in resources/seed/) and
 * answers each URL string of the app by its path, "/" + the string's name, computing each answer from the
 * request and its tables. The module Routes classes register the answers.
 */
package com.cyrirex.ruijin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class StubServer {
	public static final int PORT = 18765;
	public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

	public interface Route {
		/** Returns the reply: a Map/bean sent as JSON, a String sent as text, or byte[] sent as is. */
		Object answer(Req req) throws Exception;
	}

	private static StubServer running;
	public final Db db = new Db();
	private final Map<String, Route> routes = new HashMap<>();
	/** URL string names answered with a server error (503), as when that service is down; start() empties it. */
	public final Set<String> down = ConcurrentHashMap.newKeySet();
	private HttpServer http;

	/** Starts the server once per JVM and gives every start fresh tables from the seed files. */
	public static synchronized StubServer start() throws IOException {
		if (running == null) {
			running = new StubServer();
			running.http = bind();
			running.http.createContext("/", running::handle);
			running.http.setExecutor(Executors.newFixedThreadPool(4));
			running.http.start();
			AccountRoutes.register(running);
			Images.register(running);
			OutsideRoutes.register(running);
			GovernmentRoutes.register(running);
			LoveRoutes.register(running);
			CultureRoutes.register(running);
			HappyLifeRoutes.register(running);
			SnapshotRoutes.register(running);
			ServiceRoutes.register(running);
			PersonalRoutes.register(running);
			HomeRoutes.register(running);
		}
		running.down.clear();
		running.db.load();
		return running;
	}

	/** Binds the port, waiting while another run (another test JVM) still holds it. */
	private static HttpServer bind() throws IOException {
		for (int tries = 0;; tries++) {
			try {
				return HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
			} catch (BindException e) {
				if (tries == 600) {
					throw e;
				}
				try {
					Thread.sleep(1000);
				} catch (InterruptedException stop) {
					throw e;
				}
			}
		}
	}

	/** Registers the answer to the URL string named key (path "/" + key). */
	public void on(String key, Route route) {
		routes.put("/" + key, route);
	}

	private void handle(HttpExchange ex) throws IOException {
		byte[] body;
		String type = "application/json;charset=utf-8";
		int code = 200;
		try {
			Req req = new Req(ex);
			Route route = routes.get(req.path);
			if (route == null && req.path.startsWith("/images/")) {
				route = routes.get("/images/");
			}
			if (down.contains(req.path.substring(1))) {
				code = 503;
				body = "down".getBytes(StandardCharsets.UTF_8);
			} else if (route == null) {
				code = 404;
				body = ("no route " + req.path).getBytes(StandardCharsets.UTF_8);
			} else {
				Object out;
				synchronized (db) {
					out = route.answer(req);
				}
				if (out instanceof byte[]) {
					body = (byte[]) out;
					type = req.path.endsWith(".apk") ? "application/octet-stream" : "image/png";
				} else if (out instanceof String) {
					body = ((String) out).getBytes(StandardCharsets.UTF_8);
					type = "text/plain;charset=utf-8";
				} else {
					body = GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			code = 500;
			body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(body);
		}
	}

	// ---- replies: {success, message, total, rows} ----

	public static Map<String, Object> reply(boolean success, String message, Object rows, Integer total) {
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("success", success);
		m.put("message", message);
		m.put("total", total);
		m.put("rows", rows);
		return m;
	}

	public static Map<String, Object> ok(String message, Object rows) {
		return reply(true, message, rows, null);
	}

	public static Map<String, Object> fail(String message) {
		return reply(false, message, null, 0);
	}

	/** A list reply holding one page of rows (page counted from first) and the total count. */
	public static Map<String, Object> page(List<Map<String, Object>> all, Req req, int first) {
		int size = req.num("rows", all.size());
		int page = req.num("page", first) - first;
		List<Map<String, Object>> out = new ArrayList<>();
		for (int i = page * size; i < all.size() && i < (page + 1) * size; i++) {
			out.add(all.get(i));
		}
		return reply(true, "查询成功", out, all.size());
	}

	public static Map<String, Object> page(List<Map<String, Object>> all, Req req) {
		return page(all, req, 1);
	}

	/** One page of rows; a page past the last one is refused, so pull-up paging can say there is no more. */
	public static Map<String, Object> pageOrEnd(List<Map<String, Object>> all, Req req) {
		Map<String, Object> out = page(all, req);
		if (req.num("page", 1) > 1 && ((List<?>) out.get("rows")).isEmpty()) {
			return fail("没有更多数据了");
		}
		return out;
	}
}
