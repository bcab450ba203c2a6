// Replacement of the app's backend (and of the nutrition search API) for tests and local runs:
// the state — every table as a list of JSON objects, loaded from seed.json — and the sums that
// several areas share (a user's day, points, names).
package com.torvaren.stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * The server's state. Each seed key holding an array is a table (users, activityLogs, posts ...);
 * tests read them with table(name), find(...) and where(...). The seed file is found through the
 * system property "torvaren.seed", else stubs/server/seed.json under the working directory, else
 * seed.json on the class path. The methods that tests call lock the store, as the server does while
 * it answers a request.
 */
public class Store {

	static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
	static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
	private static final Pattern RELATIVE = Pattern.compile("today([+-]\\d+)?( (\\d\\d):(\\d\\d))?");

	private final Map<String, List<JSONObject>> tables = new LinkedHashMap<>();
	private JSONObject config = new JSONObject();
	private String seedSource;

	public static Store load() {
		Store s = new Store();
		s.reset();
		return s;
	}

	/** Reloads every table from the seed, with relative dates resolved against today. */
	public synchronized void reset() {
		try {
			JSONObject seed = new JSONObject(readSeed());
			tables.clear();
			for (Iterator<String> it = seed.keys(); it.hasNext(); ) {
				String key = it.next();
				Object v = resolve(seed.get(key));
				if (v instanceof JSONArray) {
					List<JSONObject> rows = new ArrayList<>();
					for (int i = 0; i < ((JSONArray) v).length(); i++) {
						rows.add(((JSONArray) v).getJSONObject(i));
					}
					tables.put(key, rows);
				} else if (key.equals("config")) {
					config = (JSONObject) v;
				}
			}
		} catch (IOException | JSONException e) {
			throw new IllegalStateException("Cannot read the seed: " + e.getMessage(), e);
		}
	}

	private String readSeed() throws IOException {
		String prop = System.getProperty("torvaren.seed");
		Path p = prop != null ? Paths.get(prop) : Paths.get("stubs", "server", "seed.json");
		if (Files.exists(p)) {
			seedSource = p.toAbsolutePath().toString();
			return new String(Files.readAllBytes(p), StandardCharsets.UTF_8);
		}
		try (InputStream in = Store.class.getResourceAsStream("/seed.json")) {
			if (in == null) {
				throw new IOException("no seed at " + p.toAbsolutePath() + " nor on the class path");
			}
			seedSource = "classpath:/seed.json";
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	public String seedSource() {
		return seedSource;
	}

	/** "today-3" becomes a date, "today-3 10:30" epoch milliseconds; everything else is kept. */
	private Object resolve(Object v) throws JSONException {
		if (v instanceof JSONObject) {
			JSONObject o = (JSONObject) v;
			for (Iterator<String> it = o.keys(); it.hasNext(); ) {
				String k = it.next();
				o.put(k, resolve(o.get(k)));
			}
		} else if (v instanceof JSONArray) {
			JSONArray a = (JSONArray) v;
			for (int i = 0; i < a.length(); i++) {
				a.put(i, resolve(a.get(i)));
			}
		} else if (v instanceof String) {
			Matcher m = RELATIVE.matcher((String) v);
			if (m.matches()) {
				LocalDate d = today().plusDays(m.group(1) == null ? 0 : Long.parseLong(m.group(1)));
				if (m.group(2) == null) {
					return d.format(DAY);
				}
				return d.atTime(Integer.parseInt(m.group(3)), Integer.parseInt(m.group(4)))
						.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
			}
		}
		return v;
	}

	// --- tables -------------------------------------------------------------------------

	public JSONObject config() {
		return config;
	}

	public synchronized List<JSONObject> table(String name) {
		return tables.computeIfAbsent(name, k -> new ArrayList<>());
	}

	/** Rows whose key equals the value (compared as text, so 5 matches "5"). */
	public synchronized List<JSONObject> where(String table, String key, Object value) {
		return filter(table(table), o -> same(o.opt(key), value));
	}

	public synchronized JSONObject find(String table, String key, Object value) {
		List<JSONObject> l = where(table, key, value);
		return l.isEmpty() ? null : l.get(0);
	}

	/** Adds the row with the next free id under idKey and returns it. */
	public synchronized JSONObject insert(String table, String idKey, JSONObject row) {
		long max = 0;
		for (JSONObject o : table(table)) {
			max = Math.max(max, o.optLong(idKey));
		}
		set(row, idKey, max + 1);
		table(table).add(row);
		return row;
	}

	public synchronized JSONObject user(String username) {
		for (JSONObject u : table("users")) {
			if (u.optString("username").equalsIgnoreCase(username)) {
				return u;
			}
		}
		return null;
	}

	public synchronized JSONObject userById(Object userId) {
		return find("users", "userId", userId);
	}

	static boolean same(Object a, Object b) {
		if (a == null || a == JSONObject.NULL || b == null || b == JSONObject.NULL) {
			return (a == null || a == JSONObject.NULL) && (b == null || b == JSONObject.NULL);
		}
		if (a instanceof Number && b instanceof Number) {
			return ((Number) a).doubleValue() == ((Number) b).doubleValue();
		}
		return Objects.equals(String.valueOf(a), String.valueOf(b));
	}

	// --- JSON helpers (org.json here throws checked exceptions) -------------------------

	static JSONObject obj(Object... kv) {
		JSONObject o = new JSONObject();
		for (int i = 0; i < kv.length; i += 2) {
			set(o, (String) kv[i], kv[i + 1]);
		}
		return o;
	}

	static JSONObject set(JSONObject o, String k, Object v) {
		try {
			o.put(k, v == null ? JSONObject.NULL : v);
		} catch (JSONException e) {
			throw new IllegalArgumentException(k + "=" + v, e);
		}
		return o;
	}

	static JSONArray arr(List<?> items) {
		JSONArray a = new JSONArray();
		for (Object o : items) {
			a.put(o);
		}
		return a;
	}

	static List<JSONObject> filter(List<JSONObject> rows, Predicate<JSONObject> test) {
		return rows.stream().filter(test).collect(Collectors.toList());
	}

	/** Each row turned into its answer, as a JSON array. */
	static JSONArray map(List<JSONObject> rows, Function<JSONObject, Object> f) {
		JSONArray a = new JSONArray();
		rows.forEach(o -> a.put(f.apply(o)));
		return a;
	}

	/** Rows page*size .. page*size+size-1 (page counted from 0). */
	static <T> List<T> page(List<T> all, int page, int size) {
		int from = Math.max(0, page * size);
		return from >= all.size() ? new ArrayList<T>() : all.subList(from, Math.min(all.size(), from + size));
	}

	/** The text of a key, or null when it is missing or JSON null. */
	static String str(JSONObject o, String k) {
		return o == null || o.isNull(k) ? null : o.optString(k);
	}

	static JSONObject sub(JSONObject o, String k) {
		JSONObject s = o.optJSONObject(k);
		if (s == null) {
			s = new JSONObject();
			set(o, k, s);
		}
		return s;
	}

	/** A number from JSON text or number; blank or bad text gives the fallback. */
	static double num(Object v, double fallback) {
		if (v instanceof Number) {
			return ((Number) v).doubleValue();
		}
		try {
			return v == null || v == JSONObject.NULL ? fallback : Double.parseDouble(String.valueOf(v).trim());
		} catch (NumberFormatException e) {
			return fallback;
		}
	}

	static double round(double v, int places) {
		double f = Math.pow(10, places);
		return Math.round(v * f) / f;
	}

	// --- time ---------------------------------------------------------------------------

	public LocalDate today() {
		return LocalDate.now();
	}

	String nowText() {
		return LocalDateTime.now().format(STAMP);
	}

	long nowMillis() {
		return System.currentTimeMillis();
	}

	/** yyyy-MM-dd, also with one-digit month or day; null when unreadable. */
	static LocalDate date(String s) {
		if (s == null) {
			return null;
		}
		String[] p = s.trim().split("[-/ ]");
		try {
			return LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
		} catch (RuntimeException e) {
			return null;
		}
	}

	// --- shared sums --------------------------------------------------------------------

	public String fullName(JSONObject u) {
		return u == null ? "" : (u.optString("firstName") + " " + u.optString("lastName")).trim();
	}

	/** One day of a user: steps, distance (km), calories burned, active minutes, sleep minutes. */
	public synchronized double[] day(long userId, LocalDate d) {
		double[] t = new double[5];
		String ds = d.format(DAY);
		for (JSONObject l : where("activityLogs", "userId", userId)) {
			if (ds.equals(l.optString("logDate"))) {
				t[0] += l.optDouble("steps", 0);
				t[1] += l.optDouble("distance", 0);
				t[2] += l.optDouble("calories", 0);
				if (l.optLong("activityId") != 823) {
					t[3] += l.optDouble("durationMm", 0);
				}
			}
		}
		for (JSONObject td : where("trackerDays", "userId", userId)) {
			if (ds.equals(td.optString("date"))) {
				t[0] += td.optDouble("steps", 0);
				t[1] += td.optDouble("distance", 0);
				t[2] += td.optDouble("calories", 0);
				t[3] += td.optDouble("actmin", 0);
				t[4] += td.optDouble("sleepmin", 0);
			}
		}
		return t;
	}

	/** Sum of one day() field over from..to inclusive. */
	public synchronized double total(long userId, int field, LocalDate from, LocalDate to) {
		double sum = 0;
		for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
			sum += day(userId, d)[field];
		}
		return sum;
	}

	/** Calories eaten on a day, from the food log. */
	public synchronized double caloriesIn(long userId, LocalDate d) {
		double sum = 0;
		for (JSONObject f : where("foodLogs", "userId", userId)) {
			if (d.format(DAY).equals(f.optString("logDate"))) {
				sum += foodCalories(f);
			}
		}
		return sum;
	}

	/** A food log's calories: energy of the food times the serving factor times the quantity. */
	public double foodCalories(JSONObject log) {
		if (log.has("calorie")) {
			return log.optDouble("calorie", 0);
		}
		JSONObject n = find("nutrition", "nutritionId", log.opt("nutritionId"));
		JSONObject s = find("servings", "nutritionServingSizeId", log.opt("nutritionServingSizeId"));
		double factor = s == null ? 1 : num(s.opt("multiplicationFactor"), 1);
		return round((n == null ? 0 : num(n.opt("energKcal"), 0)) * factor * log.optDouble("quantity", 1), 1);
	}

	/** The company's active incentive campaign, or null. */
	public synchronized JSONObject activeCampaign(long companyId) {
		for (JSONObject c : where("campaigns", "companyId", companyId)) {
			if (c.optBoolean("active")) {
				return c;
			}
		}
		return null;
	}

	/** Points earned (positive entries) and redeemed (negative entries) in a campaign. */
	public synchronized double[] points(long userId, Object campaignId) {
		double earned = 0, redeemed = 0;
		for (JSONObject e : where("pointLedger", "userId", userId)) {
			if (campaignId == null || same(e.opt("campaignId"), campaignId)) {
				double p = e.optDouble("points", 0);
				if (p >= 0) {
					earned += p;
				} else {
					redeemed -= p;
				}
			}
		}
		return new double[] {earned, redeemed};
	}
}
