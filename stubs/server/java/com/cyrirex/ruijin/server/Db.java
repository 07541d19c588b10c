/* Stand-in for the app's own server: its tables, in memory, filled from the seed files resources/seed/*.json. */
package com.cyrirex.ruijin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Db {
	/** The seed files, one a module: each a JSON object of tables, a table a list of rows (a table named in
	 * several files holds the rows of all of them). */
	static final String[] SEEDS = { "account", "government", "love", "culture", "happylife", "snapshot", "service",
			"personal", "home" };
	private static final Gson SEED = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

	private final Map<String, List<Map<String, Object>>> tables = new HashMap<>();
	/** Uploaded files by their path under image_url. */
	public final Map<String, byte[]> uploads = new HashMap<>();

	synchronized void load() {
		tables.clear();
		uploads.clear();
		for (String seed : SEEDS) {
			try (Reader r = new InputStreamReader(Db.class.getResourceAsStream("/seed/" + seed + ".json"),
					StandardCharsets.UTF_8)) {
				Map<String, List<Map<String, Object>>> t = SEED.fromJson(r,
						new TypeToken<Map<String, List<Map<String, Object>>>>() {}.getType());
				for (Map.Entry<String, List<Map<String, Object>>> e : t.entrySet()) {
					table(e.getKey()).addAll(e.getValue());
				}
			} catch (Exception e) {
				throw new IllegalStateException("seed " + seed, e);
			}
		}
	}

	/** The table's rows (a new table is empty). */
	public List<Map<String, Object>> table(String name) {
		return tables.computeIfAbsent(name, k -> new ArrayList<>());
	}

	/** Rows whose field equals value, compared as text; a null value keeps every row. */
	public List<Map<String, Object>> where(String table, String field, Object value) {
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, Object> row : table(table)) {
			if (value == null || same(row.get(field), value)) {
				out.add(row);
			}
		}
		return out;
	}

	/** The rows of where(table, field, value) whose field2 equals value2 too (a null value2 keeps none). */
	public List<Map<String, Object>> where(String table, String field, Object value, String field2, Object value2) {
		List<Map<String, Object>> out = where(table, field, value);
		out.removeIf(row -> !same(row.get(field2), value2));
		return out;
	}

	/** The first row whose field equals value, or null. */
	public Map<String, Object> find(String table, String field, Object value) {
		List<Map<String, Object>> rows = where(table, field, value);
		return rows.isEmpty() ? null : rows.get(0);
	}

	/** The first row of where(table, field, value, field2, value2), or null. */
	public Map<String, Object> find(String table, String field, Object value, String field2, Object value2) {
		List<Map<String, Object>> rows = where(table, field, value, field2, value2);
		return rows.isEmpty() ? null : rows.get(0);
	}

	/** The row whose idField is id, when it belongs to userId. */
	public Map<String, Object> mine(String table, String idField, Object id, String userId) {
		Map<String, Object> row = find(table, idField, id);
		return row != null && same(row.get("userId"), userId) ? row : null;
	}

	/** Adds the row with a new id in idField and the creation time; returns it. */
	public Map<String, Object> insert(String table, String idField, Map<String, ?> values) {
		long id = 0;
		for (Map<String, Object> row : table(table)) {
			id = Math.max(id, asLong(row.get(idField)));
		}
		Map<String, Object> row = new LinkedHashMap<>(values);
		row.put(idField, id + 1);
		row.putIfAbsent("createTime", now());
		table(table).add(row);
		return row;
	}

	/** Removes the rows whose field equals value; returns how many went. */
	public int delete(String table, String field, Object value) {
		List<Map<String, Object>> gone = where(table, field, value);
		table(table).removeAll(gone);
		return gone.size();
	}

	/** Adds n to the row's number in field. */
	public static void add(Map<String, Object> row, String field, long n) {
		row.put(field, asLong(row.get(field)) + n);
	}

	/** A copy of the rows, newest createTime first. */
	public static List<Map<String, Object>> newest(List<Map<String, Object>> rows) {
		List<Map<String, Object>> out = new ArrayList<>(rows);
		out.sort((a, b) -> text(b.get("createTime")).compareTo(text(a.get("createTime"))));
		return out;
	}

	public static boolean same(Object a, Object b) {
		return a != null && b != null && text(a).equals(text(b));
	}

	/** A stored value as text, whole numbers without ".0". */
	public static String text(Object o) {
		if (o instanceof Double && (Double) o == Math.rint((Double) o)) {
			return String.valueOf(((Double) o).longValue());
		}
		return String.valueOf(o);
	}

	public static long asLong(Object o) {
		try {
			return (long) Double.parseDouble(text(o));
		} catch (RuntimeException e) {
			return 0;
		}
	}

	public static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}
}
