// Replacement of the app's backend (and of the nutrition search API) for tests and local runs:
// partner apps and devices — connecting (directly or through the partner's sign-in page and the
// appscallback pages), disconnecting, and the synced step and nutrition data.
package com.torvaren.stubserver;

import static com.torvaren.stubserver.Store.DAY;
import static com.torvaren.stubserver.Store.num;
import static com.torvaren.stubserver.Store.obj;
import static com.torvaren.stubserver.Store.round;
import static com.torvaren.stubserver.Store.set;
import static com.torvaren.stubserver.Store.str;
import static com.torvaren.stubserver.StubServer.failIf;
import static com.torvaren.stubserver.StubServer.ok;

import com.torvaren.stubserver.StubServer.Req;
import com.torvaren.stubserver.StubServer.Resp;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class DeviceHandlers {

	static final long SHEALTH_STEPS = 19, SHEALTH_FOOD = 21;

	static void register(StubServer s) {
		s.route("GET", "apps/list", r -> ok(r.store, Store.map(r.store.table("apps"), a -> obj("id", a.optLong("id"), "appName", a.opt("appName"),
				"logo", a.opt("logo"), "displayType", a.opt("displayType"), "status", connection(r, a.optLong("id")) != null ? "Active" : "Inactive"))));
		s.route("POST", "apps/connect", DeviceHandlers::connect);
		s.route("POST", "apps/remove", r -> {
			JSONObject a = app(r, r.text().trim());
			JSONObject link = connection(r, a.optLong("id"));
			failIf(link == null, a.optString("appName") + " is not connected");
			r.store.table("userApps").remove(link);
			flag(r, a.optLong("id"), "OFF");
			return ok(r.store, null, a.optString("appName") + " disconnected");
		});
		s.route("GET", "apps/callback", r -> {
			JSONObject a = app(r, r.need("appid"));
			failIf(!"direct".equals(a.optString("connect")), a.optString("appName") + " connects through its sign-in page");
			link(r, a.optLong("id"));
			return ok(r.store, null, a.optString("appName") + " connected");
		});
		s.route("GET", "apps/hitcount", r -> ok(r.store, obj("hitCount", LogHandlers.hit(r.store, r.uid(), "app" + app(r, r.need("appid")).optLong("id")))));
		s.route("POST", "apps/sync/activity", DeviceHandlers::syncActivity);
		s.route("POST", "apps/sync/nutrition", DeviceHandlers::syncNutrition);
		s.route("GET", "apps/sync/date", r -> {
			JSONObject a = app(r, r.need("appsdeviceId"));
			LocalDate d = LogHandlers.dateParam(r, r.need("date"));
			JSONObject link = connection(r, a.optLong("id"));
			if (link != null) {
				set(link, "lastSyncDate", d.format(DAY));
			}
			set(r.user, "lastSyncDate", d.format(DAY));
			if (a.optLong("id") == SHEALTH_STEPS) {
				set(r.user, "sHealthLastSyncDate", d.format(DAY));
			} else if (a.optLong("id") == SHEALTH_FOOD) {
				set(r.user, "sHealthNutritionLastSyncDate", d.format(DAY));
			}
			return ok(r.store, null, "Sync date saved");
		});

		// The partner's web pages, opened in the app's WebView (no Basic auth there).
		s.open("GET", "partner/signin", r -> {
			JSONObject grant = r.store.find("appGrants", "code", r.need("code"));
			JSONObject a = grant == null ? null : r.store.find("apps", "id", grant.opt("appId"));
			if (a == null || grant.optBoolean("used")) {
				return new Resp(200, "text/html", "<html><body><p>This sign-in link is no longer valid.</p></body></html>");
			}
			String back = base(r) + "appscallback.html?appid=" + a.optLong("id");
			return new Resp(200, "text/html", "<html><head><title>" + a.optString("appName") + " sign-in</title></head><body>"
					+ "<h1>" + a.optString("appName") + "</h1><p>Allow Torvaren to read your " + a.optString("displayType") + " data?</p>"
					+ "<p><a id=\"allow\" href=\"" + back + "&code=" + grant.optString("code") + "\">Allow</a> "
					+ "<a id=\"deny\" href=\"" + back + "&error=access_denied\">Deny</a></p></body></html>");
		});
		s.open("GET", "appscallback.html", r -> new Resp(200, "text/html",
				"<html><body><p>" + (r.q("error") == null ? "Connected." : "Not connected.") + " You can return to the app.</p></body></html>"));
		s.route("GET", "appscallback.json", DeviceHandlers::callback);
	}

	static String base(Req r) {
		return "http://" + r.headers.getOrDefault("host", "127.0.0.1") + "/";
	}

	static JSONObject app(Req r, String id) {
		JSONObject a = r.store.find("apps", "id", id);
		failIf(a == null, "No such app");
		return a;
	}

	static JSONObject connection(Req r, long appId) {
		for (JSONObject l : r.store.where("userApps", "userId", r.uid())) {
			if (l.optLong("appId") == appId) {
				return l;
			}
		}
		return null;
	}

	static void link(Req r, long appId) {
		if (connection(r, appId) == null) {
			r.store.table("userApps").add(obj("userId", r.uid(), "appId", appId, "connectedDate", r.store.today().format(DAY), "lastSyncDate", null));
		}
		flag(r, appId, "ON");
	}

	/** S Health's two apps are also reflected in the user data the app stores. */
	static void flag(Req r, long appId, String onOff) {
		if (appId == SHEALTH_STEPS) {
			set(r.user, "sHealthactiveApp", onOff);
		} else if (appId == SHEALTH_FOOD) {
			set(r.user, "sHealthNutritionactiveApp", onOff);
		}
	}

	/** Direct apps connect at once (status 1); web apps answer their sign-in page (status 2). */
	static Object connect(Req r) {
		JSONObject a = app(r, r.text().trim());
		long id = a.optLong("id");
		if (connection(r, id) != null) {
			return ok(r.store, null, a.optString("appName") + " is already connected");
		}
		if ("direct".equals(a.optString("connect"))) {
			link(r, id);
			return ok(r.store, null, a.optString("appName") + " connected");
		}
		r.store.table("appGrants").removeIf(g -> g.optLong("userId") == r.uid() && g.optLong("appId") == id && !g.optBoolean("used"));
		String code = Long.toString(r.store.nowMillis() * 977 + id * 31 + r.uid(), 36);
		String secret = a.optBoolean("tokenSecret") ? "s" + Long.toString(r.store.nowMillis() + id, 36) : null;
		r.store.insert("appGrants", "grantId", obj("userId", r.uid(), "appId", id, "code", code, "secret", secret, "used", false));
		return obj("status", "2", "message", "Sign in to " + a.optString("appName"), "data", base(r) + "partner/signin?appid=" + id + "&code=" + code,
				"other", secret, "datetime", r.store.nowText());
	}

	/** What the app sends when the WebView reaches appscallback.html: the code (and secret) are checked. */
	static Object callback(Req r) {
		JSONObject a = app(r, r.need("appid"));
		if (r.q("error") != null) {
			return StubServer.fail(r.store, a.optString("appName") + " was not allowed");
		}
		JSONObject grant = r.store.find("appGrants", "code", r.q("code"));
		failIf(grant == null || grant.optLong("userId") != r.uid() || grant.optLong("appId") != a.optLong("id") || grant.optBoolean("used"), "The sign-in code is not valid");
		failIf(!grant.isNull("secret") && !grant.optString("secret").equals(r.q("token_secrete")), "The token secret does not match");
		set(grant, "used", true);
		link(r, a.optLong("id"));
		return ok(r.store, null, a.optString("appName") + " connected");
	}

	/** Each element replaces that app's steps, calories and distance for the day. */
	static Object syncActivity(Req r) {
		JSONArray days = r.jsonArray();
		int n = 0;
		for (int i = 0; i < days.length(); i++) {
			JSONObject d = days.optJSONObject(i);
			LocalDate date = d == null ? null : Store.date(d.optString("dataDate"));
			failIf(date == null, "Every day needs a dataDate");
			long appId = app(r, d.optString("appDeviceId")).optLong("id");
			List<JSONObject> rows = Store.filter(r.store.where("trackerDays", "userId", r.uid()),
					t -> t.optLong("appId") == appId && date.format(DAY).equals(t.optString("date")));
			JSONObject row = rows.isEmpty() ? null : rows.get(0);
			if (row == null) {
				row = obj("userId", r.uid(), "appId", appId, "date", date.format(DAY), "actmin", 0, "sleepmin", 0);
				r.store.table("trackerDays").add(row);
			}
			set(row, "steps", (long) num(d.opt("totalStep"), 0));
			set(row, "calories", round(num(d.opt("calories"), 0), 1));
			set(row, "distance", round(num(d.opt("distance"), 0), 2));
			n++;
		}
		return ok(r.store, obj("saved", n), n + " days saved");
	}

	/** The synced food of each day in the batch replaces what that app synced for the day before. */
	static Object syncNutrition(Req r) {
		JSONArray items = r.jsonArray();
		Set<String> cleared = new HashSet<>();
		int n = 0;
		for (int i = 0; i < items.length(); i++) {
			JSONObject f = items.optJSONObject(i);
			LocalDate date = f == null ? null : Store.date(f.optString("dataDate"));
			failIf(date == null || str(f, "foodName") == null, "Every item needs a dataDate and a foodName");
			long appId = app(r, f.optString("appsDevicesId")).optLong("id");
			String ds = date.format(DAY);
			if (cleared.add(appId + ds)) {
				r.store.table("foodLogs").removeIf(l -> l.optLong("userId") == r.uid() && Store.same(l.opt("sourceAppId"), appId) && ds.equals(l.optString("logDate")));
			}
			String meal = str(f, "mealType");
			r.store.insert("foodLogs", "foodLogId", obj("userId", r.uid(), "logDate", ds, "mealType", meal == null ? "Anytime" : meal,
					"foodName", f.optString("foodName"), "calorie", round(num(f.opt("calorie"), 0), 1), "sourceAppId", appId,
					"nutritionId", null, "quantity", 1));
			n++;
		}
		return ok(r.store, obj("saved", n), n + " items saved");
	}
}
