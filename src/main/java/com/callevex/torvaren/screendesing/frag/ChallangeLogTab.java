/*
 * Shows the comment log of one challenge as a paged list and lets the user post a new comment to
 * it. onCreateView wires the views and asks for page 0, and every HTTP reply comes back through
 * onResult, onError, onCancel or onNetworkEroor, routed by request index. A first load rebuilds
 * the row lists and the adapter (filllist), a page load appends to them (filllistonload), and a
 * posted comment triggers a fresh page-0 load. Rows live in parallel string lists that share one
 * index, and the adapter reads them directly. The WhenTorequest flag, the iscroll page counter and
 * lock govern when the next page may be requested.
 */
package com.callevex.torvaren.screendesing.frag;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torvaren.apps.R;
import com.shamanland.fonticon.FontIconDrawable;
import com.shamanland.fonticon.FontIconView;
import com.callevex.torvaren.Imageloader.ImageLoader;
import com.callevex.torvaren.RoundedImage.RoundedImageView;
import com.callevex.torvaren.httputils.BaseFragment;
import com.callevex.torvaren.httputils.CallBack;
import com.callevex.torvaren.httputils.HTTPAsyncTask;
import com.callevex.torvaren.httputils.HTTPConstantUtil;
import com.callevex.torvaren.httputils.HttpUtility;
import com.callevex.torvaren.screen.activity.NavigationDrawerActivity;
import com.callevex.torvaren.screendesing.Challange.ChallangeComposeMessage;
import com.callevex.torvaren.screendesing.User;
import com.callevex.torvaren.url.Url;
import com.callevex.torvaren.util.DialogBoxUtil;
import com.callevex.torvaren.util.HideKeyBoardUtil;
import com.callevex.torvaren.util.WellnessPrefrences;
import com.callevex.torvaren.wifielistener.WiFiListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChallangeLogTab extends BaseFragment implements CallBack {
    /**
     * Log tag used by every log call in this fragment except the scroll-state ones.
     */
    public static String TAG = ChallangeLogTab.class.getSimpleName();
    /**
     * Static, so one preferences object is shared by all instances and replaced on each
     * onCreateView; it supplies the login used for every request and the host prefix for profile
     * images.
     */
    static WellnessPrefrences wellnessPrefrences;
    ImageView write_message;
    /**
     * Guards the check of WhenTorequest in the scroll listener and the whole of filllistonload, so
     * a page request is not started while a page is being appended.
     */
    Object lock = new Object();
    /**
     * Paging gate: starts false, so no page load happens before a first result; set false when a
     * page request starts, and set true again after a fill, an error, a cancel or a network error.
     */
    public Boolean WhenTorequest = false;
    /**
     * Number of the next page to request. filllist resets it to 1 because it has just loaded page
     * 0, and each appended page adds one.
     */
    int iscroll = 1;
    FontIconView nf_msg_send_btn;
    LinearLayout List_loader, vis_invi_clog;
    LinearLayout progressbar_leaderboard;
    ProgressBar Loading_progress_bar, progressbar_for_send_button;
    EditText challngcompos_compostmessage;
    ImageLoader imageloader;
    ListView listView;
    /**
     * Created by filllist and notified by filllistonload after rows are appended.
     */
    ChallangeNewsfeedAdapter c;
    /**
     * Parallel lists: index i in each list describes the same comment row. filllist replaces them
     * all and filllistonload appends to them. Missing JSON fields are stored as the text "null".
     * getCount reads clt_commentDatetime's size, so all lists must grow together.
     */
    ArrayList<String> clt_lastName, clt_userpic, clt_shareimage, clt_message, clt_likeUserNames, clt_userId, clt_firstName, clt_challengeId,
            clt_totalOtherLikes, clt_challengeCommentLikesId, clt_challengeCommentId, clt_commentDatetime, clt_userLikes;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are looked up once here and kept in fields, because the callbacks below change
        // their visibility later.
        View v = inflater.inflate(R.layout.challange_log_xml, container, false);
        wellnessPrefrences = new WellnessPrefrences(mActivity);
        write_message = (ImageView) v.findViewById(R.id.write_message);
        Drawable d = FontIconDrawable.inflate(mActivity, R.xml.icon_bsedit);
        write_message.setBackgroundDrawable(d);
        vis_invi_clog = (LinearLayout) v.findViewById(R.id.vis_invi_clog);
        progressbar_leaderboard = (LinearLayout) v.findViewById(R.id.progressbar_leaderboard);
        // The full-screen loader stays visible until the first callback; onResult hides it for any
        // request index.
        progressbar_leaderboard.setVisibility(View.VISIBLE);
        Loading_progress_bar = (ProgressBar) v.findViewById(R.id.Loading_progress_bar);
        List_loader = (LinearLayout) v.findViewById(R.id.List_loader);
        challngcompos_compostmessage = (EditText) v.findViewById(R.id.challngcompos_compostmessage);
        nf_msg_send_btn = (FontIconView) v.findViewById(R.id.nf_msg_send_btn);
        progressbar_for_send_button = (ProgressBar) v.findViewById(R.id.progressbar_for_send_button);
        // The send spinner stays hidden until a send starts, and takes the place of the send
        // button while the post is pending.
        progressbar_for_send_button.setVisibility(View.INVISIBLE);
        nf_msg_send_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is swapped for the spinner before the call. saveChallengeComment
                // swaps them back at once when the text is empty; otherwise onResult or onError
                // does.
                progressbar_for_send_button.setVisibility(View.VISIBLE);
                nf_msg_send_btn.setVisibility(View.INVISIBLE);
                HideKeyBoardUtil.hideSoftKeyboard(mActivity);
                saveChallengeComment(HTTPConstantUtil.REQUEST_INDEX_THREE);
            }
        });
        // Tapping the prompt opens the compose screen for the current challenge, whose id comes
        // from the static challengeId_ field of ChallangeActivityFragment.
        vis_invi_clog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.getSupportFragmentManager();
                ChallangeComposeMessage challangecompos = new ChallangeComposeMessage();
                Bundle b = new Bundle();
                b.putString("challengeId", ChallangeActivityFragment.challengeId_);
                challangecompos.setArguments(b);
                // Hiding the keyboard goes through the drawer activity's static instance and is
                // wrapped so that any failure is only logged and navigation still happens.
                try {
                    HideKeyBoardUtil.hideSoftKeyboard(NavigationDrawerActivity.NavigationDrawerActivity_Object);
                } catch (Exception e) {
                    Log.d(TAG, "Exception in ing keyboard", e);
                }
                Log.d(TAG, "Checking..here..clicking..here...");
                // The screen marker is set before the fragment is swapped into container_body, so
                // the drawer activity sees the compose screen as current.
                NavigationDrawerActivity.CURRENT_SCREEN = "CHALLANGE_COMPOSELOG";
                mActivity.getSupportFragmentManager().beginTransaction().replace(R.id.container_body, challangecompos).commit();
            }
        });
        imageloader = new ImageLoader(mActivity);
        listView = (ListView) v.findViewById(R.id.challange_list);
        TextView emptychallcomments = (TextView) v.findViewById(R.id.emptychallcomments);
        // Shown by the ListView whenever the adapter reports zero rows, or when no adapter has
        // been set yet.
        listView.setEmptyView(emptychallcomments);
        // First load: page 0 with REQUEST_INDEX_ONE, which onResult routes to filllist.
        getchallangecomment(HTTPConstantUtil.REQUEST_INDEX_ONE);
        // Tapping any row opens the same compose screen as the prompt, whatever row was tapped.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mActivity.getSupportFragmentManager();
                ChallangeComposeMessage challangecompos = new ChallangeComposeMessage();
                Bundle b = new Bundle();
                b.putString("challengeId", ChallangeActivityFragment.challengeId_);
                challangecompos.setArguments(b);
                try {
                    HideKeyBoardUtil.hideSoftKeyboard(NavigationDrawerActivity.NavigationDrawerActivity_Object);
                } catch (Exception e) {
                    Log.d(TAG, "Exception in ing keyboard", e);
                }
                Log.d(TAG, "Checking..here..clicking..here...");
                NavigationDrawerActivity.CURRENT_SCREEN = "CHALLANGE_COMPOSELOG";
                mActivity.getSupportFragmentManager().beginTransaction().replace(R.id.container_body, challangecompos).commit();
            }
        });
        // Paging trigger. Only the idle state acts, so one finished scroll gives at most one page
        // request.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case SCROLL_STATE_FLING:
                        Log.i("", "its scrolling....");
                        break;
                    case SCROLL_STATE_TOUCH_SCROLL:
                        break;
                    case SCROLL_STATE_IDLE:
                        Log.i("", "here scrolling is finished");
                        Log.i("", "here scrolling is finished");
                        // Load the next page once the list has been scrolled to its end
                        int count = listView.getCount();
                        int threshold = 1;
                        // With threshold 1 and 20 rows, the request fires once the last visible
                        // position reaches 19, which is the final row.
                        if (listView.getLastVisiblePosition() >= count - threshold) {
                            if (WiFiListener.IS_INTERNET_ON_OR_OFF) {
                                synchronized (lock) {
                                    // The flag is read under lock, and
                                    // getchallangecommentonloading clears it at once, so later
                                    // idle events cannot request the same page again until a reply
                                    // re-enables paging.
                                    if (WhenTorequest) {
                                        getchallangecommentonloading(HTTPConstantUtil.REQUEST_INDEX_TWO, iscroll);
                                    }
                                }
                            } else {
                                Log.d(TAG, "Internet is not avaialbel...");
                            }
                        }
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        return v;
    }

    /**
     * Adapter that ignores its own backing list: the count and every row come from the fragment's
     * parallel lists, read by position.
     */
    public class ChallangeNewsfeedAdapter extends ArrayAdapter<User> {
        public ChallangeNewsfeedAdapter(Context context, int i) {
            // Passes layout resource 0 and uses i as the text view id; neither is used, since
            // getView inflates its own row layout.
            super(context, 0, i);
        }

        @Override
        public int getCount() {
            // Reads the fragment's clt_commentDatetime list, which filllist creates before it
            // builds this adapter.
            return clt_commentDatetime.size();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused, so every view in a row, header visibility included, is set
            // again below rather than assumed.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.challange_log_row, parent, false);
            }
            TextView chlng_lg_messag = (TextView) convertView.findViewById(R.id.chlng_lg_messag);
            TextView chlng_lg_header_time = (TextView) convertView.findViewById(R.id.chlng_lg_header_time);
            TextView chlng_lg_username = (TextView) convertView.findViewById(R.id.chlng_lg_username);
            TextView chlng_lg_inner_time = (TextView) convertView.findViewById(R.id.chlng_lg_inner_time);
            ImageView write_message = (ImageView) convertView.findViewById(R.id.newmessage_challange);
            RoundedImageView chlng_lg_userpic = (RoundedImageView) convertView.findViewById(R.id.chlng_lg_userpic);
            RelativeLayout challange_log_pencil_strip = (RelativeLayout) convertView.findViewById(R.id.challange_log_pencil_strip);
            Drawable d = FontIconDrawable.inflate(mActivity, R.xml.icon_bsedit);
            write_message.setBackgroundDrawable(d);
            // The timestamp is parsed as milliseconds since the epoch, and is shown inside the row
            // as UTC date and time.
            Long timeHeader = Long.valueOf(clt_commentDatetime.get(position));
            Log.d(TAG, "Checking...hrerer....time header..." + timeHeader);
            chlng_lg_inner_time.setText(convertdateforinner(timeHeader));
            chlng_lg_username.setText(clt_firstName.get(position) + " " + clt_lastName.get(position));
            String urlprefix = wellnessPrefrences.getWellness_ImageUrlPrefix();
            // The profile image URL is built from the host prefix stored in preferences and the
            // row's userpic path. The loader is given the "userPic" tag.
            String ulr = "https://" + urlprefix + ".s3.amazonaws.com/" + clt_userpic.get(position);
            imageloader.DisplayImage(ulr, chlng_lg_userpic, "userPic");
            chlng_lg_messag.setText(clt_message.get(position));
            Long timeheadenew = Long.valueOf(clt_commentDatetime.get(position));
            // The date header is shown only when the day differs from the previous row's
            if (position == 0) {
                chlng_lg_header_time.setVisibility(View.VISIBLE);
                chlng_lg_header_time.setText(convertdateforheader(timeHeader));
                challange_log_pencil_strip.setVisibility(View.VISIBLE);
            } else {
                // For later rows the header depends on the row before. For example, a previous
                // comment at 10:00 and this one at 15:00 on the same day hide the header and the
                // pencil strip; one from the day before shows both.
                int i = position - 1;
                Long timeheaderold = Long.valueOf(clt_commentDatetime.get(i));
                Calendar old = Calendar.getInstance();
                Calendar newtime = Calendar.getInstance();
                old.setTimeInMillis(timeheaderold);
                newtime.setTimeInMillis(timeheadenew);

                // compareday matches year and day of year in the device's default time zone, while
                // the header text itself is formatted in UTC.
                if (compareday(old, newtime)) {
                    chlng_lg_header_time.setVisibility(View.GONE);
                    challange_log_pencil_strip.setVisibility(View.GONE);
                    // The text is set even while the header is hidden, so a recycled view never
                    // keeps another row's date.
                    chlng_lg_header_time.setText(convertdateforheader(timeHeader));
                } else {
                    chlng_lg_header_time.setVisibility(View.VISIBLE);
                    challange_log_pencil_strip.setVisibility(View.VISIBLE);
                    chlng_lg_header_time.setText(convertdateforheader(timeHeader));
                }
            }
            return convertView;
        }
    }

    /**
     * Full reload: always asks for page 0 with the stored login. The reply goes to onResult, or to
     * onError or onNetworkEroor on failure.
     */
    public void getchallangecomment(int requestIndex) {
        JSONObject postData = new JSONObject();
        String usepwd = wellnessPrefrences.getWellness360_userpwd();
        String username = wellnessPrefrences.getWellness_me_data_username();
        // The auth string is set on HttpUtility before each request is built, so every request in
        // this class carries the current stored login.
        HttpUtility.setAuthString(username, usepwd);
        // A GET with an empty JSON body. Other requests here differ only in the page number, the
        // method and the int argument.
        HTTPAsyncTask asyncTask = new HTTPAsyncTask(mActivity, this, null, postData, HTTPConstantUtil.GET, 0, "", true);
        final String url = Url.getChallangecommentUlr + ChallangeActivityFragment.challengeId_ + "&pno=0";
        Log.d(TAG, "Checking here.....url.isnide challange log tab..." + url);
        asyncTask.execute(new String[]{url, "" + requestIndex});
    }

    /**
     * Posts the typed text with the current challenge id. The reply returns with
     * REQUEST_INDEX_THREE, and onResult then clears the field and reloads from page 0.
     */
    public void saveChallengeComment(int requestIndex) {
        JSONObject postData = new JSONObject();
        // The field is cleared only after the post succeeds. Only
        // an exactly empty string is rejected; whitespace-only text is sent.
        String challngcompos_compostmessage_str = challngcompos_compostmessage.getText().toString();
        // The comparison is case-insensitive, but for an empty string that is the same as plain
        // equality.
        if (!challngcompos_compostmessage_str.equalsIgnoreCase("")) {
            try {
                postData.put("message", challngcompos_compostmessage_str);
                postData.put("challengeId", ChallangeActivityFragment.challengeId_);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String usepwd = wellnessPrefrences.getWellness360_userpwd();
            String username = wellnessPrefrences.getWellness_me_data_username();
            HttpUtility.setAuthString(username, usepwd);
            HTTPAsyncTask asyncTask = new HTTPAsyncTask(mActivity, this, null, postData, HTTPConstantUtil.POST, 4, "", true);
            asyncTask.execute(new String[]{Url.savecommentmessageurl, "" + requestIndex});
        } else {
            // Empty input never reaches the server: the spinner and the send button are restored
            // here, because no callback will come.
            Toast.makeText(mActivity, "Please type some message", 100).show();
            progressbar_for_send_button.setVisibility(View.INVISIBLE);
            nf_msg_send_btn.setVisibility(View.VISIBLE);
            HideKeyBoardUtil.hideSoftKeyboard(mActivity);
        }
    }

    /**
     * Loads the page pageno with REQUEST_INDEX_TWO, so the reply goes to filllistonload. The
     * footer loader is shown while the request runs.
     */
    public void getchallangecommentonloading(int requestIndex, int pageno) {
        // Cleared before any request work, so more idle scroll events cannot queue a second
        // request for the same page.
        WhenTorequest = false;
        if (List_loader.getVisibility() != View.VISIBLE) {
            final int orientation = getResources().getConfiguration().orientation;
            // In portrait the footer starts 100 px below its place and slides up over 500 ms. In
            // landscape it just appears, unless it is still offset.
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                List_loader.setTranslationY(100);
            }
            List_loader.setVisibility(View.VISIBLE);
        }
        // An offset left by an earlier closeanimate, or by the portrait start above, is animated
        // back to 0.
        if (List_loader.getTranslationY() > 0) {
            List_loader.animate().translationY(0).setDuration(500L);
        }
        List_loader.setVisibility(View.VISIBLE);
        JSONObject postData = new JSONObject();
        String usepwd = wellnessPrefrences.getWellness360_userpwd();
        String username = wellnessPrefrences.getWellness_me_data_username();
        HttpUtility.setAuthString(username, usepwd);
        HTTPAsyncTask asyncTask = new HTTPAsyncTask(mActivity, this, null, postData, HTTPConstantUtil.GET, 0, "", true);
        // The page number is appended to the same base URL and challenge id that
        // getchallangecomment uses.
        final String url = Url.getChallangecommentUlr + ChallangeActivityFragment.challengeId_ + "&pno=" + pageno;
        Log.d(TAG, "Checking here.....url.isnide challange log tab..." + url);
        asyncTask.execute(new String[]{url, "" + requestIndex});
    }

    @Override
    public void onResult(String result, int request_index) {
        // Hidden for every request index, so the first-load loader also disappears after a post or
        // a page load.
        progressbar_leaderboard.setVisibility(View.GONE);
        // REQUEST_INDEX_ONE rebuilds the list; REQUEST_INDEX_THREE means a comment was saved;
        // every other index is treated as an appended page.
        if (request_index == HTTPConstantUtil.REQUEST_INDEX_ONE) {
            filllist(result);
        } else if (request_index == HTTPConstantUtil.REQUEST_INDEX_THREE) {
            progressbar_for_send_button.setVisibility(View.INVISIBLE);
            nf_msg_send_btn.setVisibility(View.VISIBLE);
            // The text is cleared only on success, so after a failed post the text stays in the
            // field.
            challngcompos_compostmessage.setText("");
            // After a post the whole list is fetched again from page 0, instead of the new comment
            // being inserted locally.
            getchallangecomment(HTTPConstantUtil.REQUEST_INDEX_ONE);
        } else {
            filllistonload(result);
        }
    }

    /**
     * Rebuilds everything from a page-0 reply. With no "data" key, or a null one, nothing changes,
     * not even WhenTorequest. A parse error is printed and leaves the old lists in place.
     */
    public void filllist(String result) {
        try {
            JSONObject JsonObject = new JSONObject(result);
            if (!JsonObject.isNull("data")) {
                JSONObject jsonObject = new JSONObject(result);
                if (!jsonObject.isNull("data")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    // An empty array shows the prompt that opens the compose screen; any row hides
                    // it.
                    if (jsonArray.length() == 0) {
                        vis_invi_clog.setVisibility(View.VISIBLE);
                    } else {
                        vis_invi_clog.setVisibility(View.GONE);
                    }
                    // Fresh lists replace the old ones, so a reload after a post never duplicates
                    // rows.
                    clt_lastName = new ArrayList<String>();
                    clt_userpic = new ArrayList<String>();
                    clt_shareimage = new ArrayList<String>();
                    clt_message = new ArrayList<String>();
                    clt_likeUserNames = new ArrayList<String>();
                    clt_userId = new ArrayList<String>();
                    clt_firstName = new ArrayList<String>();
                    clt_firstName = new ArrayList<String>();
                    clt_challengeId = new ArrayList<String>();
                    clt_totalOtherLikes = new ArrayList<String>();
                    clt_challengeCommentLikesId = new ArrayList<String>();
                    clt_challengeCommentId = new ArrayList<String>();
                    clt_commentDatetime = new ArrayList<String>();
                    clt_userLikes = new ArrayList<String>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // isNull is true for a missing key as well as a JSON null, so absent
                        // fields become the text "null" and do not throw.
                        final String lastName = !jsonArray.getJSONObject(i).isNull("lastName") ? jsonArray.getJSONObject(i).getString("lastName") : "null";
                        final String userpic = !jsonArray.getJSONObject(i).isNull("userpic") ? jsonArray.getJSONObject(i).getString("userpic") : "null";
                        final String shareImage = !jsonArray.getJSONObject(i).isNull("shareImage") ? jsonArray.getJSONObject(i).getString("shareImage") : "null";
                        final String message = !jsonArray.getJSONObject(i).isNull("message") ? jsonArray.getJSONObject(i).getString("message") : "null";
                        final String likeUserNames = !jsonArray.getJSONObject(i).isNull("likeUserNames") ? jsonArray.getJSONObject(i).getString("likeUserNames") : "null";
                        final String userId = !jsonArray.getJSONObject(i).isNull("userId") ? jsonArray.getJSONObject(i).getString("userId") : "null";
                        final String firstName = !jsonArray.getJSONObject(i).isNull("firstName") ? jsonArray.getJSONObject(i).getString("firstName") : "null";
                        final String challengeId = !jsonArray.getJSONObject(i).isNull("challengeId") ? jsonArray.getJSONObject(i).getString("challengeId") : "null";
                        final String totalOtherLikes = !jsonArray.getJSONObject(i).isNull("totalOtherLikes") ? jsonArray.getJSONObject(i).getString("totalOtherLikes") : "null";
                        final String challengeCommentLikesId = !jsonArray.getJSONObject(i).isNull("challengeCommentLikesId") ? jsonArray.getJSONObject(i).getString("challengeCommentLikesId") : "null";
                        final String challengeCommentId = !jsonArray.getJSONObject(i).isNull("challengeCommentId") ? jsonArray.getJSONObject(i).getString("challengeCommentId") : "null";
                        final String commentDatetime = !jsonArray.getJSONObject(i).isNull("commentDatetime") ? jsonArray.getJSONObject(i).getString("commentDatetime") : "null";
                        final String userLikes = !jsonArray.getJSONObject(i).isNull("userLikes") ? jsonArray.getJSONObject(i).getString("userLikes") : "null";

                        clt_lastName.add(lastName);
                        clt_userpic.add(userpic);
                        clt_shareimage.add(shareImage);
                        clt_message.add(message);
                        clt_likeUserNames.add(likeUserNames);
                        clt_userId.add(userId);
                        clt_firstName.add(firstName);
                        clt_challengeId.add(challengeId);
                        clt_totalOtherLikes.add(totalOtherLikes);
                        clt_challengeCommentLikesId.add(challengeCommentLikesId);
                        clt_challengeCommentId.add(challengeCommentId);
                        clt_commentDatetime.add(commentDatetime);
                        clt_userLikes.add(userLikes);
                    }
                    // A new adapter is set on each full load; it reads the fields just replaced.
                    c = new ChallangeNewsfeedAdapter(mActivity, 0);
                    listView.setAdapter(c);
                    // Page 0 has just been loaded, so the next scroll asks for page 1, and paging
                    // is enabled from this point.
                    iscroll = 1;
                    WhenTorequest = true;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Status 401 gets its own dialog message, and every other status gets a general one. The
     * dialogs use the drawer activity's static instance, not mActivity.
     */
    public void erorMessagemethod(int st_code) {
        if (st_code == 401) {
            DialogBoxUtil.showDialogOK(NavigationDrawerActivity.NavigationDrawerActivity_Object, DialogBoxUtil.DIALOG_INFO_MESSAG, DialogBoxUtil.DIALOG_NETWORK_MESSAG2);
        } else {
            DialogBoxUtil.showDialogOK(NavigationDrawerActivity.NavigationDrawerActivity_Object, DialogBoxUtil.DIALOG_INFO_MESSAG, DialogBoxUtil.DIALOG_NETWORK_MESSAG3);
        }
    }

    /**
     * Appends one page to the rows held. Runs under lock, so the scroll listener cannot start the
     * next page until the append ends. It expects the lists and the adapter that filllist creates.
     */
    public void filllistonload(String result) {
        synchronized (lock) {
            // The footer slides away as soon as the reply arrives, whatever the reply holds.
            closeanimate(List_loader);
            try {
                JSONObject JsonObject = new JSONObject(result);
                if (!JsonObject.isNull("data")) {
                    JSONObject jsonObject = new JSONObject(result);
                    if (!jsonObject.isNull("data")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        // Both branches decide the same way: the prompt is shown only when no rows
                        // are held yet, whatever size the new page has.
                        if (jsonArray.length() == 0) {
                            if (clt_commentDatetime.size() > 0) {
                                vis_invi_clog.setVisibility(View.GONE);
                            } else {
                                vis_invi_clog.setVisibility(View.VISIBLE);
                            }
                        } else if (clt_commentDatetime.size() > 0) {
                            vis_invi_clog.setVisibility(View.GONE);
                        } else {
                            vis_invi_clog.setVisibility(View.VISIBLE);
                        }
                        // Each list is pre-sized to at least the page length. This does nothing
                        // when a list already holds that many.
                        clt_lastName.ensureCapacity(jsonArray.length());
                        clt_userpic.ensureCapacity(jsonArray.length());
                        clt_shareimage.ensureCapacity(jsonArray.length());
                        clt_message.ensureCapacity(jsonArray.length());
                        clt_likeUserNames.ensureCapacity(jsonArray.length());
                        clt_userId.ensureCapacity(jsonArray.length());
                        clt_firstName.ensureCapacity(jsonArray.length());
                        clt_firstName.ensureCapacity(jsonArray.length());
                        clt_challengeId.ensureCapacity(jsonArray.length());
                        clt_totalOtherLikes.ensureCapacity(jsonArray.length());
                        clt_challengeCommentLikesId.ensureCapacity(jsonArray.length());
                        clt_challengeCommentId.ensureCapacity(jsonArray.length());
                        clt_commentDatetime.ensureCapacity(jsonArray.length());
                        clt_userLikes.ensureCapacity(jsonArray.length());
                        // Rows are parsed the same way as in filllist, but appended, so a page
                        // adds its rows after those already shown.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            final String lastName = !jsonArray.getJSONObject(i).isNull("lastName") ? jsonArray.getJSONObject(i).getString("lastName") : "null";
                            final String userpic = !jsonArray.getJSONObject(i).isNull("userpic") ? jsonArray.getJSONObject(i).getString("userpic") : "null";
                            final String shareImage = !jsonArray.getJSONObject(i).isNull("shareImage") ? jsonArray.getJSONObject(i).getString("shareImage") : "null";
                            final String message = !jsonArray.getJSONObject(i).isNull("message") ? jsonArray.getJSONObject(i).getString("message") : "null";
                            final String likeUserNames = !jsonArray.getJSONObject(i).isNull("likeUserNames") ? jsonArray.getJSONObject(i).getString("likeUserNames") : "null";
                            final String userId = !jsonArray.getJSONObject(i).isNull("userId") ? jsonArray.getJSONObject(i).getString("userId") : "null";
                            final String firstName = !jsonArray.getJSONObject(i).isNull("firstName") ? jsonArray.getJSONObject(i).getString("firstName") : "null";
                            final String challengeId = !jsonArray.getJSONObject(i).isNull("challengeId") ? jsonArray.getJSONObject(i).getString("challengeId") : "null";
                            final String totalOtherLikes = !jsonArray.getJSONObject(i).isNull("totalOtherLikes") ? jsonArray.getJSONObject(i).getString("totalOtherLikes") : "null";
                            final String challengeCommentLikesId = !jsonArray.getJSONObject(i).isNull("challengeCommentLikesId") ? jsonArray.getJSONObject(i).getString("challengeCommentLikesId") : "null";
                            final String challengeCommentId = !jsonArray.getJSONObject(i).isNull("challengeCommentId") ? jsonArray.getJSONObject(i).getString("challengeCommentId") : "null";
                            final String commentDatetime = !jsonArray.getJSONObject(i).isNull("commentDatetime") ? jsonArray.getJSONObject(i).getString("commentDatetime") : "null";
                            final String userLikes = !jsonArray.getJSONObject(i).isNull("userLikes") ? jsonArray.getJSONObject(i).getString("userLikes") : "null";

                            clt_lastName.add(lastName);
                            clt_userpic.add(userpic);
                            clt_shareimage.add(shareImage);
                            clt_message.add(message);
                            clt_likeUserNames.add(likeUserNames);
                            clt_userId.add(userId);
                            clt_firstName.add(firstName);
                            clt_challengeId.add(challengeId);
                            clt_totalOtherLikes.add(totalOtherLikes);
                            clt_challengeCommentLikesId.add(challengeCommentLikesId);
                            clt_challengeCommentId.add(challengeCommentId);
                            clt_commentDatetime.add(commentDatetime);
                            clt_userLikes.add(userLikes);
                        }
                        // Keep the current scroll position while the new page is appended
                        final int index = listView.getFirstVisiblePosition();
                        View v = listView.getChildAt(0);
                        // The first child's top can be negative when it is partly scrolled off.
                        // With no children the offset is 0.
                        final int i = (v == null) ? 0 : v.getTop();
                        listView.setSelectionFromTop(index, i);
                        // Runs even when the page was empty, so the next scroll to the end asks
                        // for the page after it.
                        iscroll++;
                        WhenTorequest = true;
                        // Notifying the adapter makes getCount read the longer lists and show the
                        // new rows.
                        c.notifyDataSetChanged();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(String statuscode, int requestindex) {
        WhenTorequest = true;
        Log.d(TAG, "here you are checking...401 status " + statuscode);
        // The status code arrives as text and is parsed as a decimal integer.
        int st_code = Integer.valueOf(statuscode);
        // The send controls are restored for every failed request, not only a failed post.
        progressbar_for_send_button.setVisibility(View.INVISIBLE);
        nf_msg_send_btn.setVisibility(View.VISIBLE);
        if (requestindex == HTTPConstantUtil.REQUEST_INDEX_ONE) {
            progressbar_leaderboard.setVisibility(View.GONE);
            // After a failed first load, the footer is reset and hidden only if it was offset.
            if (List_loader.getTranslationY() > 0) {
                List_loader.animate().translationY(0).setDuration(300L);
                List_loader.setVisibility(View.INVISIBLE);
            }
        } else if (requestindex == HTTPConstantUtil.REQUEST_INDEX_TWO) {
            // A failed page load slides the footer away as a successful one does, and the rows
            // already held stay on screen.
            closeanimate(List_loader);
        }
        erorMessagemethod(st_code);
    }

    @Override
    public void onCancel() {
        // A cancelled request only enables paging again; the loaders and the send controls stay as
        // they are.
        WhenTorequest = true;
    }

    @Override
    public void onNetworkEroor(int request_index) {
        WhenTorequest = true;
        Log.d(TAG, "We are experience some problem");
        if (request_index == HTTPConstantUtil.REQUEST_INDEX_ONE) {
            progressbar_leaderboard.setVisibility(View.GONE);
            if (List_loader.getTranslationY() > 0) {
                List_loader.animate().translationY(0).setDuration(300L);
                List_loader.setVisibility(View.INVISIBLE);
            }
        } else if (request_index == HTTPConstantUtil.REQUEST_INDEX_TWO) {
            closeanimate(List_loader);
        }
        DialogBoxUtil.showDialogOK(NavigationDrawerActivity.NavigationDrawerActivity_Object, DialogBoxUtil.DIALOG_INFO_MESSAG, DialogBoxUtil.DIALOG_NETWORK_MESSAG);
    }

    /**
     * Formats epoch milliseconds as a UTC date for the day header. For example 0 gives
     * "01-Jan-1970" in an English locale.
     */
    public static String convertdateforheader(long minilsecon) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(minilsecon);
        Date t = c.getTime();
        SimpleDateFormat returnformat = new SimpleDateFormat("dd-MMM-yyyy");
        returnformat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return returnformat.format(t);
    }

    /**
     * Formats epoch milliseconds as a UTC date and time for the row. For example 0 gives
     * "1970-01-01 00:00:00".
     */
    public static String convertdateforinner(long minilsecon) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(minilsecon);
        Date t = c.getTime();
        SimpleDateFormat returnformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        returnformat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return returnformat.format(t);
    }

    /**
     * True when both calendars fall on the same year and day of year in their own time zone. For
     * example 23:00 one day and 01:00 the next give false.
     */
    public static Boolean compareday(Calendar cal1, Calendar cal2) {
        return (cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) && cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR));
    }

    public static void main(String[] args) {
        Date date = new Date(1445247659000L);
        System.out.println(new Date(1445247659000L));
    }

    /**
     * Slides the given view down by its own height over 2000 ms and then makes it invisible. The
     * offset is kept, which is why getchallangecommentonloading checks for an offset > 0.
     */
    public void closeanimate(final LinearLayout list_loader2) {
        ViewPropertyAnimator animator = list_loader2.animate().translationYBy(list_loader2.getHeight()).setDuration(2000L);
        runOnAnimationEnd(animator, new Runnable() {
            @Override
            public void run() {
                list_loader2.setVisibility(View.INVISIBLE);
            }
        });
    }

    // Uses withEndAction where available, otherwise falls back to an animator listener
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void runOnAnimationEnd(ViewPropertyAnimator animator, final Runnable runnable) {
        // Both branches run the runnable once the animation ends.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)) {
            animator.withEndAction(runnable);
        } else {
            // setListener replaces any listener already set on this view's animator.
            animator.setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    runnable.run();
                }
            });
        }
    }
}
