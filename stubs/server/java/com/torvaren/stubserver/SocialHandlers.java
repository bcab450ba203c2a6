// Replacement of the app's backend (and of the nutrition search API) for tests and local runs:
// the news feed (posts, comments, likes, uploads), leaderboards, coaches and their messages,
// the documents coaches hand out (each one's content served, without credentials, at
// GET coach/document/<dbfileName>), events with slots, and incentive points.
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

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

class SocialHandlers {

	static void register(StubServer s) {
		s.route("GET", "newsfeed/list", SocialHandlers::feed);
		s.route("POST", "newsfeed/like", r -> {
			JSONObject b = r.json();
			JSONObject post = visiblePost(r, str(b.optJSONObject("newsFeeds"), "newsFeedId"));
			boolean like = "true".equals(b.optString("commentLikes")) || "like".equalsIgnoreCase(b.optString("type"));
			long id = post.optLong("newsFeedId");
			boolean had = r.store.table("postLikes").removeIf(l -> l.optLong("newsFeedId") == id && l.optLong("userId") == r.uid());
			if (like) {
				r.store.insert("postLikes", "news_feetLikesId", obj("newsFeedId", id, "userId", r.uid(), "logDate", r.store.today().format(DAY)));
			}
			return ok(r.store, obj("newsFeedId", id, "likeCount", r.store.where("postLikes", "newsFeedId", id).size()),
					like ? (had ? "Already liked" : "Liked") : (had ? "Unliked" : "Not liked"));
		});
		s.route("POST", "newsfeed/comment/like", r -> {
			JSONObject b = r.json();
			JSONObject c = r.store.find("comments", "commentId", str(b.optJSONObject("newsFeedComment"), "commentId"));
			failIf(c == null, "No such comment");
			visiblePost(r, c.optString("newsFeedId"));
			boolean like = "true".equals(b.optString("commentLikes")) || "like".equalsIgnoreCase(b.optString("type"));
			long id = c.optLong("commentId");
			r.store.table("commentLikes").removeIf(l -> l.optLong("commentId") == id && l.optLong("userId") == r.uid());
			if (like) {
				r.store.insert("commentLikes", "commentLikeId", obj("commentId", id, "userId", r.uid()));
			}
			return ok(r.store, obj("commentId", id, "commentLikeCount", r.store.where("commentLikes", "commentId", id).size()));
		});
		s.route("GET", "newsfeed/likes/*", r -> {
			JSONObject post = visiblePost(r, r.tail);
			return ok(r.store, Store.map(r.store.where("postLikes", "newsFeedId", post.opt("newsFeedId")), l -> obj("userId", l.opt("userId"),
					"userName", r.store.fullName(r.store.userById(l.opt("userId"))), "pic", r.store.userById(l.opt("userId")).optString("userPic"))));
		});
		s.route("GET", "newsfeed/delete", r -> {
			JSONObject post = r.store.find("posts", "newsFeedId", r.need("id"));
			failIf(post == null || post.optLong("userId") != r.uid(), "You can only delete your own posts");
			long id = post.optLong("newsFeedId");
			for (JSONObject c : r.store.where("comments", "newsFeedId", id)) {
				r.store.table("commentLikes").removeIf(l -> Store.same(l.opt("commentId"), c.opt("commentId")));
			}
			r.store.table("comments").removeIf(c -> c.optLong("newsFeedId") == id);
			r.store.table("postLikes").removeIf(l -> l.optLong("newsFeedId") == id);
			r.store.table("posts").remove(post);
			return ok(r.store, obj("newsFeedId", id), "Post deleted");
		});
		s.route("GET", "newsfeed/comment/delete", r -> {
			JSONObject c = r.store.find("comments", "commentId", r.need("id"));
			failIf(c == null || c.optLong("userId") != r.uid(), "You can only delete your own comments");
			r.store.table("commentLikes").removeIf(l -> Store.same(l.opt("commentId"), c.opt("commentId")));
			r.store.table("comments").remove(c);
			return ok(r.store, obj("commentId", c.opt("commentId")), "Comment deleted");
		});
		s.route("POST", "newsfeed/upload", SocialHandlers::upload);
		s.route("POST", "newsfeed/post", SocialHandlers::createPost);
		s.route("POST", "newsfeed/comment", SocialHandlers::createComment);

		s.route("GET", "leaderboard/friends", r -> leaderboard(r, "friends"));
		s.route("GET", "leaderboard/location", r -> leaderboard(r, "location"));
		s.route("GET", "leaderboard/company", r -> leaderboard(r, "company"));

		s.route("GET", "coach/list", SocialHandlers::coaches);
		s.route("GET", "coach/messages/*", SocialHandlers::thread);
		s.route("GET", "coach/read/*", r -> {
			JSONObject coach = coach(r, r.tail);
			int n = 0;
			for (JSONObject m : r.store.table("messages")) {
				if (Store.same(m.opt("senderId"), coach.opt("userId")) && m.optLong("receiverId") == r.uid() && !m.optBoolean("read")) {
					set(m, "read", true);
					n++;
				}
			}
			for (JSONObject m : r.store.table("replies")) {
				if (Store.same(m.opt("sentFrom"), coach.opt("userId")) && m.optLong("sendTo") == r.uid() && !m.optBoolean("read")) {
					set(m, "read", true);
					n++;
				}
			}
			return ok(r.store, obj("marked", n));
		});
		s.route("POST", "coach/message", r -> {
			JSONObject b = r.json();
			JSONObject coach = coach(r, b.optString("receiverId"));
			String text = b.optString("messageText").trim();
			failIf(text.isEmpty(), "Please write a message");
			return ok(r.store, r.store.insert("messages", "messageId", obj("senderId", r.uid(), "receiverId", coach.optLong("userId"),
					"messageText", text, "messageDate", r.store.nowMillis(), "read", false)), "Message sent");
		});
		s.route("POST", "coach/reply", r -> {
			JSONObject b = r.json();
			JSONObject m = r.store.find("messages", "messageId", b.optString("messageId"));
			failIf(m == null || m.optLong("senderId") != r.uid() && m.optLong("receiverId") != r.uid(), "No such message");
			String text = b.optString("message").trim();
			failIf(text.isEmpty(), "Please write a reply");
			long other = m.optLong("senderId") == r.uid() ? m.optLong("receiverId") : m.optLong("senderId");
			return ok(r.store, r.store.insert("replies", "messageReplyId", obj("messageId", m.optLong("messageId"), "sentFrom", r.uid(),
					"sendTo", other, "message", text, "replyDate", r.store.nowMillis(), "read", false)), "Reply sent");
		});
		s.route("GET", "coach/documents", r -> {
			JSONObject coach = coach(r, r.need("coachId"));
			List<JSONObject> docs = Store.filter(r.store.where("documents", "userId", r.uid()), d -> Store.same(d.opt("coachId"), coach.opt("userId")));
			return ok(r.store, Store.map(docs, d -> obj("shareDocsUserId", d.opt("shareDocsUserId"), "assignBy", r.store.fullName(coach),
					"documentName", d.opt("documentName"), "fileName", d.opt("fileName"), "dbfileName", d.opt("dbfileName"),
					"fextension", d.opt("fextension"), "notes", d.opt("notes"), "assignDate", d.opt("assignDate"))));
		});
		// The app downloads a document without credentials, by the stored name that the list above gives.
		s.open("GET", "coach/document/*", r -> {
			JSONObject d = r.store.find("documents", "dbfileName", r.tail);
			return d == null ? new StubServer.Resp(404, "text/plain", "No such document") : new StubServer.Resp(200, "text/plain", d.optString("content"));
		});

		s.route("GET", "event/list", SocialHandlers::events);
		s.route("GET", "event/detail", SocialHandlers::eventDetail);
		s.route("POST", "event/slot/register", SocialHandlers::register);
		s.route("GET", "event/slot/unregister", r -> {
			JSONObject p = r.store.find("participants", "eventParticipantsId", r.need("participantId"));
			failIf(p == null || p.optLong("userId") != r.uid(), "You are not registered for this slot");
			failIf(p.optBoolean("isApproved"), "You have already checked in to this slot");
			r.store.table("participants").remove(p);
			return ok(r.store, null, "Registration cancelled");
		});
		s.route("POST", "event/checkin", SocialHandlers::checkin);

		s.route("GET", "points/campaigns", r -> {
			List<JSONObject> list = r.store.where("campaigns", "companyId", r.user.optLong("companyId"));
			list.sort(Comparator.comparing((JSONObject c) -> !c.optBoolean("active")));
			return ok(r.store, Store.map(list, c -> obj("incentiveCampaignId", c.opt("incentiveCampaignId"), "description", c.opt("description"))));
		});
		s.route("GET", "points/rewards/*", SocialHandlers::rewards);
		s.route("GET", "points/total", r -> {
			JSONObject c = r.store.activeCampaign(r.user.optLong("companyId"));
			double[] p = r.store.points(r.uid(), c == null ? -1 : c.opt("incentiveCampaignId"));
			return ok(r.store, obj("earnPoint", p[0], "redeemPoint", p[1], "availablePoint", p[0] - p[1]));
		});
		s.route("GET", "points/campaign/*", r -> {
			campaign(r, r.tail);
			return ok(r.store, Store.map(Store.filter(r.store.where("pointLedger", "userId", r.uid()), e -> Store.same(e.opt("campaignId"), r.tail)),
					e -> obj("date", e.opt("date"), "points", e.opt("points"), "source", e.opt("source"), "itemId", e.opt("itemId"))));
		});
	}

	// --- news feed ----------------------------------------------------------------------

	static boolean friends(JSONObject a, JSONObject b) {
		return contains(a.optJSONArray("friends"), b.optLong("userId")) || contains(b.optJSONArray("friends"), a.optLong("userId"));
	}

	static boolean contains(JSONArray a, long id) {
		for (int i = 0; a != null && i < a.length(); i++) {
			if (a.optLong(i) == id) {
				return true;
			}
		}
		return false;
	}

	/** Public posts reach the author's company, "Friends" the author's friends, "Private" the author. */
	static boolean visible(Store st, JSONObject post, JSONObject viewer) {
		JSONObject author = st.userById(post.opt("userId"));
		if (author == null || author.optLong("companyId") != viewer.optLong("companyId")) {
			return false;
		}
		if (author.optLong("userId") == viewer.optLong("userId")) {
			return true;
		}
		String with = post.optString("shareWith", "Public");
		return with.equalsIgnoreCase("Friends") ? friends(author, viewer) : !with.equalsIgnoreCase("Private");
	}

	static JSONObject visiblePost(Req r, String id) {
		JSONObject post = r.store.find("posts", "newsFeedId", id);
		failIf(post == null || !visible(r.store, post, r.user), "No such post");
		return post;
	}

	static Object feed(Req r) {
		int page = (int) num(r.q("pno"), 1), size = r.store.config().optInt("feedPageSize", 10);
		List<JSONObject> posts = r.store.table("posts").stream().filter(p -> visible(r.store, p, r.user)).collect(Collectors.toList());
		posts.sort(Comparator.comparing((JSONObject p) -> p.optLong("createDate")).thenComparing(p -> p.optLong("newsFeedId")).reversed());
		JSONArray out = new JSONArray();
		for (JSONObject p : Store.page(posts, page - 1, size)) {
			out.put(feedItem(r, p));
		}
		return ok(r.store, out);
	}

	static JSONObject feedItem(Req r, JSONObject p) {
		JSONObject author = r.store.userById(p.opt("userId"));
		long id = p.optLong("newsFeedId");
		List<JSONObject> likes = r.store.where("postLikes", "newsFeedId", id);
		JSONArray likeList = new JSONArray();
		boolean liked = false;
		for (JSONObject l : likes) {
			liked |= l.optLong("userId") == r.uid();
			likeList.put(obj("news_feetLikesId", l.opt("news_feetLikesId"), "commentLikes", "true", "logDate", l.opt("logDate"),
					"userId", l.opt("userId"), "type", "like"));
		}
		List<JSONObject> comments = r.store.where("comments", "newsFeedId", id);
		comments.sort(Comparator.comparing((JSONObject c) -> c.optLong("commentDatetime")));
		JSONArray commentList = new JSONArray();
		for (JSONObject c : comments) {
			commentList.put(commentItem(r, c));
		}
		return obj("newsFeedId", id, "message", p.optString("message"), "createDate", p.optLong("createDate"), "likeCount", likes.size(),
				"shareImage", p.optString("shareImage", ""), "mediaType", p.optString("mediaType", ""), "shareWith", p.optString("shareWith", "Public"),
				"liked", liked ? "Unlike" : "Like", "userId", p.optLong("userId"), "pic", author == null ? "" : author.optString("userPic"),
				"userName", r.store.fullName(author), "newsFeedComments", commentList, "newsFeedLike", likeList);
	}

	static JSONObject commentItem(Req r, JSONObject c) {
		JSONObject author = r.store.userById(c.opt("userId"));
		List<JSONObject> likes = r.store.where("commentLikes", "commentId", c.opt("commentId"));
		boolean liked = false;
		for (JSONObject l : likes) {
			liked |= l.optLong("userId") == r.uid();
		}
		return obj("commentId", c.optLong("commentId"), "message", c.optString("message"), "commentDatetime", c.optLong("commentDatetime"),
				"shareImage", str(c, "shareImage") == null ? "" : c.optString("shareImage"), "mediaType", str(c, "mediaType") == null ? "" : c.optString("mediaType"),
				"userId", c.optLong("userId"), "newsFeedID", c.optLong("newsFeedId"), "pic", author == null ? "" : author.optString("userPic"),
				"userName", r.store.fullName(author), "commentLikeCount", likes.size(), "commentLiked", liked ? "Unlike" : "Like");
	}

	/** Image or Video media must be a file this user uploaded; Youtube media a YouTube link. */
	static void checkMedia(Req r, String media, String type) {
		if (media.isEmpty()) {
			return;
		}
		if (type.equalsIgnoreCase("Youtube")) {
			failIf(!media.matches("(?i)https?://(www\\.|m\\.)?(youtube\\.com|youtu\\.be)/.+"), "That is not a YouTube link");
			return;
		}
		JSONObject up = r.store.find("uploads", "fileName", media);
		failIf(up == null || up.optLong("userId") != r.uid(), "Unknown uploaded file " + media);
	}

	static Object createPost(Req r) {
		JSONObject b = r.json();
		String message = b.optString("message").trim(), media = b.optString("shareImage").trim(), type = b.optString("mediaType").trim();
		String with = b.optString("shareWith", "Public");
		failIf(message.isEmpty() && media.isEmpty(), "Please write something or add a picture or video");
		failIf(!Arrays.asList("Public", "Private", "Friends").contains(with), "Share with Public, Friends or Private");
		checkMedia(r, media, type);
		JSONObject post = r.store.insert("posts", "newsFeedId", obj("userId", r.uid(), "message", message, "createDate", r.store.nowMillis(),
				"shareImage", media, "mediaType", media.isEmpty() ? "" : type, "shareWith", with));
		return ok(r.store, feedItem(r, post), "Posted");
	}

	static Object createComment(Req r) {
		JSONObject b = r.json();
		JSONObject post = visiblePost(r, str(b.optJSONObject("newsFeeds"), "newsFeedId"));
		String message = b.optString("message").trim(), media = b.optString("shareImage").trim(), type = b.optString("mediaType").trim();
		failIf(message.isEmpty() && media.isEmpty(), "Please write a comment");
		checkMedia(r, media, type);
		JSONObject c = r.store.insert("comments", "commentId", obj("newsFeedId", post.optLong("newsFeedId"), "userId", r.uid(), "message", message,
				"commentDatetime", r.store.nowMillis(), "shareImage", media, "mediaType", media.isEmpty() ? "" : type));
		return ok(r.store, commentItem(r, c), "Comment added");
	}

	/** Multipart: a file part "image" or "Video" (plus text parts); answers the stored file name. */
	static Object upload(Req r) {
		String ct = r.headers.getOrDefault("content-type", "");
		int at = ct.toLowerCase().indexOf("boundary=");
		failIf(at < 0, "Expected multipart/form-data");
		String boundary = ct.substring(at + 9).split(";")[0].trim().replace("\"", "");
		String fileField = null, fileName = null, type = null;
		byte[] content = null;
		// ISO-8859-1 maps every byte to one char and back, so the file bytes survive the split.
		for (String part : new String(r.body, StandardCharsets.ISO_8859_1).split(Pattern.quote("--" + boundary))) {
			int headEnd = part.indexOf("\r\n\r\n");
			if (headEnd < 0) {
				continue;
			}
			String head = part.substring(0, headEnd), data = part.substring(headEnd + 4);
			byte[] bytes = (data.endsWith("\r\n") ? data.substring(0, data.length() - 2) : data).getBytes(StandardCharsets.ISO_8859_1);
			String name = attr(head, "name"), file = attr(head, "filename");
			if (file != null) {
				fileField = name;
				fileName = new String(file.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
				content = bytes;
			} else if ("type".equals(name)) {
				type = new String(bytes, StandardCharsets.UTF_8).trim();
			}
		}
		failIf(content == null, "No file in the upload");
		if (type == null) {
			type = "Video".equalsIgnoreCase(fileField) ? "Video" : "Image";
		}
		String safe = fileName.replaceAll(".*[/\\\\]", "").replaceAll("[^A-Za-z0-9._-]", "_");
		JSONObject up = r.store.insert("uploads", "uploadId", obj("userId", r.uid(), "type", type, "originalName", fileName,
				"size", content.length, "content", Base64.getEncoder().encodeToString(content)));
		set(up, "fileName", "u" + r.uid() + "_" + up.optLong("uploadId") + "_" + safe);
		return ok(r.store, up.optString("fileName"), type + " uploaded");
	}

	static String attr(String head, String name) {
		Matcher m = Pattern.compile("(?i)[;\\s]" + name + "=\"([^\"]*)\"").matcher(head);
		return m.find() ? m.group(1) : null;
	}

	// --- leaderboard --------------------------------------------------------------------

	/** Steps of the last seven days, highest first, paged from pno=1. */
	static Object leaderboard(Req r, String kind) {
		List<JSONObject> people = Store.filter(r.store.table("users"), u -> u.optLong("companyId") == r.user.optLong("companyId")
				&& "USER".equals(u.optString("role")) && (kind.equals("friends") ? u == r.user || friends(u, r.user)
				: !kind.equals("location") || Store.same(u.opt("locationId"), r.user.opt("locationId"))));
		LocalDate to = r.store.today(), from = to.minusDays(6);
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject u : people) {
			rows.add(obj("userId", u.optLong("userId"), "name", r.store.fullName(u), "pic", u.optString("userPic"),
					"steps", (long) r.store.total(u.optLong("userId"), 0, from, to)));
		}
		rows.sort(Comparator.comparing((JSONObject o) -> -o.optLong("steps")).thenComparing(o -> o.optString("name")));
		int page = (int) num(r.q("pno"), 1), size = r.store.config().optInt("leaderboardPageSize", 10);
		for (int i = 0; i < rows.size(); i++) {
			set(rows.get(i), "rank", i + 1);
		}
		JSONArray out = Store.arr(Store.page(rows, page - 1, size));
		return ok(r.store, out);
	}

	// --- coaches ------------------------------------------------------------------------

	static JSONObject coach(Req r, String id) {
		JSONObject c = r.store.userById(id);
		failIf(c == null || !"COACH".equals(c.optString("role")) || c.optLong("companyId") != r.user.optLong("companyId"), "No such coach");
		return c;
	}

	static Object coaches(Req r) {
		failIf(!r.user.optString("modules").contains("Your Coaches"), "Coaches are not part of your plan");
		List<JSONObject> coaches = Store.filter(r.store.where("users", "role", "COACH"), c -> c.optLong("companyId") == r.user.optLong("companyId"));
		return ok(r.store, Store.map(coaches, c -> obj("userId", c.optLong("userId"), "name", r.store.fullName(c), "userPic", c.optString("userPic"),
				"specialty", c.optString("specialty"), "unreadcount",
				Store.filter(r.store.where("messages", "receiverId", r.uid()), m -> Store.same(m.opt("senderId"), c.opt("userId")) && !m.optBoolean("read")).size()
				+ Store.filter(r.store.where("replies", "sendTo", r.uid()), m -> Store.same(m.opt("sentFrom"), c.opt("userId")) && !m.optBoolean("read")).size())));
	}

	/** Messages between the user and the coach, newest first, each with its replies oldest first. */
	static Object thread(Req r) {
		JSONObject coach = coach(r, r.tail);
		long cid = coach.optLong("userId");
		List<JSONObject> msgs = new ArrayList<>();
		for (JSONObject m : r.store.table("messages")) {
			if (m.optLong("senderId") == r.uid() && m.optLong("receiverId") == cid || m.optLong("senderId") == cid && m.optLong("receiverId") == r.uid()) {
				msgs.add(m);
			}
		}
		msgs.sort(Comparator.comparing((JSONObject m) -> m.optLong("messageDate")).reversed());
		JSONArray out = new JSONArray();
		for (JSONObject m : msgs) {
			List<JSONObject> replies = r.store.where("replies", "messageId", m.opt("messageId"));
			replies.sort(Comparator.comparing((JSONObject x) -> x.optLong("replyDate")));
			JSONArray rs = new JSONArray();
			for (JSONObject x : replies) {
				rs.put(obj("messageReplyId", x.opt("messageReplyId"), "messageId", x.opt("messageId"), "message", x.opt("message"),
						"sendTo", x.opt("sendTo"), "sentFrom", x.opt("sentFrom"), "replyDate", x.optLong("replyDate")));
			}
			out.put(obj("messageId", m.opt("messageId"), "messageText", m.opt("messageText"), "messageDate", m.optLong("messageDate"),
					"senderId", m.opt("senderId"), "receiverId", m.opt("receiverId"), "messagesreply", rs));
		}
		return ok(r.store, out);
	}

	// --- events -------------------------------------------------------------------------

	static JSONObject event(Req r, Object id) {
		JSONObject e = r.store.find("events", "eventId", id);
		failIf(e == null || e.optLong("companyId") != r.user.optLong("companyId"), "No such event");
		return e;
	}

	static List<JSONObject> slots(Store st, Object eventId) {
		List<JSONObject> l = st.where("slots", "eventId", eventId);
		l.sort(Comparator.comparing((JSONObject s) -> s.optString("date") + s.optString("startTime")));
		return l;
	}

	static JSONObject participation(Store st, Object slotId, long uid) {
		for (JSONObject p : st.where("participants", "eventSlotsId", slotId)) {
			if (p.optLong("userId") == uid) {
				return p;
			}
		}
		return null;
	}

	/** One row per event, showing its next slot (or its last one when all are past). */
	static Object events(Req r) {
		String today = r.store.today().format(DAY);
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject e : r.store.where("events", "companyId", r.user.optLong("companyId"))) {
			List<JSONObject> sl = slots(r.store, e.opt("eventId"));
			if (sl.isEmpty()) {
				continue;
			}
			JSONObject pick = sl.get(sl.size() - 1);
			boolean registered = false;
			for (JSONObject s : sl) {
				registered |= participation(r.store, s.opt("eventSlotsId"), r.uid()) != null;
			}
			for (int i = sl.size() - 1; i >= 0; i--) {
				if (sl.get(i).optString("date").compareTo(today) >= 0) {
					pick = sl.get(i);
				}
			}
			String d = pick.optString("date");
			rows.add(obj("event_id", e.opt("eventId"), "slotId", pick.opt("eventSlotsId"), "eventname", e.opt("eventname"), "eventpoint", e.opt("eventpoint"),
					"slots_start_date", d + " " + pick.optString("startTime") + ":00", "slots_end_date", d + " " + pick.optString("endTime") + ":00",
					"isregistered", String.valueOf(registered), "displayCategory", d.compareTo(today) > 0 ? "Upcoming" : d.equals(today) ? "Current" : "Past"));
		}
		rows.sort(Comparator.comparing((JSONObject o) -> o.optString("slots_start_date")));
		return ok(r.store, Store.arr(rows));
	}

	static Object eventDetail(Req r) {
		JSONObject e = event(r, r.need("eventId"));
		List<JSONObject> sl = slots(r.store, e.opt("eventId"));
		DateTimeFormatter shown = DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.ENGLISH);
		JSONArray out = new JSONArray();
		for (JSONObject s : sl) {
			JSONObject p = participation(r.store, s.opt("eventSlotsId"), r.uid());
			out.put(obj("event_slots_id", s.opt("eventSlotsId"), "eventParticipantsId", p == null ? "0" : p.optString("eventParticipantsId"),
					"leaders", s.opt("leaders"), "slots_date", Store.date(s.optString("date")).format(shown),
					"slots_start_time", s.opt("startTime"), "slots_end_time", s.opt("endTime"), "note", s.opt("note"),
					"no_of_registration", s.optLong("capacity"), "partic", r.store.where("participants", "eventSlotsId", s.opt("eventSlotsId")).size(),
					"isApproved", p != null && p.optBoolean("isApproved") ? "true" : null));
		}
		JSONObject detais = obj("evntName", e.opt("eventname"), "eventpoint", e.opt("eventpoint"), "isPoint", String.valueOf(e.optBoolean("isPoint")),
				"description", e.opt("description"), "startDate", sl.isEmpty() ? null : sl.get(0).opt("date"),
				"endDate", sl.isEmpty() ? null : sl.get(sl.size() - 1).opt("date"));
		return ok(r.store, obj("location", obj("locationName", e.opt("locationName")), "detais", detais, "slots", out));
	}

	static Object register(Req r) {
		JSONObject b = r.json();
		JSONObject s = r.store.find("slots", "eventSlotsId", str(b.optJSONObject("eventSlots"), "eventSlotsId"));
		failIf(s == null, "No such slot");
		event(r, s.opt("eventId"));
		failIf(s.optString("date").compareTo(r.store.today().format(DAY)) < 0, "This slot has already taken place");
		failIf(participation(r.store, s.opt("eventSlotsId"), r.uid()) != null, "You are already registered for this slot");
		failIf(r.store.where("participants", "eventSlotsId", s.opt("eventSlotsId")).size() >= s.optLong("capacity"), "This slot is full");
		return ok(r.store, r.store.insert("participants", "eventParticipantsId", obj("eventSlotsId", s.optLong("eventSlotsId"), "userId", r.uid(),
				"status", b.optString("participantsStatus", "ACTIVE"), "isApproved", false)), "Registered");
	}

	/** The slot's check-in number approves the attendance and books the event's points. */
	static Object checkin(Req r) {
		JSONObject b = r.json();
		JSONObject p = r.store.find("participants", "eventParticipantsId", b.optString("participentId"));
		failIf(p == null || p.optLong("userId") != r.uid() || !Store.same(p.opt("eventSlotsId"), b.optString("slotId")), "You are not registered for this slot");
		JSONObject s = r.store.find("slots", "eventSlotsId", p.opt("eventSlotsId"));
		JSONObject e = event(r, s.opt("eventId"));
		failIf(p.optBoolean("isApproved"), "You have already checked in");
		failIf(!Store.same(s.opt("checkinNumber"), b.opt("checkingNumber")), "Wrong check-in number");
		set(p, "isApproved", true);
		JSONObject c = r.store.activeCampaign(r.user.optLong("companyId"));
		if (e.optBoolean("isPoint") && c != null) {
			r.store.insert("pointLedger", "entryId", obj("userId", r.uid(), "campaignId", c.opt("incentiveCampaignId"), "itemId", e.opt("itemId"),
					"points", e.optLong("eventpoint"), "date", r.store.today().format(DAY), "source", e.optString("eventname") + " check-in"));
			return ok(r.store, null, "Checked in: " + e.optLong("eventpoint") + " points added");
		}
		return ok(r.store, null, "Checked in");
	}

	// --- points -------------------------------------------------------------------------

	static JSONObject campaign(Req r, String id) {
		JSONObject c = r.store.find("campaigns", "incentiveCampaignId", id);
		failIf(c == null || c.optLong("companyId") != r.user.optLong("companyId"), "No such campaign");
		return c;
	}

	static Object rewards(Req r) {
		JSONObject c = campaign(r, r.tail);
		double[] p = r.store.points(r.uid(), c.opt("incentiveCampaignId"));
		double available = p[0] - p[1];
		double amount = Math.min(c.optDouble("maxReimbursement", 0), available / num(c.opt("reqpoint"), 1) * num(c.opt("reqamount"), 0));
		JSONArray items = new JSONArray();
		for (JSONObject it : r.store.where("rewardItems", "campaignId", c.opt("incentiveCampaignId"))) {
			long earned = 0;
			for (JSONObject e : r.store.where("pointLedger", "userId", r.uid())) {
				earned += Store.same(e.opt("itemId"), it.opt("itemId")) ? e.optLong("points") : 0;
			}
			items.put(obj("typ", it.opt("typ"), "itemId", it.opt("itemId"), "itemName", it.opt("itemName"), "maxPoint", it.opt("maxPoint"),
					"earnedPoint", earned, "point", it.opt("point"), "reimburseAmount", it.opt("reimburseAmount"), "isreimursable", it.opt("isreimursable"),
					"validation", it.opt("validation"), "frequency", it.opt("frequency")));
		}
		return ok(r.store, obj("reqDetail", obj("reqamount", c.opt("reqamount"), "reqpoint", c.opt("reqpoint")),
				"userPoint", obj("earnPoint", p[0], "availablePoint", available, "amount", round(amount, 2)),
				"campaign", obj("maximum_point", c.opt("maximum_point"), "maxReimbursement", c.opt("maxReimbursement")), "itemlist", items));
	}
}
