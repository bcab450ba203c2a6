/*
 * Builds every endpoint string from HOST. Because HOST comes from System.getProperty rather than a
 * literal, none of these are compile-time constants. They are computed when Url is first
 * initialised, in declaration order, and callers read them at run time rather than having them
 * inlined. The "torvaren.server" property therefore has to be set before anything first touches
 * Url; later changes have no effect.
 */
package com.callevex.torvaren.url;

/**
 * Every server address the app calls. All of them hang off HOST, which the system property
 * "torvaren.server" points at a server (by default the replacement server on this machine's
 * loopback port). Each constant ends where its callers append to it: a "/" before an id, "?" or
 * "&" before a parameter, or "name=" before a value.
 */
public class Url {

	/**
	 * Every path below is appended with no separator, so a value given for "torvaren.server" must
	 * end with "/", as the default does. HOST is declared first, so every later initializer sees
	 * it already set.
	 */
	static final String HOST = System.getProperty("torvaren.server", "http://127.0.0.1:8765/");

	/** Base host for the settings paths and the partner callback pages; ends with "/". */
	public static final String LATTEST_HOST = HOST;

	/** Not a server address: rows keep the YouTube link they show here, then read the id back. */
	public static String YOUTUBE_VIDEO_ROOT = "https://www.youtube.com/watch?v=";

	// sign-in and account
	public static final String loginUrl = HOST + "user/login?t=";
	/**
	 * Paths like this one, ending in none of "/", "?" or "=", are used as they stand.
	 */
	public static final String userdataurl = HOST + "user/data";
	public static final String getTimeZonen = HOST + "user/timezones";
	public static final String getcountryn = HOST + "user/countries";
	public static final String getactivities_urln = HOST + "activity/list";
	/**
	 * This ends with "email=", so the caller appends the address as the value. saveastep_log_urln
	 * follows the same pattern: appending 5000 gives activity/steps?steps=5000 under HOST.
	 */
	public static final String forgetpwdurl = HOST + "user/forgotpassword?email=";
	public static final String ChangepasswordUrln = HOST + "user/changepassword";
	public static final String saveups = HOST + "user/privacy";
	public static final String savegoaln = HOST + "user/goal";

	// profile
	public static final String profilegetMyAchievementn = HOST + "profile/achievements";
	/**
	 * The profile paths ending in "/" take an id right after the slash; appending "42" here gives
	 * profile/challenges/42 under HOST.
	 */
	public static final String profilegetChallangedetail = HOST + "profile/challenges/";
	public static final String profilegetUserBadges = HOST + "profile/badges/";
	public static final String profilegetcalorieinout = HOST + "profile/calorieinout/";
	public static final String profilegetactivitiesofprofile = HOST + "profile/activities/";

	// dashboard
	public static final String goal_url = HOST + "dashboard/day";
	/**
	 * This ends inside the first parameter, so the start date is appended directly as its value.
	 */
	public static final String getactivitiessummary = HOST + "dashboard/summary?startDate=";

	// activity log
	public static final String getactivity_logs_urln = HOST + "activity/logs";
	/**
	 * An id follows the trailing slash, as with food/day/, food/servings/, food/delete/ and
	 * food/search/.
	 */
	public static final String remove_activity_urln = HOST + "activity/remove/";
	public static final String getmostlogedactivities_urln = HOST + "activity/most";
	public static final String getrecentactivities_urln = HOST + "activity/recent";
	public static final String getfavouriteactivities_urln = HOST + "activity/favourite";
	public static final String saveactivity_log_urln = HOST + "activity/save";
	public static final String saveastep_log_urln = HOST + "activity/steps?steps=";

	// food log
	public static final String food_calories_urln = HOST + "food/day/";
	public static final String favorite_food_list_urln = HOST + "food/favourite";
	public static final String recent_food_list_urln = HOST + "food/recent";
	public static final String frequent_food_list_urln = HOST + "food/frequent";
	public static final String foodlog_nutrition_serving_urln = HOST + "food/servings/";
	public static final String save_foodlog_urln = HOST + "food/save";
	public static final String delete_food_log = HOST + "food/delete/";
	public static final String save_User_Food_Favorite = HOST + "food/favourite/save";
	public static final String delete_User_Food_Favorite = HOST + "food/favourite/delete";
	public static final String NUTRITION_HITCOUNTSAVEANDUPDATE_URL = HOST + "food/hitcount";
	public static final String choosefood_savenutrition_urln = HOST + "food/nutrition/save";
	public static final String choosefood_search_name_urln = HOST + "food/search/";

	// nutrition search service: prefix + item + suffix
	public static final String choosefood_search_name_url = HOST + "nutritionapi/search/";
	/**
	 * The suffix opens the query string with "?", so the item goes between prefix and suffix:
	 * prefix + "apple" + suffix gives nutritionapi/search/apple followed by the query.
	 */
	public static final String choosefood_search_name_app_Id = "?appId=torvaren-local&appKey=local-key";
	/**
	 * Detail lookups follow the same shape, with the item id placed between
	 * choosefood_detailed_info_url and choosefood_detailed_info_app_id.
	 */
	public static final String choosefood_detailed_info_url = HOST + "nutritionapi/item/";
	public static final String choosefood_detailed_info_app_id = "?appId=torvaren-local&appKey=local-key";

	// news feed
	public static final String getnewsfeeds_urln = HOST + "newsfeed/list";
	public static final String savenews_feed_likesn = HOST + "newsfeed/like";
	public static final String savenews_feed_commentsn = HOST + "newsfeed/comment/like";
	/**
	 * Trailing slash: an id is appended after it.
	 */
	public static final String getuserlike_list = HOST + "newsfeed/likes/";
	public static final String deleted_news_feed = HOST + "newsfeed/delete";
	public static final String deleted_news_feed_comment = HOST + "newsfeed/comment/delete";
	public static final String FILE_UPLOAD_URLn = HOST + "newsfeed/upload";
	public static final String FILE_UPLOAD_URL2n = HOST + "newsfeed/post";
	public static final String FILE_UPLOAD_URL3n = HOST + "newsfeed/comment";

	// challenges
	public static final String getUserchallenge = HOST + "challenge/user";
	public static final String findChallengeByChallengeId = HOST + "challenge/find/";
	/**
	 * The challenge paths ending in "challengeId=" take the id as that parameter's value;
	 * appending 7 gives challenge/participants?challengeId=7.
	 */
	public static final String getChallengeLogList = HOST + "challenge/participants?challengeId=";
	public static final String getNumberOfTeamdata = HOST + "challenge/teams?challengeId=";
	public static final String getNumberOfMyTeamMemberData = HOST + "challenge/myteam?challengeId=";
	public static final String getchallangeloggraph = HOST + "challenge/graph?challengeId=";
	public static final String changechallngsignupstatus = HOST + "challenge/signupstatus?challengeId=";
	/**
	 * Unlike its query-style neighbours, this takes the id as a path segment after the slash, as
	 * findChallengeByChallengeId does.
	 */
	public static final String getchallangactivitDetail = HOST + "challenge/activitydetail/";
	public static final String saveChallangeWeightLog = HOST + "challenge/log/weight";
	public static final String saveChallangeAnswerLog = HOST + "challenge/log/answer";
	public static final String getChallangecommentUlr = HOST + "challenge/comments?challengeId=";
	public static final String savecommentmessageurl = HOST + "challenge/comment/save";
	public static final String getTeamByChallengeId = HOST + "challenge/teamlist";
	public static final String updateChallengeInvitaion = HOST + "challenge/invitation";
	public static final String admin_indi_challenge_Signup = HOST + "challenge/signup";
	public static final String admin_indi_challenge_Signup_Weight = HOST + "challenge/signup/weight";
	public static final String admin_createTeamChallengesignup = HOST + "challenge/team/create";
	public static final String addChallengeTemMember = HOST + "challenge/team/join";
	public static final String updateChallengeTeamCaptain = HOST + "challenge/team/captain";

	// leaderboard: "pno=" is appended
	public static final String Leaderboard_freindsurl = HOST + "leaderboard/friends?";
	/**
	 * Like the friends path, this ends with "?", so appending "pno=2" gives
	 * leaderboard/location?pno=2.
	 */
	public static final String Leaderboard_locationurl = HOST + "leaderboard/location?";
	public static final String Leaderboard_companyurl = HOST + "leaderboard/company?";

	// coaches
	public static final String getCoachbycompanyId = HOST + "coach/list";
	/**
	 * The coach paths ending in "/" (messages, read and document) take an id appended after the
	 * slash.
	 */
	public static final String getUsermessagebyreciverId = HOST + "coach/messages/";
	public static final String coachchangestatus = HOST + "coach/read/";
	public static final String coachsavemessages = HOST + "coach/message";
	public static final String savemessagereply = HOST + "coach/reply";
	public static final String COACH_getAssignDocumentsForUser = HOST + "coach/documents";
	public static final String COACH_documentFile = HOST + "coach/document/";

	// events
	public static final String GET_EVENTS_urln = HOST + "event/list";
	public static final String GET_EVENTDETAILS_urln = HOST + "event/detail";
	public static final String SLOT_REGISTER_urln = HOST + "event/slot/register";
	public static final String SLOT_UNREGISTER_urln = HOST + "event/slot/unregister";
	public static final String SAVE_EVENTS_APPROVEPOINTS_urln = HOST + "event/checkin";

	// points
	public static final String point_userIncentiveCampaignListn = HOST + "points/campaigns";
	/**
	 * points/rewards/ and points/campaign/ likewise end with "/" and take an id after it.
	 */
	public static final String point_userRewardDetail = HOST + "points/rewards/";
	public static final String point_totalIncentivePointsOfUsern = HOST + "points/total";
	public static final String point_userIncentivePointsn = HOST + "points/campaign/";

	// apps, devices and sync
	public static final String getApplist = HOST + "apps/list";
	public static final String connectapp = HOST + "apps/connect";
	public static final String removeapp = HOST + "apps/remove";
	public static final String APPSCALLBACK_URL = HOST + "apps/callback";
	public static final String APIHITCOUNTSAVEANDUPDATE_URL = HOST + "apps/hitcount";
	public static final String saveactivitysummary_urln = HOST + "apps/sync/activity";
	public static final String savenutritionappdatasync_urln = HOST + "apps/sync/nutrition";
	public static final String NEW_UPDATE_LAST_SYNC_DATE_URL = HOST + "apps/sync/date";

	// push notifications
	public static final String PUSH_Notification_RegisterDeviceToken = HOST + "push/register";
	public static final String PUSH_Notification_DeleteDeviceToken = HOST + "push/delete";
}
