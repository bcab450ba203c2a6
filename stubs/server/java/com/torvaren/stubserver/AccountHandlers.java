// Replacement of the app's backend (and of the nutrition search API) for tests and local runs:
// sign-in, the user's data and settings, password, goals, profile and push tokens.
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

import com.torvaren.stubserver.StubServer.Req;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves the account and profile routes of the stub backend. register binds each method and path
 * to a handler, and the handlers read the request (query, path tail, JSON or form body) and read
 * or change the user's JSON record or the Store tables in place. A user record keeps the nested
 * parts personal, body, preferences, privacy and goal. userData turns them into the answer shape
 * the app reads, and the settings handlers write them back. pathPairs decodes the key/value path
 * tails of the settings routes, and the profile routes total Store.day figures over ranges of
 * dates.
 */
class AccountHandlers {

	/**
	 * The thirteen privacy keys userData always reports; a key never saved is sent as ANY_ONE.
	 */
	static final String[] PRIVACY = {"aboutMe", "location", "myBody", "myAchievements", "calorieIntakeBurn",
			"stepsAndDistance", "activeMinutes", "foods", "activities", "friends", "sleep", "challenge", "badges"};
	/** Path names PrivacyFragment uses, mapped to the stored privacy keys. */
	static final String[][] PRIVACY_PATH = {{"aboutMe", "aboutMe"}, {"location", "location"},
			{"calsInTake", "calorieIntakeBurn"}, {"stepDistance", "stepsAndDistance"}, {"actMinutes", "activeMinutes"},
			{"sleep", "sleep"}, {"myBody", "myBody"}, {"myAchievements", "myAchievements"}, {"foods", "foods"}, {"activities", "activities"},
			{"friends", "friends"}, {"badges", "badges"}, {"challenge", "challenge"}};

	static void register(StubServer s) {
		// The credentials were checked already; the answer is the user's whole record.
		s.route("GET", "user/login", r -> userData(r.store, r.user, "1"));
		s.route("GET", "user/data", r -> {
			// The sign-in's user-data call carries the device description; it is kept as sent.
			if (r.headers.containsKey("request-info")) {
				set(r.user, "requestInfo", r.headers.get("request-info"));
			}
			return userData(r.store, r.user, "1");
		});
		s.route("GET", "user/timezones", r -> ok(r.store, Store.arr(r.store.table("timezones"))));
		s.route("GET", "user/countries", r -> ok(r.store, Store.arr(r.store.table("countries"))));
		// Registered with open rather than route, and forgotPassword never reads r.user: it finds
		// the account by the e-mail in the query.
		s.open("GET", "user/forgotpassword", AccountHandlers::forgotPassword);
		s.route("GET", "user/changepassword", AccountHandlers::changePassword);
		s.route("POST", "savePersonalSettings/*", AccountHandlers::personalSettings);
		s.route("POST", "saveuserpersonalinfo/*", AccountHandlers::personalInfo);
		s.route("POST", "user/privacy/*", AccountHandlers::privacy);
		s.route("POST", "user/goal", AccountHandlers::saveGoal);

		s.route("GET", "profile/achievements", AccountHandlers::achievements);
		s.route("GET", "profile/challenges/*", r -> ok(r.store, ChallengeHandlers.profileChallenges(r.store, profileUser(r))));
		s.route("GET", "profile/badges/*", AccountHandlers::badges);
		// Both profile summaries share lastWeek; the flag picks calories in/out over the activity
		// fields.
		s.route("GET", "profile/calorieinout/*", r -> lastWeek(r, true));
		s.route("GET", "profile/activities/*", r -> lastWeek(r, false));

		s.route("POST", "push/register", r -> {
			JSONObject b = r.json();
			String token = str(b, "deviceId");
			String udid = str(b.optJSONObject("id"), "deviceUdid");
			failIf(token == null || token.isEmpty(), "Missing device token");
			// Drops this user's earlier row for the same device UDID first, so registering a
			// device again leaves one row for it, not two.
			r.store.table("pushTokens").removeIf(t -> t.optLong("userId") == r.uid() && Store.same(t.opt("deviceUdid"), udid));
			// deviceType defaults to ANDROID when the body omits it; the inserted row is the
			// answer's data.
			JSONObject t = r.store.insert("pushTokens", "pushTokenId", obj("userId", r.uid(), "deviceId", token,
					"deviceUdid", udid, "deviceType", b.optString("deviceType", "ANDROID")));
			return ok(r.store, t, "Device registered");
		});
		s.route("POST", "push/delete", r -> {
			JSONObject b = r.json();
			String token = str(b, "deviceId");
			String udid = str(b.optJSONObject("id"), "deviceUdid");
			// Removes this user's rows whose token matches, or whose UDID matches when a UDID was
			// sent; a missing UDID can only match by token. If nothing is removed, the answer is
			// the failure.
			boolean removed = r.store.table("pushTokens").removeIf(t -> t.optLong("userId") == r.uid()
					&& (Store.same(t.opt("deviceId"), token) || udid != null && Store.same(t.opt("deviceUdid"), udid)));
			return removed ? ok(r.store, null, "Device removed") : StubServer.fail(r.store, "Device not registered");
		});
	}

	/** The login / user-data answer: "message" is the media prefix, "data" every stored field. */
	static JSONObject userData(Store st, JSONObject u, String status) {
		long id = u.optLong("userId");
		// Every preference read below has a default (weekStartsOn MONDAY, clock 12, timezone
		// Europe/London), and the user id is reused as the id of each nested settings object.
		JSONObject p = sub(u, "personal"), b = sub(u, "body"), pr = sub(u, "preferences"), pv = sub(u, "privacy"), g = sub(u, "goal");
		JSONObject d = obj("userId", id, "modules", str(u, "modules"), "username", u.optString("username"),
				"companyId", u.optLong("companyId"), "password", u.optString("password"), "firstName", str(u, "firstName"),
				"lastName", str(u, "lastName"), "role", str(u, "role"), "emailId", str(u, "emailId"), "userPic", str(u, "userPic"),
				"status", str(u, "status"), "enabled", str(u, "enabled"), "createdDate", str(u, "createdDate"),
				"name", st.fullName(u), "lastSyncDate", str(u, "lastSyncDate"),
				"sHealthactiveApp", u.optString("sHealthactiveApp", "OFF"), "sHealthLastSyncDate", str(u, "sHealthLastSyncDate"),
				"sHealthNutritionactiveApp", u.optString("sHealthNutritionactiveApp", "OFF"),
				"sHealthNutritionLastSyncDate", str(u, "sHealthNutritionLastSyncDate"));

		JSONObject privacy = obj("userPrivacySettingsId", id);
		for (String k : PRIVACY) {
			set(privacy, k, pv.optString(k, "ANY_ONE"));
		}
		set(d, "userPrivacySettingses", privacy);

		JSONObject personal = obj("userPersonalInfoId", id, "locationId", u.opt("locationId"));
		for (String k : new String[] {"gender", "dob", "country", "city", "zipPostalCode", "aboutMe", "primaryContact",
				"secondaryContact", "address", "state", "department", "serviceDate", "interests"}) {
			set(personal, k, str(p, k));
		}
		// fdob is the birth date reformatted, e.g. 1990-03-05 as "05 Mar 1990" in an English
		// locale; a missing or unparseable dob gives null.
		LocalDate dob = Store.date(str(p, "dob"));
		set(personal, "fdob", dob == null ? null : dob.format(DateTimeFormatter.ofPattern("dd MMM yyyy")));
		set(d, "userPersonalInfo", personal);

		// Height and stride are kept in cm and split into feet and whole inches: 180 cm is 70.87
		// in, 70 / 12 = 5 feet, and round(70.87 - 60) = 11 inches. Missing values count as 0.
		double cm = num(b.opt("height"), 0), stride = num(b.opt("strideLength"), 0), kg = num(b.opt("weight"), 0);
		// Only the weight unit changes the display: with LBS, 70 kg shows as round(70 × 2.20462,
		// 1) = 154.3; any other unit shows kg.
		boolean lbs = "LBS".equalsIgnoreCase(pr.optString("weightUnit"));
		set(d, "bodyInfo", obj("userBodyId", id, "height", str(b, "height"), "strideLength", str(b, "strideLength"),
				"runningStrideLength", str(b, "runningStrideLength"), "weight", str(b, "weight"),
				"heightFeet", (int) (cm / 2.54) / 12, "heightInch", Math.round(cm / 2.54 - (int) (cm / 2.54) / 12 * 12),
				"strideLengthFeet", (int) (stride / 2.54) / 12, "strideLengthInch", Math.round(stride / 2.54 - (int) (stride / 2.54) / 12 * 12),
				"displayWeight", lbs ? round(kg * 2.20462, 1) : kg));

		set(d, "userPreferenceses", obj("userPreferencesId", id, "foodDatabase", pr.optString("foodDatabase", "UK"),
				"weekStartsOn", pr.optString("weekStartsOn", "MONDAY"), "clock", pr.optString("clock", "12"),
				"timezone", pr.optString("timezone", "Europe/London"), "heightUnit", pr.optString("heightUnit", "CM"),
				"weightUnit", pr.optString("weightUnit", "KG"), "distanceUnit", pr.optString("distanceUnit", "KM"),
				"theme", pr.optString("theme", "default")));

		// caloriesTake goes out as a whole number (0 if unset), the other goals as stored. value
		// repeats steps, and displayWeightGoal converts targetWeight the way displayWeight is
		// converted.
		double target = num(g.opt("targetWeight"), 0);
		set(d, "userGoal", obj("id", id, "caloriesBurn", g.opt("caloriesBurn"), "caloriesTake", (long) num(g.opt("caloriesTake"), 0),
				"steps", g.opt("steps"), "targetWeight", g.opt("targetWeight"), "targetBodyFat", g.opt("targetBodyFat"),
				"distance", g.opt("distance"), "activeMinute", g.opt("activeMinute"), "sleep", g.opt("sleep"),
				"water", g.opt("water"), "type", "daily", "value", g.opt("steps"),
				"displayWeightGoal", lbs ? round(target * 2.20462, 1) : target));

		// Both callers pass status "1"; datetime is the store's current time as text.
		return obj("status", status, "message", st.config().optString("mediaPrefix", "wellness360"), "data", d, "datetime", st.nowText());
	}

	/** Resets the password of the account with that e-mail and "mails" the new one (table mails). */
	static Object forgotPassword(Req r) {
		String email = r.q("email");
		JSONObject u = null;
		for (JSONObject x : r.store.table("users")) {
			// Matches the trimmed query value without regard to case. With no break, when two
			// users share the address, the last one in the table is the one changed.
			if (email != null && x.optString("emailId").equalsIgnoreCase(email.trim())) {
				u = x;
			}
		}
		if (u == null) {
			// An unknown or missing address answers status "0" here instead of through the failure
			// helper.
			return obj("status", "0", "message", "No account uses the e-mail address " + email, "data", null);
		}
		// The new password is "tv" followed by the base-36 form of |clock × 31 + userId|, cut to
		// at most 10 characters.
		String fresh = "tv" + Long.toString(Math.abs(r.store.nowMillis() * 31 + u.optLong("userId")), 36);
		fresh = fresh.substring(0, Math.min(10, fresh.length()));
		set(u, "password", fresh);
		// The mail is recorded as a row in the mails table, with the new password in its body.
		r.store.insert("mails", "mailId", obj("to", u.optString("emailId"), "subject", "Your new password",
				"body", "Hello " + u.optString("firstName") + ", your new password is " + fresh, "sent", r.store.nowText()));
		return obj("status", "1", "message", "A new password has been sent to " + u.optString("emailId"), "data", u.optString("emailId"));
	}

	static Object changePassword(Req r) {
		String old = r.q("oldPassword"), fresh = r.q("newPassword"), again = r.q("confirmNewPassword");
		// Checked in this order: the current password must equal the stored one exactly, the new
		// one must be 6 to 20 characters inclusive, and the confirmation must equal it.
		failIf(old == null || !old.equals(r.user.optString("password")), "The current password is wrong");
		failIf(fresh == null || fresh.length() < 6 || fresh.length() > 20, "The new password must be 6 to 20 characters long");
		failIf(!fresh.equals(again), "The new passwords do not match");
		set(r.user, "password", fresh);
		return ok(r.store, null, "Password changed");
	}

	/** ".../key/value/key/value.json" as a map (values may be empty). */
	static Map<String, String> pathPairs(String tail) {
		String t = tail.endsWith(".json") ? tail.substring(0, tail.length() - 5) : tail;
		if (t.startsWith("/")) {
			t = t.substring(1);
		}
		// Example: "/height/180/weight/.json" becomes "height/180/weight/", and splitting with
		// limit -1 gives height, 180, weight and "", so the map is {height=180, weight=""}. A
		// final key without a value is dropped, a repeated key keeps its last value, and path
		// order is kept.
		String[] parts = t.split("/", -1);
		Map<String, String> m = new LinkedHashMap<>();
		for (int i = 0; i + 1 < parts.length; i += 2) {
			m.put(parts[i], parts[i + 1]);
		}
		return m;
	}

	/** height/stride come as cm, or as "feet.inches" with heightUnit FEET; weight as kg or lbs. */
	static Object personalSettings(Req r) {
		Map<String, String> m = pathPairs(r.tail);
		JSONObject body = sub(r.user, "body"), pref = sub(r.user, "preferences");
		// A unit not in the path falls back to the stored preference, then to CM or KG, and is
		// uppercased before the check, so "feet" is accepted.
		String hu = m.getOrDefault("heightUnit", pref.optString("heightUnit", "CM")).toUpperCase();
		String wu = m.getOrDefault("weightUnit", pref.optString("weightUnit", "KG")).toUpperCase();
		// Reads as (height unit neither FEET nor CM) or (weight unit neither LBS nor KG), since &&
		// binds before ||.
		failIf(!hu.equals("FEET") && !hu.equals("CM") || !wu.equals("LBS") && !wu.equals("KG"), "Unknown unit");
		double height = length(m.get("height"), hu), stride = length(m.get("strideLength"), hu);
		double weight = num(m.get("weight"), -1);
		// length returns -1 for a missing value and num is given -1 as its default, so height,
		// stride and weight are all required on every save. Weight is stored in kg: 154 LBS
		// becomes round(154 / 2.20462, 1) = 69.9.
		failIf(height <= 0 || stride <= 0 || weight <= 0, "Height, stride length and weight must be numbers above zero");
		set(body, "height", Math.round(height));
		set(body, "strideLength", Math.round(stride));
		set(body, "weight", round(wu.equals("LBS") ? weight / 2.20462 : weight, 1));
		set(pref, "heightUnit", hu);
		set(pref, "weightUnit", wu);
		if (m.containsKey("distanceUnit")) {
			set(pref, "distanceUnit", m.get("distanceUnit").toUpperCase());
		}
		// The other preferences change only when they are in the path. A timezone comes with '@'
		// in place of '/', which would split the path, so "Europe@London" is stored as
		// Europe/London.
		if (m.containsKey("timezone")) {
			set(pref, "timezone", m.get("timezone").replace('@', '/'));
		}
		if (m.containsKey("foodDatabase")) {
			set(pref, "foodDatabase", m.get("foodDatabase"));
		}
		return ok(r.store, null, "Settings saved");
	}

	private static double length(String v, String unit) {
		if (v == null) {
			return -1;
		}
		if (!unit.equals("FEET")) {
			return num(v, -1);
		}
		// With FEET, the text before the dot is feet and the text after it is inches: "5.11" is (5
		// × 12 + 11) × 2.54 = 180.34 cm, stored as 180, and "5.1" means 5 ft 1 in, not 5.1 feet.
		String[] fi = v.split("\\.");
		// Negative or unparseable feet give -1, which then fails the check; an unparseable inch
		// part counts as 0.
		double feet = num(fi[0], -1), inch = fi.length > 1 ? num(fi[1], 0) : 0;
		return feet < 0 ? -1 : (feet * 12 + inch) * 2.54;
	}

	/** Identity in the path, address fields in the unencoded form body. The login name stays. */
	static Object personalInfo(Req r) {
		Map<String, String> m = pathPairs(r.tail);
		Map<String, String> form = StubServer.parseQuery(r.text(), false);
		String email = m.get("email");
		failIf(email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"), "Please enter a valid e-mail address");
		// Another user's address, in any letter case, is refused; the user's own current address
		// passes.
		for (JSONObject o : r.store.table("users")) {
			failIf(o != r.user && o.optString("emailId").equalsIgnoreCase(email), "The e-mail address is already in use");
		}
		// An absent or empty dob passes; anything else must parse as a date.
		failIf(Store.date(m.get("dob")) == null && m.get("dob") != null && !m.get("dob").isEmpty(), "Date of birth must be yyyy-MM-dd");
		set(r.user, "firstName", m.get("firstName"));
		set(r.user, "lastName", m.get("lastName"));
		set(r.user, "emailId", email);
		// firstName, lastName, dob, country and gender are taken from the path whether or not it
		// has them, unlike the form fields below.
		JSONObject p = sub(r.user, "personal");
		set(p, "dob", m.get("dob"));
		set(p, "country", m.get("country"));
		set(p, "gender", m.get("gender"));
		// Form names that differ from the stored ones are renamed (zipCode to zipPostalCode); a
		// form field not sent keeps its stored value.
		String[][] formKeys = {{"address", "address"}, {"state", "state"}, {"city", "city"}, {"zipCode", "zipPostalCode"}, {"aboutMe", "aboutMe"}};
		for (String[] k : formKeys) {
			if (form.containsKey(k[0])) {
				set(p, k[1], form.get(k[0]));
			}
		}
		return ok(r.store, null, "Personal information saved");
	}

	static Object privacy(Req r) {
		Map<String, String> m = pathPairs(r.tail);
		JSONObject pv = sub(r.user, "privacy");
		// Path names map to stored keys through PRIVACY_PATH, e.g. calsInTake/FRIENDS sets
		// calorieIntakeBurn; names not in the path are left unchanged.
		for (String[] k : PRIVACY_PATH) {
			String v = m.get(k[0]);
			if (v == null) {
				continue;
			}
			// Case-sensitive: only YOU, ANY_ONE and FRIENDS pass.
			failIf(!v.equals("YOU") && !v.equals("ANY_ONE") && !v.equals("FRIENDS"), "Privacy values are YOU, ANY_ONE or FRIENDS");
			set(pv, k[1], v);
		}
		return ok(r.store, null, "Privacy settings saved");
	}

	static Object saveGoal(Req r) {
		JSONObject b = r.json();
		JSONObject g = sub(r.user, "goal");
		// Only these six goals are saved here; targetWeight, targetBodyFat and caloriesTake keep
		// their values.
		for (String k : new String[] {"steps", "distance", "caloriesBurn", "activeMinute", "sleep", "water"}) {
			if (!b.has(k)) {
				continue;
			}
			// Commas are stripped, so "10,000" is 10000, and negative or unparseable input fails
			// through the -1 default. A whole value is stored as a long (10000), a fractional one
			// as a double (7.5).
			double v = num(b.optString(k).replace(",", ""), -1);
			failIf(v < 0, "Goal " + k + " must be a number");
			set(g, k, v == Math.rint(v) ? (Object) (long) v : (Object) v);
		}
		// The answer echoes all six goals as now stored, including those not sent.
		return ok(r.store, obj("steps", g.opt("steps"), "distance", g.opt("distance"), "caloriesBurn", g.opt("caloriesBurn"),
				"activeMinute", g.opt("activeMinute"), "sleep", g.opt("sleep"), "water", g.opt("water")), "Goal saved");
	}

	/** The user named by the path id, else the signed-in one. */
	static JSONObject profileUser(Req r) {
		// An empty tail and an id that matches no user both fall back to the signed-in user.
		JSONObject u = r.tail.isEmpty() ? null : r.store.userById(r.tail);
		return u == null ? r.user : u;
	}

	/** Lifetime sums (ssteps, scal, sdis) and best single days (steps, cal, dis); distances in the user's unit. */
	static Object achievements(Req r) {
		// Uses the signed-in user; this route takes no path id.
		long uid = r.uid();
		// The range starts at the user's earliest activity log or tracker day, or at today if none
		// is earlier, and runs to today inclusive.
		LocalDate first = r.store.today();
		for (String t : new String[] {"activityLogs", "trackerDays"}) {
			for (JSONObject o : r.store.where(t, "userId", uid)) {
				LocalDate d = Store.date(o.optString(t.equals("trackerDays") ? "date" : "logDate"));
				if (d != null && d.isBefore(first)) {
					first = d;
				}
			}
		}
		// Store.day indexes 0, 1 and 2 are summed and maxed as steps, distance and calories,
		// matching the answer keys.
		double[] sum = new double[3], best = new double[3];
		for (LocalDate d = first; !d.isAfter(r.store.today()); d = d.plusDays(1)) {
			double[] day = r.store.day(uid, d);
			for (int i = 0; i < 3; i++) {
				sum[i] += day[i];
				best[i] = Math.max(best[i], day[i]);
			}
		}
		// Only the distances are scaled, by the user's distance factor, and rounded to two places;
		// steps and calories are cut to whole numbers.
		double unit = ChallengeHandlers.factor(r.user, "Distance");
		return ok(r.store, obj("ssteps", (long) sum[0], "sdis", round(sum[1] * unit, 2), "scal", (long) sum[2],
				"steps", (long) best[0], "dis", round(best[1] * unit, 2), "cal", (long) best[2]));
	}

	/** Each badge counts the days of the last year that reached its threshold; badges never reached are left out. */
	static Object badges(Req r) {
		long uid = profileUser(r).optLong("userId");
		// The list order matches the Store.day indexes, so a distance badge reads day[1].
		List<String> metrics = Arrays.asList("steps", "distance", "calories", "actmin", "sleepmin");
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject b : r.store.table("badges")) {
			// A metric outside the five names gives field -1, which ends the day loop at once, so
			// count stays 0 and the badge is left out.
			int field = metrics.indexOf(b.optString("metric")), count = 0;
			// The window runs from today minus 365 days through today, 366 days in all; a
			// 10000-step badge reached on three of them gives totalbadges 3.
			for (LocalDate d = r.store.today().minusDays(365); field >= 0 && !d.isAfter(r.store.today()); d = d.plusDays(1)) {
				count += r.store.day(uid, d)[field] >= b.optDouble("threshold") ? 1 : 0;
			}
			if (count > 0) {
				out.add(obj("badgeId", b.opt("badgeId"), "badgeName", b.opt("badgeName"), "SLogo", b.opt("SLogo"), "totalbadges", count));
			}
		}
		return ok(r.store, Store.arr(out));
	}

	/** The last seven days: calories in/out, or steps, distance, calories, active and sleep minutes. */
	static Object lastWeek(Req r, boolean calories) {
		long uid = profileUser(r).optLong("userId");
		JSONArray a = new JSONArray();
		// Seven days, oldest first, ending with today.
		for (LocalDate d = r.store.today().minusDays(6); !d.isAfter(r.store.today()); d = d.plusDays(1)) {
			double[] day = r.store.day(uid, d);
			// calout is the day's burned calories (day[2]); distance is sent without the unit
			// factor that achievements applies.
			a.put(calories
					? obj("date", d.format(DAY), "calin", round(r.store.caloriesIn(uid, d), 1), "calout", round(day[2], 1))
					: obj("date", d.format(DAY), "step", (long) day[0], "distance", round(day[1], 2), "calories", round(day[2], 1),
							"actmin", (long) day[3], "sleepmin", (long) day[4]));
		}
		return ok(r.store, a);
	}
}
