// Replacement of the app's backend (and of the nutrition search API) for tests and local runs:
// the dashboard and day summaries, the activity log, the food log, and the nutrition search
// service that the app otherwise calls outside.
package com.torvaren.stubserver;

import static com.torvaren.stubserver.Store.DAY;
import static com.torvaren.stubserver.Store.num;
import static com.torvaren.stubserver.Store.obj;
import static com.torvaren.stubserver.Store.round;
import static com.torvaren.stubserver.Store.set;
import static com.torvaren.stubserver.Store.str;
import static com.torvaren.stubserver.Store.sub;
import static com.torvaren.stubserver.StubServer.failIf;
import static com.torvaren.stubserver.StubServer.ok;

import com.torvaren.stubserver.StubServer.Fail;
import com.torvaren.stubserver.StubServer.Req;
import com.torvaren.stubserver.StubServer.Resp;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class LogHandlers {

	static final String[] MEALS = {"Breakfast", "Morning Snack", "Lunch", "Afternoon Snack", "Dinner", "Evening Snack", "Anytime"};

	static void register(StubServer s) {
		s.route("GET", "dashboard/day", LogHandlers::dashboardDay);
		s.route("GET", "dashboard/summary", LogHandlers::summary);

		s.route("GET", "activity/list", r -> ok(r.store, Store.map(r.store.table("activities"), a -> obj("id", a.opt("id"), "name", a.opt("name"), "met", a.opt("met")))));
		s.route("GET", "activity/logs", LogHandlers::activityDay);
		s.route("GET", "activity/remove/*", r -> {
			JSONObject log = own(r, "activityLogs", "activityLogId", r.tail, "No such activity log");
			r.store.table("activityLogs").remove(log);
			return ok(r.store, null, "Activity removed");
		});
		s.route("GET", "activity/recent", r -> activityList(r, recentFirst(r.store.where("activityLogs", "userId", r.uid()), "activityId", "logDate", "activityLogId")));
		s.route("GET", "activity/most", r -> activityList(r, mostFirst(r.store.where("activityLogs", "userId", r.uid()), "activityId")));
		s.route("GET", "activity/favourite", r -> {
			List<Object> ids = new ArrayList<>();
			for (JSONObject f : r.store.where("favouriteActivities", "userId", r.uid())) {
				ids.add(f.opt("activityId"));
			}
			return activityList(r, ids);
		});
		s.route("POST", "activity/save", LogHandlers::saveActivity);
		s.route("GET", "activity/steps", LogHandlers::saveSteps);

		s.route("GET", "food/day/*", LogHandlers::foodDay);
		s.route("GET", "food/favourite", r -> {
			List<Object> ids = new ArrayList<>();
			for (JSONObject f : r.store.where("favouriteFoods", "userId", r.uid())) {
				ids.add(f.opt("nutritionId"));
			}
			return foodList(r, ids);
		});
		s.route("GET", "food/recent", r -> foodList(r, recentFirst(ownFoods(r), "nutritionId", "logDate", "foodLogId")));
		s.route("GET", "food/frequent", r -> foodList(r, mostFirst(ownFoods(r), "nutritionId")));
		s.route("GET", "food/servings/*", r -> {
			failIf(r.store.find("nutrition", "nutritionId", r.tail) == null, "No such food");
			return ok(r.store, Store.map(r.store.where("servings", "nutritionId", r.tail), sv -> obj("displayName", sv.opt("displayName"),
					"nutritionServingSizeId", sv.opt("nutritionServingSizeId"), "multiplicationFactor", sv.opt("multiplicationFactor"))));
		});
		s.route("POST", "food/save", LogHandlers::saveFood);
		s.route("GET", "food/delete/*", r -> {
			JSONObject log = own(r, "foodLogs", "foodLogId", r.tail, "No such food log");
			r.store.table("foodLogs").remove(log);
			return ok(r.store, null, "Food log removed");
		});
		s.route("POST", "food/favourite/save", r -> {
			String id = str(r.json().optJSONObject("nutrition"), "nutritionId");
			failIf(r.store.find("nutrition", "nutritionId", id) == null, "No such food");
			for (JSONObject f : r.store.where("favouriteFoods", "userId", r.uid())) {
				if (Store.same(f.opt("nutritionId"), id)) {
					return ok(r.store, null, "Already a favourite");
				}
			}
			r.store.table("favouriteFoods").add(obj("userId", r.uid(), "nutritionId", Long.parseLong(id)));
			return ok(r.store, null, "Favourite saved");
		});
		s.route("GET", "food/favourite/delete", r -> {
			String id = r.need("foodId");
			boolean removed = r.store.table("favouriteFoods").removeIf(f -> f.optLong("userId") == r.uid() && Store.same(f.opt("nutritionId"), id));
			failIf(!removed, "Not a favourite");
			return ok(r.store, null, "Favourite removed");
		});
		s.route("GET", "food/hitcount", r -> ok(r.store, obj("hitCount", hit(r.store, r.uid(), "nutrition"))));
		s.route("POST", "food/nutrition/save", LogHandlers::saveNutrition);
		s.route("GET", "food/search/*", r -> {
			String q = StubServer.percentDecode(r.path.substring("food/search/".length()), true).trim().toLowerCase();
			List<JSONObject> found = Store.filter(r.store.table("nutrition"), n -> !q.isEmpty() && n.optString("shrtDesc").toLowerCase().contains(q));
			return ok(r.store, found.isEmpty() ? null : Store.map(found, n -> obj("nutritionId", n.opt("nutritionId"), "foodName", n.opt("shrtDesc"))));
		});

		s.route("GET", "nutritionapi/search/*", LogHandlers::apiSearch);
		s.route("GET", "nutritionapi/item/*", r -> {
			if (!apiKeysOk(r)) {
				return apiDenied();
			}
			JSONObject f = r.store.find("apiFoods", "_id", r.tail);
			if (f == null) {
				return obj("error_code", "item_not_found", "error_message", "No item with id " + r.tail);
			}
			JSONObject out = new JSONObject(f.toString());
			set(out, "item_id", f.opt("_id"));
			return out;
		});
	}

	/** Counts a user's calls of one kind (table hitCounts) and returns the new count. */
	static long hit(Store st, long uid, String kind) {
		for (JSONObject h : st.where("hitCounts", "userId", uid)) {
			if (kind.equals(h.optString("kind"))) {
				set(h, "count", h.optLong("count") + 1);
				return h.optLong("count");
			}
		}
		st.table("hitCounts").add(obj("userId", uid, "kind", kind, "count", 1));
		return 1;
	}

	/** A row of the table that belongs to the signed-in user, or a Fail. */
	static JSONObject own(Req r, String table, String idKey, String id, String missing) {
		JSONObject o = r.store.find(table, idKey, id);
		failIf(o == null || o.optLong("userId") != r.uid(), missing);
		return o;
	}

	static LocalDate dateParam(Req r, String value) {
		LocalDate d = Store.date(value);
		failIf(d == null, "Date must be yyyy-MM-dd");
		return d;
	}

	// --- dashboard ----------------------------------------------------------------------

	static Object percent(double value, Object goal) {
		double g = num(goal, 0);
		return g <= 0 ? (Object) "Infinity" : (Object) round(value * 100 / g, 2);
	}

	static Object dashboardDay(Req r) {
		LocalDate d = r.q("date") == null ? r.store.today() : dateParam(r, r.q("date"));
		double[] t = r.store.day(r.uid(), d);
		JSONObject g = sub(r.user, "goal");
		JSONObject campaign = r.store.activeCampaign(r.user.optLong("companyId"));
		double earned = campaign == null ? 0 : r.store.points(r.uid(), campaign.opt("incentiveCampaignId"))[0];
		double max = campaign == null ? 0 : campaign.optDouble("maximum_point", 0);
		JSONArray tips = r.store.config().optJSONArray("tips");
		String tip = tips == null || tips.length() == 0 ? "" : tips.optString(d.getDayOfYear() % tips.length());
		JSONObject data = obj("date", d.format(DAY), "steps", (long) t[0], "distance", round(t[1], 2), "cals", round(t[2], 1),
				"actmin", String.valueOf((long) t[3]), "sleepmin", String.valueOf((long) t[4]),
				"steppercent", percent(t[0], g.opt("steps")), "calpercent", percent(t[2], g.opt("caloriesBurn")),
				"actminpercent", percent(t[3], g.opt("activeMinute")), "sleeppercent", percent(t[4], g.opt("sleep")),
				"calin", round(r.store.caloriesIn(r.uid(), d), 1),
				"maxPoints", max, "earnPoints", earned, "pointPercentage", max <= 0 ? 0 : round(Math.min(100, earned * 100 / max), 2));
		return ok(r.store, data, tip);
	}

	/** One row per day from startDate to endDate (either order), values as text. */
	static Object summary(Req r) {
		LocalDate a = dateParam(r, r.need("startDate")), b = dateParam(r, r.need("endDate"));
		if (a.isAfter(b)) {
			LocalDate x = a;
			a = b;
			b = x;
		}
		failIf(ChronoUnit.DAYS.between(a, b) > 400, "At most 400 days at once");
		JSONArray out = new JSONArray();
		for (LocalDate d = a; !d.isAfter(b); d = d.plusDays(1)) {
			double[] t = r.store.day(r.uid(), d);
			out.put(obj("date", d.format(DAY), "step", String.valueOf((long) t[0]), "distance", String.valueOf(round(t[1], 2)),
					"calories", String.valueOf(round(t[2], 1)), "actmin", String.valueOf((long) t[3]), "sleepmin", String.valueOf((long) t[4])));
		}
		return ok(r.store, out);
	}

	// --- activity log -------------------------------------------------------------------

	static Object activityDay(Req r) {
		String ds = dateParam(r, r.q("date") == null ? r.store.today().format(DAY) : r.q("date")).format(DAY);
		List<JSONObject> logs = new ArrayList<>();
		double mins = 0, cals = 0, dist = 0, steps = 0;
		for (JSONObject l : r.store.where("activityLogs", "userId", r.uid())) {
			if (!ds.equals(l.optString("logDate"))) {
				continue;
			}
			JSONObject a = r.store.find("activities", "id", l.opt("activityId"));
			logs.add(obj("activityLogId", l.opt("activityLogId"), "activityId", l.opt("activityId"), "name", a == null ? "" : a.opt("name"),
					"calories", round(l.optDouble("calories", 0), 1), "durationMm", l.optLong("durationMm"), "steps", l.optLong("steps"),
					"distance", round(l.optDouble("distance", 0), 2)));
			mins += l.optDouble("durationMm", 0);
			cals += l.optDouble("calories", 0);
			dist += l.optDouble("distance", 0);
			steps += l.optDouble("steps", 0);
		}
		return ok(r.store, obj("totaldata", obj("durationMm", (long) mins, "calories", round(cals, 1), "distance", round(dist, 2), "steps", (long) steps),
				"logs", Store.arr(logs)));
	}

	/** Distinct keys, the most recent log first. */
	static List<Object> recentFirst(List<JSONObject> logs, String key, String dateKey, String idKey) {
		List<JSONObject> sorted = new ArrayList<>(logs);
		sorted.sort(Comparator.comparing((JSONObject o) -> o.optString(dateKey)).thenComparing(o -> o.optLong(idKey)).reversed());
		List<Object> ids = new ArrayList<>();
		for (JSONObject o : sorted) {
			// ids compared as text: the seed holds Integers, saved logs Longs
			if (!o.isNull(key) && !ids.contains(String.valueOf(o.opt(key)))) {
				ids.add(String.valueOf(o.opt(key)));
			}
		}
		return ids.subList(0, Math.min(10, ids.size()));
	}

	/** Distinct keys, the most logged first. */
	static List<Object> mostFirst(List<JSONObject> logs, String key) {
		Map<Object, Integer> count = new LinkedHashMap<>(); // keyed by the id as text, like recentFirst
		for (JSONObject o : logs) {
			if (!o.isNull(key)) {
				count.merge(String.valueOf(o.opt(key)), 1, Integer::sum);
			}
		}
		List<Object> ids = new ArrayList<>(count.keySet());
		ids.sort(Comparator.comparing((Object k) -> count.get(k)).reversed());
		return ids.subList(0, Math.min(10, ids.size()));
	}

	/** The rows with those ids, in the order of the ids. */
	static List<JSONObject> byIds(Store st, String table, String key, List<Object> ids) {
		List<JSONObject> rows = new ArrayList<>();
		for (Object id : ids) {
			JSONObject o = st.find(table, key, id);
			if (o != null) {
				rows.add(o);
			}
		}
		return rows;
	}

	static Object activityList(Req r, List<Object> ids) {
		return ok(r.store, Store.map(byIds(r.store, "activities", "id", ids), a -> obj("id", a.optLong("id"), "name", a.opt("name"), "met", a.opt("met"))));
	}

	static LocalDate logDate(Req r, String value) {
		LocalDate d = dateParam(r, value);
		failIf(d.isAfter(r.store.today()), "You cannot log a future date");
		return d;
	}

	/** Calories = the activity's MET x body weight (kg) x hours. */
	static Object saveActivity(Req r) {
		JSONObject b = r.json();
		JSONObject a = r.store.find("activities", "id", b.opt("activityId"));
		failIf(a == null || a.optLong("id") == 823, "Unknown activity");
		double mins = num(b.opt("durationMm"), -1);
		failIf(mins <= 0 || mins > 1440, "Duration must be between 1 and 1440 minutes");
		LocalDate d = logDate(r, b.optString("logDate"));
		double met = a.optDouble("met", num(b.opt("caloriesBurned"), 0));
		double kg = num(sub(r.user, "body").opt("weight"), 70);
		JSONObject log = r.store.insert("activityLogs", "activityLogId", obj("userId", r.uid(), "activityId", a.optLong("id"),
				"durationMm", (long) mins, "logDate", d.format(DAY), "steps", 0, "distance", 0, "calories", round(met * kg * mins / 60, 1)));
		return ok(r.store, log, "Activity saved");
	}

	/** Steps (activity 823): distance from the stride length, 0.04 kcal a step. */
	static Object saveSteps(Req r) {
		double steps = num(r.q("steps"), -1);
		failIf(steps <= 0 || steps != Math.rint(steps) || steps > 200000, "Steps must be a whole number between 1 and 200000");
		LocalDate d = logDate(r, r.need("ldate"));
		double stride = num(sub(r.user, "body").opt("strideLength"), 70);
		JSONObject log = r.store.insert("activityLogs", "activityLogId", obj("userId", r.uid(), "activityId", 823,
				"durationMm", 0, "logDate", d.format(DAY), "steps", (long) steps, "distance", round(steps * stride / 100000, 2),
				"calories", round(steps * 0.04, 1)));
		return ok(r.store, log, "Steps saved");
	}

	// --- food log -----------------------------------------------------------------------

	static List<JSONObject> ownFoods(Req r) {
		return r.store.where("foodLogs", "userId", r.uid());
	}

	static Object foodList(Req r, List<Object> ids) {
		return ok(r.store, Store.map(byIds(r.store, "nutrition", "nutritionId", ids), n -> obj("nutritionId", n.opt("nutritionId"), "shrtDesc", n.opt("shrtDesc"))));
	}

	static Object foodDay(Req r) {
		String ds = dateParam(r, r.tail).format(DAY);
		List<JSONObject> out = new ArrayList<>();
		double total = 0;
		for (JSONObject f : ownFoods(r)) {
			if (!ds.equals(f.optString("logDate"))) {
				continue;
			}
			JSONObject n = r.store.find("nutrition", "nutritionId", f.opt("nutritionId"));
			JSONObject sv = r.store.find("servings", "nutritionServingSizeId", f.opt("nutritionServingSizeId"));
			double cals = r.store.foodCalories(f);
			total += cals;
			String qty = num(f.opt("quantity"), 1) == Math.rint(num(f.opt("quantity"), 1))
					? String.valueOf((long) num(f.opt("quantity"), 1)) : String.valueOf(num(f.opt("quantity"), 1));
			out.add(obj("foodLogId", f.opt("foodLogId"), "foodName", n != null ? n.opt("shrtDesc") : f.opt("foodName"),
					"amount", qty + " x " + (sv == null ? "serving" : sv.optString("displayName")),
					"mealType", f.optString("mealType", "Anytime"), "nutritionId", n == null ? "0" : String.valueOf(n.opt("nutritionId")),
					"cals", cals));
		}
		return ok(r.store, obj("log", Store.arr(out), "totalCalories", round(total, 1)));
	}

	static Object saveFood(Req r) {
		JSONObject b = r.json();
		JSONObject n = r.store.find("nutrition", "nutritionId", str(b.optJSONObject("nutrition"), "nutritionId"));
		failIf(n == null, "Unknown food");
		JSONObject sv = r.store.find("servings", "nutritionServingSizeId", b.opt("nutritionServingSizeId"));
		failIf(sv == null || !Store.same(sv.opt("nutritionId"), n.opt("nutritionId")), "Please choose a serving size of this food");
		double qty = num(b.opt("quantity"), -1);
		failIf(qty <= 0, "Quantity must be above 0");
		String meal = null;
		for (String m : MEALS) {
			if (m.equalsIgnoreCase(b.optString("mealType"))) {
				meal = m;
			}
		}
		failIf(meal == null, "Please choose a meal");
		LocalDate d = logDate(r, b.optString("logDate"));
		JSONObject log = r.store.insert("foodLogs", "foodLogId", obj("userId", r.uid(), "logDate", d.format(DAY), "mealType", meal,
				"nutritionId", n.optLong("nutritionId"), "nutritionServingSizeId", sv.optLong("nutritionServingSizeId"), "quantity", qty));
		set(log, "cals", r.store.foodCalories(log));
		return ok(r.store, log, "Food saved");
	}

	/** Takes a food over from the search service; the same food saved twice keeps one id. */
	static Object saveNutrition(Req r) {
		JSONObject b = r.json();
		JSONObject in = b.optJSONObject("nutrition");
		failIf(in == null || str(in, "shrtDesc") == null || in.optString("shrtDesc").trim().isEmpty(), "The food needs a name");
		JSONObject n = null;
		for (JSONObject x : r.store.table("nutrition")) {
			if (x.optString("shrtDesc").equalsIgnoreCase(in.optString("shrtDesc")) && x.optString("brandName").equalsIgnoreCase(in.optString("brandName"))
					&& x.optString("dataSource").equals(in.optString("dataSource"))) {
				n = x;
			}
		}
		if (n == null) {
			n = obj("shrtDesc", in.optString("shrtDesc"), "brandName", in.optString("brandName"), "dataSource", in.optString("dataSource", "USER"));
			for (String k : new String[] {"waterG", "energKcal", "carbohydrtG", "fiberTdG", "sugarTotG", "calciumMg", "ironMg", "vitCMg",
					"vitAIu", "faSatG", "cholestrlMg", "refusePct", "quantityGm", "sodiumMg", "proteinG", "faMonoG", "faPolyG"}) {
				set(n, k, num(in.opt(k), 0));
			}
			r.store.insert("nutrition", "nutritionId", n);
			JSONArray sizes = b.optJSONArray("nutritionServingSize");
			for (int i = 0; sizes != null && i < sizes.length(); i++) {
				JSONObject sz = sizes.optJSONObject(i);
				r.store.insert("servings", "nutritionServingSizeId", obj("nutritionId", n.optLong("nutritionId"),
						"displayName", sz.optString("displayName", "1 serving"), "multiplicationFactor", num(sz.opt("multiplicationFactor"), 1)));
			}
			if (r.store.where("servings", "nutritionId", n.optLong("nutritionId")).isEmpty()) {
				r.store.insert("servings", "nutritionServingSizeId", obj("nutritionId", n.optLong("nutritionId"), "displayName", "1 serving", "multiplicationFactor", 1));
			}
		}
		return ok(r.store, obj("nutrition", obj("nutritionId", n.optLong("nutritionId"), "shrtDesc", n.opt("shrtDesc"))), "Nutrition saved");
	}

	// --- nutrition search service -------------------------------------------------------

	static boolean apiKeysOk(Req r) {
		JSONObject keys = r.store.config().optJSONObject("nutritionApi");
		return keys == null || keys.optString("appId").equals(r.q("appId")) && keys.optString("appKey").equals(r.q("appKey"));
	}

	static Resp apiDenied() {
		return new Resp(401, "application/json", obj("error_code", "invalid_app_key", "error_message", "Wrong appId or appKey").toString());
	}

	/** Every word of the phrase must appear in the item or brand name. */
	static Object apiSearch(Req r) {
		if (!apiKeysOk(r)) {
			return apiDenied();
		}
		String phrase = StubServer.percentDecode(r.path.substring("nutritionapi/search/".length()), true).trim().toLowerCase();
		JSONArray hits = new JSONArray();
		for (JSONObject f : r.store.table("apiFoods")) {
			String text = (f.optString("item_name") + " " + f.optString("brand_name")).toLowerCase();
			boolean all = !phrase.isEmpty();
			for (String w : phrase.split("\\s+")) {
				all &= text.contains(w);
			}
			if (all) {
				hits.put(obj("_index", "foods", "_type", "item", "_id", f.opt("_id"), "_score", 1.0,
						"fields", obj("item_id", f.opt("_id"), "item_name", f.opt("item_name"), "brand_name", f.opt("brand_name"),
								"nf_serving_size_qty", f.opt("nf_serving_size_qty"), "nf_serving_size_unit", f.opt("nf_serving_size_unit"))));
			}
		}
		return obj("total_hits", hits.length(), "max_score", 1.0, "hits", hits);
	}
}
