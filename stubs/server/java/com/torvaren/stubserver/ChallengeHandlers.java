// Replacement of the app's backend (and of the nutrition search API) for tests and local runs:
// challenges — lists by category, sign-up alone, by invitation or in teams, scores computed from
// the stored logs, graphs, participants, challenge logs and the challenge wall.
package com.torvaren.stubserver;

import static com.torvaren.stubserver.Store.DAY;
import static com.torvaren.stubserver.Store.num;
import static com.torvaren.stubserver.Store.obj;
import static com.torvaren.stubserver.Store.round;
import static com.torvaren.stubserver.Store.set;
import static com.torvaren.stubserver.Store.str;
import static com.torvaren.stubserver.StubServer.failIf;
import static com.torvaren.stubserver.StubServer.ok;

import com.torvaren.stubserver.StubServer.Fail;
import com.torvaren.stubserver.StubServer.Req;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

class ChallengeHandlers {

	static void register(StubServer s) {
		s.route("GET", "challenge/user", r -> {
			// Joined ones, and upcoming ones that are open or that the user is invited to.
			List<JSONObject> shown = Store.filter(r.store.where("challenges", "companyId", r.user.optLong("companyId")),
					c -> signup(r.store, c, r.uid()) != null || category(r.store, c).equals("Upcoming")
							&& (c.optString("invitationType").equals("OPEN") || invitation(r.store, c, r.uid()) != null));
			return ok(r.store, Store.map(shown, c -> item(r.store, c, r.user)));
		});
		s.route("GET", "challenge/find/*", r -> ok(r.store, item(r.store, challenge(r, r.tail), r.user)));
		s.route("GET", "challenge/participants", r -> {
			JSONObject c = challenge(r, r.need("challengeId"));
			return ok(r.store, ranked(Store.filter(r.store.where("signups", "challengeId", c.opt("challengeId")), su -> "ACTIVE".equals(su.optString("status"))),
					su -> person(r, c, su, "goalType", c.opt("goalType"), "challengeGoal", goal(r.user, c), "challengeDuration", duration(c))));
		});
		s.route("GET", "challenge/teams", r -> {
			JSONObject c = challenge(r, r.need("challengeId"));
			// The teams tab shows each team's average per active member ("Average Team ...").
			return ok(r.store, ranked(r.store.where("teams", "challengeId", c.opt("challengeId")), t -> obj("challengeTeamId", t.opt("challengeTeamId"),
					"uname", t.opt("teamName"), "logsType", c.opt("unitMeasurement"), "teamMember", members(r.store, t).size(),
					"val", members(r.store, t).isEmpty() ? 0 : inUnit(r.user, c, round(teamScore(r.store, c, t.opt("challengeTeamId")) / members(r.store, t).size(), 2)))));
		});
		s.route("GET", "challenge/myteam", r -> {
			JSONObject c = challenge(r, r.need("challengeId"));
			String teamId = r.q("challengeTeamid");
			if (teamId == null || teamId.isEmpty() || teamId.equals("null")) {
				JSONObject su = signup(r.store, c, r.uid());
				teamId = su == null || su.isNull("challengeTeamId") ? "-1" : su.optString("challengeTeamId");
			}
			JSONObject t = r.store.find("teams", "challengeTeamId", teamId);
			boolean mine = t != null && Store.same(t.opt("challengeId"), c.opt("challengeId"));
			return ok(r.store, ranked(mine ? members(r.store, t) : new ArrayList<JSONObject>(), su -> person(r, c, su)));
		});
		s.route("GET", "challenge/graph", ChallengeHandlers::graph);
		s.route("GET", "challenge/signupstatus", r -> {
			JSONObject c = challenge(r, r.need("challengeId"));
			String status = r.need("status").toUpperCase();
			JSONObject su = signup(r.store, c, r.uid());
			failIf(su == null, "You have not joined this challenge");
			failIf(!status.equals("ACTIVE") && !status.equals("INACTIVE"), "Status is ACTIVE or INACTIVE");
			failIf(category(r.store, c).equals("Finish"), "The challenge has finished");
			set(su, "status", status);
			return ok(r.store, su, status.equals("ACTIVE") ? "You rejoined the challenge" : "You left the challenge");
		});
		s.route("GET", "challenge/activitydetail/*", r -> {
			JSONObject c = challenge(r, r.tail);
			JSONObject d = c.optJSONObject("activityDetail");
			return ok(r.store, d == null ? null : set(new JSONObject(d.toString()), "challengeId", c.optLong("challengeId")));
		});
		s.route("POST", "challenge/log/weight", r -> {
			JSONObject b = r.json();
			JSONObject c = loggable(r, b, "Weight");
			double v = num(b.opt("logsValue"), -1);
			failIf(v <= 0 || v > 700, "Please enter your weight");
			return ok(r.store, log(r, c, b.optString("logDate"), obj("logsValue", v / factor(r.user, "Weight"))), "Weight logged");
		});
		s.route("POST", "challenge/log/answer", r -> {
			JSONObject b = r.json();
			JSONObject c = loggable(r, b, "Answer");
			failIf(b.optString("optionText").trim().isEmpty(), "Please choose an answer");
			return ok(r.store, log(r, c, b.optString("logDate"), obj("optionText", b.optString("optionText").trim(),
					"challengeActivityDetailId", b.opt("challengeActivityDetailId"))), "Answer logged");
		});
		s.route("GET", "challenge/comments", ChallengeHandlers::comments);
		s.route("POST", "challenge/comment/save", r -> {
			JSONObject b = r.json();
			JSONObject c = challenge(r, b.optString("challengeId"));
			failIf(signup(r.store, c, r.uid()) == null, "Join the challenge to post on its wall");
			String text = b.optString("message").trim();
			failIf(text.isEmpty(), "Please write a message");
			return ok(r.store, r.store.insert("challengeComments", "challengeCommentId", obj("challengeId", c.optLong("challengeId"),
					"userId", r.uid(), "message", text, "commentDatetime", r.store.nowMillis(), "shareImage", null)), "Message posted");
		});
		s.route("GET", "challenge/teamlist", r -> {
			JSONObject c = challenge(r, r.need("challengeId"));
			String loc = r.q("locationId");
			List<JSONObject> teams = Store.filter(r.store.where("teams", "challengeId", c.opt("challengeId")),
					t -> loc == null || num(loc, 0) == 0 || Store.same(t.opt("locationId"), loc));
			return ok(r.store, Store.map(teams, t -> obj("challengeTeamId", t.opt("challengeTeamId"), "teamName", t.opt("teamName"),
					"teamStatus", t.opt("teamStatus"), "createdBy", t.opt("createdBy"), "members", members(r.store, t).size())));
		});
		s.route("POST", "challenge/invitation", r -> {
			JSONObject b = r.json();
			JSONObject c = challenge(r, b.optString("challengeId"));
			JSONObject inv = invitation(r.store, c, r.uid());
			failIf(inv == null || !Store.same(inv.opt("challengeInvitaionId"), b.optString("challengeInvitaionId")), "You have no invitation to this challenge");
			if (!"Accept".equalsIgnoreCase(b.optString("challengeInvitaionStatus", "Accept"))) {
				set(inv, "status", b.optString("challengeInvitaionStatus"));
				return ok(r.store, inv, "Invitation answered");
			}
			JSONObject su = enroll(r, c, b, null);
			set(inv, "status", "Accept");
			return ok(r.store, su, "You joined " + c.optString("challengeName"));
		});
		s.route("POST", "challenge/signup", r -> individual(r));
		s.route("POST", "challenge/signup/weight", r -> individual(r));
		s.route("POST", "challenge/team/create", r -> {
			JSONObject b = r.json();
			JSONObject c = teamChallenge(r, b);
			failIf(!Boolean.parseBoolean(c.optString("createTeam")), "Teams cannot be created in this challenge");
			String name = str(b.optJSONObject("challengeTeam"), "teamName");
			failIf(name == null || name.trim().length() < 2, "Please enter a team name");
			for (JSONObject t : r.store.where("teams", "challengeId", c.opt("challengeId"))) {
				failIf(t.optString("teamName").equalsIgnoreCase(name.trim()), "A team with this name already exists");
			}
			checkEnroll(r, c);
			JSONObject t = r.store.insert("teams", "challengeTeamId", obj("challengeId", c.optLong("challengeId"), "teamName", name.trim(),
					"teamStatus", "ACTIVE", "createdBy", r.uid(), "locationId", r.user.opt("locationId")));
			return ok(r.store, enroll(r, c, b, t), "Team " + name.trim() + " created");
		});
		s.route("POST", "challenge/team/join", r -> {
			JSONObject b = r.json();
			JSONObject c = teamChallenge(r, b);
			JSONObject t = team(r, c, str(b.optJSONObject("challengeTeamMembers"), "challengeTeamId"));
			failIf(t.isNull("createdBy") && "INACTIVE".equals(t.optString("teamStatus")), "This team has no captain yet");
			return ok(r.store, enroll(r, c, b, t), "You joined " + t.optString("teamName"));
		});
		s.route("POST", "challenge/team/captain", r -> {
			JSONObject b = r.json();
			JSONObject c = teamChallenge(r, b);
			JSONObject t = team(r, c, str(b.optJSONObject("challengeTeam"), "challengeTeamId"));
			failIf(!t.isNull("createdBy"), "This team already has a captain");
			JSONObject su = enroll(r, c, b, t);
			set(t, "createdBy", r.uid());
			set(t, "teamStatus", "ACTIVE");
			return ok(r.store, su, "You are the captain of " + t.optString("teamName"));
		});
	}

	// --- state --------------------------------------------------------------------------

	static JSONObject challenge(Req r, Object id) {
		JSONObject c = r.store.find("challenges", "challengeId", id);
		failIf(c == null || c.optLong("companyId") != r.user.optLong("companyId"), "No such challenge");
		return c;
	}

	static String category(Store st, JSONObject c) {
		String today = st.today().format(DAY);
		if (today.compareTo(c.optString("challengeStartDate")) < 0) {
			return "Upcoming";
		}
		return today.compareTo(c.optString("challengeEndDate")) > 0 ? "Finish" : "Current";
	}

	static JSONObject signup(Store st, JSONObject c, long uid) {
		for (JSONObject su : st.where("signups", "challengeId", c.opt("challengeId"))) {
			if (su.optLong("userId") == uid) {
				return su;
			}
		}
		return null;
	}

	static JSONObject invitation(Store st, JSONObject c, long uid) {
		for (JSONObject i : st.where("invitations", "challengeId", c.opt("challengeId"))) {
			if (i.optLong("userId") == uid) {
				return i;
			}
		}
		return null;
	}

	static List<JSONObject> members(Store st, JSONObject team) {
		return Store.filter(st.where("signups", "challengeTeamId", team.opt("challengeTeamId")), su -> "ACTIVE".equals(su.optString("status")));
	}

	/** The rows turned into answers, highest "val" first. */
	static JSONArray ranked(List<JSONObject> rows, Function<JSONObject, JSONObject> f) {
		List<JSONObject> out = rows.stream().map(f).collect(Collectors.toList());
		out.sort(Comparator.comparing((JSONObject o) -> -o.optDouble("val")));
		return Store.arr(out);
	}

	/** A participant's line: name, picture, score and unit. */
	static JSONObject person(Req r, JSONObject c, JSONObject signup, Object... more) {
		JSONObject u = r.store.userById(signup.opt("userId"));
		JSONObject o = obj("userId", signup.opt("userId"), "uname", r.store.fullName(u), "userPic", u == null ? "" : u.optString("userPic"),
				"val", inUnit(r.user, c, score(r.store, c, signup.optLong("userId"))), "logsType", c.opt("unitMeasurement"));
		for (int i = 0; i < more.length; i += 2) {
			set(o, (String) more[i], more[i + 1]);
		}
		return o;
	}

	/**
	 * A stored value in the unit of the user who asks: a Distance challenge's kilometres as miles for MILES, a Weight
	 * challenge's kilograms as pounds for LBS; weights to one place.
	 */
	static Object inUnit(JSONObject user, JSONObject c, Object v) {
		boolean weight = c.optString("unitMeasurement").equalsIgnoreCase("Weight");
		double f = factor(user, c.optString("unitMeasurement"));
		return v instanceof Number && (f != 1 || weight) ? round(((Number) v).doubleValue() * f, weight ? 1 : 2) : v;
	}

	/** Miles per kilometre (0.621371192, as the app's KmToMilesVV) for a MILES user's distances, pounds per kilogram for an LBS user's weights, else 1. */
	static double factor(JSONObject user, String unit) {
		JSONObject p = user.optJSONObject("preferences");
		return p == null ? 1 : unit.equalsIgnoreCase("Distance") && p.optString("distanceUnit").equalsIgnoreCase("Miles") ? 0.621371192
				: unit.equalsIgnoreCase("Weight") && p.optString("weightUnit").equalsIgnoreCase("LBS") ? 2.20462 : 1;
	}

	/** The goal as inUnit gives it; a Weight goal stays in kilograms, which the app compares its scores with after turning them into kilograms. */
	static Object goal(JSONObject user, JSONObject c) {
		return c.optString("unitMeasurement").equalsIgnoreCase("Weight") ? c.opt("challengeGoal") : inUnit(user, c, c.opt("challengeGoal"));
	}

	static long duration(JSONObject c) {
		LocalDate a = Store.date(c.optString("challengeStartDate")), b = Store.date(c.optString("challengeEndDate"));
		return a == null || b == null ? 0 : ChronoUnit.DAYS.between(a, b) + 1;
	}

	/** A day's value for the challenge's unit; Weight is the weight logged that day (0 if none). */
	static double dayValue(Store st, JSONObject c, long uid, LocalDate d) {
		String unit = c.optString("unitMeasurement").replace(" ", "").toLowerCase(Locale.ROOT);
		if (unit.equals("weight") || unit.equals("answer")) {
			for (JSONObject l : st.where("challengeLogs", "challengeId", c.opt("challengeId"))) {
				if (l.optLong("userId") == uid && d.format(DAY).equals(l.optString("logDate"))) {
					return unit.equals("weight") ? l.optDouble("logsValue", 0) : healthy(c, l) ? 1 : 0;
				}
			}
			return 0;
		}
		int field = unit.equals("distance") ? 1 : unit.equals("calories") ? 2 : unit.startsWith("active") ? 3 : unit.startsWith("sleep") ? 4 : 0;
		return st.day(uid, d)[field];
	}

	static boolean healthy(JSONObject c, JSONObject log) {
		JSONObject d = c.optJSONObject("activityDetail");
		return d != null && d.optString("healthIndicator").equalsIgnoreCase(log.optString("optionText"));
	}

	/** Sum of the unit over the challenge so far; Weight is the kilograms lost since the first log, rounded by inUnit. */
	static double score(Store st, JSONObject c, long uid) {
		LocalDate from = Store.date(c.optString("challengeStartDate")), end = Store.date(c.optString("challengeEndDate"));
		LocalDate to = end.isBefore(st.today()) ? end : st.today();
		if (c.optString("unitMeasurement").equalsIgnoreCase("Weight")) {
			List<JSONObject> logs = new ArrayList<>();
			for (JSONObject l : st.where("challengeLogs", "challengeId", c.opt("challengeId"))) {
				if (l.optLong("userId") == uid) {
					logs.add(l);
				}
			}
			logs.sort(Comparator.comparing((JSONObject l) -> l.optString("logDate")));
			return logs.size() < 2 ? 0 : logs.get(0).optDouble("logsValue") - logs.get(logs.size() - 1).optDouble("logsValue");
		}
		double sum = 0;
		for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
			sum += dayValue(st, c, uid, d);
		}
		return round(sum, 2);
	}

	static double teamScore(Store st, JSONObject c, Object teamId) {
		double sum = 0;
		for (JSONObject su : st.where("signups", "challengeId", c.opt("challengeId"))) {
			if ("ACTIVE".equals(su.optString("status")) && (teamId == null || Store.same(su.opt("challengeTeamId"), teamId))) {
				sum += score(st, c, su.optLong("userId"));
			}
		}
		return round(sum, 2);
	}

	/** A challenge as the lists show it to one user. */
	static JSONObject item(Store st, JSONObject c, JSONObject user) {
		long uid = user.optLong("userId");
		JSONObject su = signup(st, c, uid), inv = invitation(st, c, uid);
		boolean team = "Team".equals(c.optString("userType"));
		int active = 0;
		for (JSONObject x : st.where("signups", "challengeId", c.opt("challengeId"))) {
			active += "ACTIVE".equals(x.optString("status")) ? 1 : 0;
		}
		JSONObject o = new JSONObject();
		for (String k : new String[] {"challengeId", "challengeName", "challengeSubHeading", "ChallengeAbout", "unitMeasurement", "goalType",
				"challengeGoal", "userType", "invitationType", "challengeType", "challengeStartDate", "challengeEndDate", "enrollmentStartDate",
				"enrollmentEndDate", "thumbnailImage", "headerImage", "prizeText", "numberOfPoints", "manualActivityLogs", "createTeam", "createdBy"}) {
			set(o, k, c.opt(k));
		}
		Object teamId = su == null ? null : su.opt("challengeTeamId");
		set(o, "challengeGoal", goal(user, c));
		set(o, "displayCategory", category(st, c));
		set(o, "yourScore", su == null ? 0 : inUnit(user, c, score(st, c, uid)));
		// A team challenge's score comes as "<team total>&%^<team name>", which the lists split.
		JSONObject myTeam = team ? st.find("teams", "challengeTeamId", teamId) : null;
		set(o, "teamScore", !team ? inUnit(user, c, teamScore(st, c, null)) : myTeam == null ? 0 : inUnit(user, c, teamScore(st, c, teamId)) + "&%^" + myTeam.optString("teamName"));
		set(o, "challengeTeamId", teamId);
		set(o, "isSignedup", su == null ? "Not" : su.optString("status"));
		set(o, "createByUser", Store.same(c.opt("createdBy"), st.fullName(user)) ? "true" : "false");
		set(o, "upchlngmem", active);
		set(o, "upchlngteams", st.where("teams", "challengeId", c.opt("challengeId")).size());
		set(o, "members", active);
		set(o, "challengeDuration", duration(c));
		set(o, "challengeInvitaionId", inv == null ? 0 : inv.optLong("challengeInvitaionId"));
		set(o, "requestStatus", inv == null ? null : inv.opt("status"));
		return o;
	}

	/** The profile's list: challenges the user joined, current or finished. */
	static JSONArray profileChallenges(Store st, JSONObject user) {
		JSONArray out = new JSONArray();
		for (JSONObject c : st.where("challenges", "companyId", user.optLong("companyId"))) {
			if (signup(st, c, user.optLong("userId")) != null && !category(st, c).equals("Upcoming")) {
				JSONObject o = item(st, c, user);
				if (o.isNull("teamScore")) {
					set(o, "teamScore", 0);
				}
				out.put(o);
			}
		}
		return out;
	}

	// --- joining ------------------------------------------------------------------------

	static Object individual(Req r) {
		JSONObject b = r.json();
		JSONObject c = challenge(r, b.optString("challengeId"));
		failIf(!"Individual".equals(c.optString("userType")), "This is a team challenge");
		failIf("INVITE".equals(c.optString("invitationType")), "This challenge is by invitation only");
		return ok(r.store, enroll(r, c, b, null), "You joined " + c.optString("challengeName"));
	}

	static JSONObject teamChallenge(Req r, JSONObject b) {
		JSONObject c = challenge(r, b.optString("challengeId"));
		failIf(!"Team".equals(c.optString("userType")), "This is not a team challenge");
		return c;
	}

	static JSONObject team(Req r, JSONObject c, String id) {
		JSONObject t = r.store.find("teams", "challengeTeamId", id);
		failIf(t == null || !Store.same(t.opt("challengeId"), c.opt("challengeId")), "No such team");
		return t;
	}

	static void checkEnroll(Req r, JSONObject c) {
		failIf(signup(r.store, c, r.uid()) != null, "You have already joined this challenge");
		String today = r.store.today().format(DAY);
		if (category(r.store, c).equals("Finish") || today.compareTo(c.optString("enrollmentStartDate", today)) < 0
				|| today.compareTo(c.optString("enrollmentEndDate", today)) > 0) {
			throw new Fail("Enrollment for this challenge is closed");
		}
	}

	/** Adds the signup (ACTIVE, in the team if given); a Weight challenge needs the starting weight, kept in kilograms. */
	static JSONObject enroll(Req r, JSONObject c, JSONObject b, JSONObject team) {
		checkEnroll(r, c);
		double weight = num(str(b.optJSONObject("challengeLog"), "logsValue"), -1);
		boolean isWeight = c.optString("unitMeasurement").equalsIgnoreCase("Weight");
		failIf(isWeight && weight <= 0, "Please enter your current weight");
		JSONObject su = r.store.insert("signups", "signupId", obj("challengeId", c.optLong("challengeId"), "userId", r.uid(), "status", "ACTIVE",
				"challengeTeamId", team == null ? null : team.opt("challengeTeamId"), "signupDate", r.store.today().format(DAY)));
		if (isWeight) {
			r.store.insert("challengeLogs", "challengeLogId", obj("challengeId", c.optLong("challengeId"), "userId", r.uid(),
					"logDate", r.store.today().format(DAY), "logsValue", weight / factor(r.user, "Weight")));
		}
		return su;
	}

	// --- logs, graph, wall --------------------------------------------------------------

	static JSONObject loggable(Req r, JSONObject b, String unit) {
		JSONObject c = challenge(r, b.optString("challengeId"));
		failIf(!c.optString("unitMeasurement").equalsIgnoreCase(unit), "This challenge does not take " + unit.toLowerCase() + " logs");
		JSONObject su = signup(r.store, c, r.uid());
		failIf(su == null || !"ACTIVE".equals(su.optString("status")), "You have not joined this challenge");
		return c;
	}

	/** One log a day: a second log for the same day replaces the first. */
	static JSONObject log(Req r, JSONObject c, String date, JSONObject values) {
		LocalDate d = Store.date(date);
		failIf(d == null, "Please select a date");
		String ds = d.format(DAY);
		failIf(ds.compareTo(c.optString("challengeStartDate")) < 0 || d.isAfter(r.store.today()) || ds.compareTo(c.optString("challengeEndDate")) > 0, "The date must lie within the challenge and not in the future");
		r.store.table("challengeLogs").removeIf(l -> Store.same(l.opt("challengeId"), c.opt("challengeId")) && l.optLong("userId") == r.uid()
				&& ds.equals(l.optString("logDate")));
		set(values, "challengeId", c.optLong("challengeId"));
		set(values, "userId", r.uid());
		set(values, "logDate", ds);
		return r.store.insert("challengeLogs", "challengeLogId", values);
	}

	/** The user's values by day, 7-day week from the start, or calendar month. */
	static Object graph(Req r) {
		JSONObject c = challenge(r, r.need("challengeId"));
		String type = r.q("timeType") == null ? "daily" : r.q("timeType").toLowerCase();
		LocalDate from = Store.date(c.optString("challengeStartDate")), end = Store.date(c.optString("challengeEndDate"));
		LocalDate to = end.isBefore(r.store.today()) ? end : r.store.today();
		boolean weight = c.optString("unitMeasurement").equalsIgnoreCase("Weight");
		Map<String, Double> buckets = new LinkedHashMap<>();
		DateTimeFormatter month = DateTimeFormatter.ofPattern("MMM yyyy", Locale.ENGLISH);
		for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
			String key = type.startsWith("week") ? "Week " + (ChronoUnit.DAYS.between(from, d) / 7 + 1)
					: type.startsWith("month") ? d.format(month) : d.format(DAY);
			double v = dayValue(r.store, c, r.uid(), d);
			buckets.merge(key, v, weight ? (a, b) -> b > 0 ? b : a : Double::sum);
		}
		JSONArray out = new JSONArray();
		for (Map.Entry<String, Double> e : buckets.entrySet()) {
			out.put(obj("logDate", e.getKey(), "logStep", inUnit(r.user, c, round(e.getValue(), 2))));
		}
		return ok(r.store, out);
	}

	/** The wall, newest first, pno counting from 0. */
	static Object comments(Req r) {
		JSONObject c = challenge(r, r.need("challengeId"));
		int page = (int) num(r.q("pno"), 0), size = r.store.config().optInt("commentPageSize", 10);
		List<JSONObject> all = r.store.where("challengeComments", "challengeId", c.opt("challengeId"));
		all.sort(Comparator.comparing((JSONObject o) -> o.optLong("commentDatetime")).reversed());
		JSONArray out = new JSONArray();
		for (JSONObject m : Store.page(all, page, size)) {
			JSONObject u = r.store.userById(m.opt("userId"));
			List<String> names = new ArrayList<>();
			Object mine = null;
			for (JSONObject l : r.store.where("challengeCommentLikes", "challengeCommentId", m.opt("challengeCommentId"))) {
				if (l.optLong("userId") == r.uid()) {
					mine = l.opt("challengeCommentLikesId");
				} else {
					names.add(r.store.fullName(r.store.userById(l.opt("userId"))));
				}
			}
			out.put(obj("challengeCommentId", m.opt("challengeCommentId"), "challengeId", m.opt("challengeId"), "message", m.opt("message"),
					"userId", m.opt("userId"), "firstName", u == null ? "" : u.optString("firstName"), "lastName", u == null ? "" : u.optString("lastName"),
					"userpic", u == null ? "" : u.optString("userPic"), "shareImage", m.opt("shareImage"), "commentDatetime", m.optLong("commentDatetime"),
					"likeUserNames", names.isEmpty() ? null : String.join(", ", names), "totalOtherLikes", names.size(),
					"challengeCommentLikesId", mine, "userLikes", String.valueOf(mine != null)));
		}
		return ok(r.store, out);
	}
}
