// Replacement of the app's backend (and of the nutrition search API) for tests and local runs:
// the news feed (posts, comments, likes, uploads), leaderboards, coaches and their messages,
// events with slots, and incentive points.
package com.torvaren.stubserver;

import static com.torvaren.stubserver.Store.DAY;
import static com.torvaren.stubserver.Store.num;
import static com.torvaren.stubserver.Store.obj;
import static com.torvaren.stubserver.Store.round;
import static com.torvaren.stubserver.Store.set;
import static com.torvaren.stubserver.Store.str;
import static com.torvaren.stubserver.StubServer.ok;

import com.torvaren.stubserver.StubServer.Fail;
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
			if (c == null) {
				throw new Fail("No such comment");
			}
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
			List<JSONObject> out = new ArrayList<>();
			for (JSONObject l : r.store.where("postLikes", "newsFeedId", post.opt("newsFeedId"))) {
				JSONObject u = r.store.userById(l.opt("userId"));
				out.add(obj("userId", l.opt("userId"), "userName", r.store.fullName(u), "pic", u == null ? "" : u.optString("userPic")));
			}
			return ok(r.store, Store.arr(out));
		});
		s.route("GET", "newsfeed/delete", r -> {
			JSONObject post = r.store.find("posts", "newsFeedId", r.need("id"));
			if (post == null || post.optLong("userId") != r.uid()) {
				throw new Fail("You can only delete your own posts");
			}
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
			JSONObject post = c == null ? null : r.store.find("posts", "newsFeedId", c.opt("newsFeedId"));
			if (c == null || c.optLong("userId") != r.uid() && (post == null || post.optLong("userId") != r.uid())) {
				throw new Fail("You can only delete your own comments or comments on your posts");
			}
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
			if (text.isEmpty()) {
				throw new Fail("Please write a message");
			}
			return ok(r.store, r.store.insert("messages", "messageId", obj("senderId", r.uid(), "receiverId", coach.optLong("userId"),
					"messageText", text, "messageDate", r.store.nowMillis(), "read", false)), "Message sent");
		});
		s.route("POST", "coach/reply", r -> {
			JSONObject b = r.json();
			JSONObject m = r.store.find("messages", "messageId", b.optString("messageId"));
			if (m == null || m.optLong("senderId") != r.uid() && m.optLong("receiverId") != r.uid()) {
				throw new Fail("No such message");
			}
			String text = b.optString("message").trim();
			if (text.isEmpty()) {
				throw new Fail("Please write a reply");
			}
			long other = m.optLong("senderId") == r.uid() ? m.optLong("receiverId") : m.optLong("senderId");
			return ok(r.store, r.store.insert("replies", "messageReplyId", obj("messageId", m.optLong("messageId"), "sentFrom", r.uid(),
					"sendTo", other, "message", text, "replyDate", r.store.nowMillis(), "read", false)), "Reply sent");
		});
		s.route("GET", "coach/documents", r -> {
			JSONObject coach = coach(r, r.need("coachId"));
			List<JSONObject> out = new ArrayList<>();
			for (JSONObject d : r.store.where("documents", "userId", r.uid())) {
				if (Store.same(d.opt("coachId"), coach.opt("userId"))) {
					out.add(obj("shareDocsUserId", d.opt("shareDocsUserId"), "assignBy", r.store.fullName(coach), "documentName", d.opt("documentName"),
							"fileName", d.opt("fileName"), "dbfileName", d.opt("dbfileName"), "fextension", d.opt("fextension"),
							"notes", d.opt("notes"), "assignDate", d.opt("assignDate")));
				}
			}
			return ok(r.store, Store.arr(out));
		});

		s.route("GET", "event/list", SocialHandlers::events);
		s.route("GET", "event/detail", SocialHandlers::eventDetail);
		s.route("POST", "event/slot/register", SocialHandlers::register);
		s.route("GET", "event/slot/unregister", r -> {
			JSONObject p = r.store.find("participants", "eventParticipantsId", r.need("participantId"));
			if (p == null || p.optLong("userId") != r.uid()) {
				throw new Fail("You are not registered for this slot");
			}
			if (p.optBoolean("isApproved")) {
				throw new Fail("You have already checked in to this slot");
			}
			r.store.table("participants").remove(p);
			return ok(r.store, null, "Registration cancelled");
		});
		s.route("POST", "event/checkin", SocialHandlers::checkin);

		s.route("GET", "points/campaigns", r -> {
			List<JSONObject> out = new ArrayList<>();
			for (JSONObject c : r.store.where("campaigns", "companyId", r.user.optLong("companyId"))) {
				out.add(c.optBoolean("active") ? 0 : out.size(), obj("incentiveCampaignId", c.opt("incentiveCampaignId"), "description", c.opt("description")));
			}
			return ok(r.store, Store.arr(out));
		});
		s.route("GET", "points/rewards/*", SocialHandlers::rewards);
		s.route("GET", "points/total", r -> {
			JSONObject c = r.store.activeCampaign(r.user.optLong("companyId"));
			double[] p = r.store.points(r.uid(), c == null ? -1 : c.opt("incentiveCampaignId"));
			return ok(r.store, obj("earnPoint", p[0], "redeemPoint", p[1], "availablePoint", p[0] - p[1]));
		});
		s.route("GET", "points/campaign/*", r -> {
			campaign(r, r.tail);
			List<JSONObject> out = new ArrayList<>();
			for (JSONObject e : r.store.where("pointLedger", "userId", r.uid())) {
				if (Store.same(e.opt("campaignId"), r.tail)) {
					out.add(obj("date", e.opt("date"), "points", e.opt("points"), "source", e.opt("source"), "itemId", e.opt("itemId")));
				}
			}
			return ok(r.store, Store.arr(out));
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
		if (post == null || !visible(r.store, post, r.user)) {
			throw new Fail("No such post");
		}
		return post;
	}

	static Object feed(Req r) {
		int page = (int) num(r.q("pno"), 1), size = r.store.config().optInt("feedPageSize", 10);
		List<JSONObject> posts = new ArrayList<>();
		for (JSONObject p : r.store.table("posts")) {
			if (visible(r.store, p, r.user)) {
				posts.add(p);
			}
		}
		posts.sort(Comparator.comparing((JSONObject p) -> p.optLong("createDate")).thenComparing(p -> p.optLong("newsFeedId")).reversed());
		JSONArray out = new JSONArray();
		for (int i = (page - 1) * size; i >= 0 && i < Math.min(posts.size(), page * size); i++) {
			out.put(feedItem(r, posts.get(i)));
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
			if (!media.matches("(?i)https?://(www\\.|m\\.)?(youtube\\.com|youtu\\.be)/.+")) {
				throw new Fail("That is not a YouTube link");
			}
			return;
		}
		JSONObject up = r.store.find("uploads", "fileName", media);
		if (up == null || up.optLong("userId") != r.uid()) {
			throw new Fail("Unknown uploaded file " + media);
		}
	}

	static Object createPost(Req r) {
		JSONObject b = r.json();
		String message = b.optString("message").trim(), media = b.optString("shareImage").trim(), type = b.optString("mediaType").trim();
		String with = b.optString("shareWith", "Public");
		if (message.isEmpty() && media.isEmpty()) {
			throw new Fail("Please write something or add a picture or video");
		}
		if (!Arrays.asList("Public", "Private", "Friends").contains(with)) {
			throw new Fail("Share with Public, Friends or Private");
		}
		checkMedia(r, media, type);
		JSONObject post = r.store.insert("posts", "newsFeedId", obj("userId", r.uid(), "message", message, "createDate", r.store.nowMillis(),
				"shareImage", media, "mediaType", media.isEmpty() ? "" : type, "shareWith", with));
		return ok(r.store, feedItem(r, post), "Posted");
	}

	static Object createComment(Req r) {
		JSONObject b = r.json();
		JSONObject post = visiblePost(r, str(b.optJSONObject("newsFeeds"), "newsFeedId"));
		String message = b.optString("message").trim(), media = b.optString("shareImage").trim(), type = b.optString("mediaType").trim();
		if (message.isEmpty() && media.isEmpty()) {
			throw new Fail("Please write a comment");
		}
		checkMedia(r, media, type);
		JSONObject c = r.store.insert("comments", "commentId", obj("newsFeedId", post.optLong("newsFeedId"), "userId", r.uid(), "message", message,
				"commentDatetime", r.store.nowMillis(), "shareImage", media, "mediaType", media.isEmpty() ? "" : type));
		return ok(r.store, commentItem(r, c), "Comment added");
	}

	/** Multipart: a file part "image" or "Video" (plus text parts); answers the stored file name. */
	static Object upload(Req r) {
		String ct = r.headers.getOrDefault("content-type", "");
		int at = ct.toLowerCase().indexOf("boundary=");
		if (at < 0) {
			throw new Fail("Expected multipart/form-data");
		}
		String boundary = ct.substring(at + 9).split(";")[0].trim().replace("\"", "");
		byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		String fileField = null, fileName = null, type = null;
		byte[] content = null;
		int pos = indexOf(r.body, sep, 0);
		while (pos >= 0) {
			int start = pos + sep.length;
			int next = indexOf(r.body, sep, start);
			if (next < 0) {
				break;
			}
			int headEnd = indexOf(r.body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
			if (headEnd > 0 && headEnd < next) {
				String head = new String(r.body, start, headEnd - start, StandardCharsets.UTF_8);
				int end = next - 2 >= headEnd + 4 ? next - 2 : next;
				byte[] part = Arrays.copyOfRange(r.body, headEnd + 4, end);
				String name = attr(head, "name"), file = attr(head, "filename");
				if (file != null) {
					fileField = name;
					fileName = file;
					content = part;
				} else if ("type".equals(name)) {
					type = new String(part, StandardCharsets.UTF_8).trim();
				}
			}
			pos = next;
		}
		if (content == null) {
			throw new Fail("No file in the upload");
		}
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
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?i)[;\\s]" + name + "=\"([^\"]*)\"").matcher(head);
		return m.find() ? m.group(1) : null;
	}

	static int indexOf(byte[] hay, byte[] needle, int from) {
		outer:
		for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
			for (int j = 0; j < needle.length; j++) {
				if (hay[i + j] != needle[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	// --- leaderboard --------------------------------------------------------------------

	/** Steps of the last seven days, highest first, paged from pno=1. */
	static Object leaderboard(Req r, String kind) {
		List<JSONObject> people = new ArrayList<>();
		for (JSONObject u : r.store.table("users")) {
			boolean in = u.optLong("companyId") == r.user.optLong("companyId") && "USER".equals(u.optString("role"));
			if (kind.equals("friends")) {
				in &= u == r.user || friends(u, r.user);
			} else if (kind.equals("location")) {
				in &= Store.same(u.opt("locationId"), r.user.opt("locationId"));
			}
			if (in) {
				people.add(u);
			}
		}
		LocalDate to = r.store.today(), from = to.minusDays(6);
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject u : people) {
			rows.add(obj("userId", u.optLong("userId"), "name", r.store.fullName(u), "pic", u.optString("userPic"),
					"steps", (long) r.store.total(u.optLong("userId"), 0, from, to)));
		}
		rows.sort(Comparator.comparing((JSONObject o) -> -o.optLong("steps")).thenComparing(o -> o.optString("name")));
		int page = (int) num(r.q("pno"), 1), size = r.store.config().optInt("leaderboardPageSize", 10);
		JSONArray out = new JSONArray();
		for (int i = (page - 1) * size; i >= 0 && i < Math.min(rows.size(), page * size); i++) {
			out.put(set(rows.get(i), "rank", i + 1));
		}
		return ok(r.store, out);
	}

	// --- coaches ------------------------------------------------------------------------

	static JSONObject coach(Req r, String id) {
		JSONObject c = r.store.userById(id);
		if (c == null || !"COACH".equals(c.optString("role")) || c.optLong("companyId") != r.user.optLong("companyId")) {
			throw new Fail("No such coach");
		}
		return c;
	}

	static Object coaches(Req r) {
		if (!r.user.optString("modules").contains("Your Coaches")) {
			throw new Fail("Coaches are not part of your plan");
		}
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject c : r.store.where("users", "role", "COACH")) {
			if (c.optLong("companyId") != r.user.optLong("companyId")) {
				continue;
			}
			int unread = 0;
			for (JSONObject m : r.store.where("messages", "receiverId", r.uid())) {
				unread += Store.same(m.opt("senderId"), c.opt("userId")) && !m.optBoolean("read") ? 1 : 0;
			}
			for (JSONObject m : r.store.where("replies", "sendTo", r.uid())) {
				unread += Store.same(m.opt("sentFrom"), c.opt("userId")) && !m.optBoolean("read") ? 1 : 0;
			}
			out.add(obj("userId", c.optLong("userId"), "name", r.store.fullName(c), "userPic", c.optString("userPic"),
					"specialty", c.optString("specialty"), "unreadcount", unread));
		}
		return ok(r.store, Store.arr(out));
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
		if (e == null || e.optLong("companyId") != r.user.optLong("companyId")) {
			throw new Fail("No such event");
		}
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
		if (s == null) {
			throw new Fail("No such slot");
		}
		event(r, s.opt("eventId"));
		if (s.optString("date").compareTo(r.store.today().format(DAY)) < 0) {
			throw new Fail("This slot has already taken place");
		}
		if (participation(r.store, s.opt("eventSlotsId"), r.uid()) != null) {
			throw new Fail("You are already registered for this slot");
		}
		if (r.store.where("participants", "eventSlotsId", s.opt("eventSlotsId")).size() >= s.optLong("capacity")) {
			throw new Fail("This slot is full");
		}
		return ok(r.store, r.store.insert("participants", "eventParticipantsId", obj("eventSlotsId", s.optLong("eventSlotsId"), "userId", r.uid(),
				"status", b.optString("participantsStatus", "ACTIVE"), "isApproved", false)), "Registered");
	}

	/** The slot's check-in number approves the attendance and books the event's points. */
	static Object checkin(Req r) {
		JSONObject b = r.json();
		JSONObject p = r.store.find("participants", "eventParticipantsId", b.optString("participentId"));
		if (p == null || p.optLong("userId") != r.uid() || !Store.same(p.opt("eventSlotsId"), b.optString("slotId"))) {
			throw new Fail("You are not registered for this slot");
		}
		JSONObject s = r.store.find("slots", "eventSlotsId", p.opt("eventSlotsId"));
		JSONObject e = event(r, s.opt("eventId"));
		if (p.optBoolean("isApproved")) {
			throw new Fail("You have already checked in");
		}
		if (!Store.same(s.opt("checkinNumber"), b.opt("checkingNumber"))) {
			throw new Fail("Wrong check-in number");
		}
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
		if (c == null || c.optLong("companyId") != r.user.optLong("companyId")) {
			throw new Fail("No such campaign");
		}
		return c;
	}

	static Object rewards(Req r) {
		JSONObject c = campaign(r, r.tail);
		double[] p = r.store.points(r.uid(), c.opt("incentiveCampaignId"));
		double available = p[0] - p[1];
		double amount = Math.min(c.optDouble("maxReimbursement", 0), available / num(c.opt("reqpoint"), 1) * num(c.opt("reqamount"), 0));
		JSONArray items = new JSONArray();
		for (JSONObject it : r.store.where("rewardItems", "campaignId", c.opt("incentiveCampaignId"))) {
			double earned = 0;
			for (JSONObject e : r.store.where("pointLedger", "userId", r.uid())) {
				earned += Store.same(e.opt("itemId"), it.opt("itemId")) ? e.optDouble("points", 0) : 0;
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
