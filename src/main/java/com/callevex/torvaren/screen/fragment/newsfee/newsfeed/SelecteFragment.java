/*
 * Composes and sends a news-feed post, or a comment on an existing post, with an optional image,
 * video or YouTube link attached. The "nf_or_comment" argument picks the mode. The mode decides
 * which strip is visible, how the JSON body is built and which URL receives it. Pickers and
 * external camera, gallery and crop activities report back through onActivityResult, which sets
 * filePath and isImage. Sending an attachment first uploads the file as a multipart POST in
 * UploadFileToServer, then posts the JSON with the returned filename through HTTPAsyncTask. The
 * reply comes back to onResult or onError, and TYPE_OF_STRING carries the chosen attachment kind
 * between all these steps.
 */
package com.callevex.torvaren.screen.fragment.newsfee.newsfeed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.torvaren.apps.R;
import com.shamanland.fonticon.FontIconDrawable;
import com.shamanland.fonticon.FontIconView;
import com.callevex.torvaren.httputils.CallBack;
import com.callevex.torvaren.httputils.HTTPAsyncTask;
import com.callevex.torvaren.httputils.HTTPConstantUtil;
import com.callevex.torvaren.httputils.HttpUtility;
import com.callevex.torvaren.image.croper.ImageCropActivity;
import com.callevex.torvaren.image.croper.PicModeSelectDialogFragment;
import com.callevex.torvaren.image.croper.VideoModeSelectDialogFragment;
import com.callevex.torvaren.screen.activity.NavigationDrawerActivity;
import com.callevex.torvaren.screendesing.NewsFeedActivity;
import com.callevex.torvaren.url.Url;
import com.callevex.torvaren.util.DialogBoxUtil;
import com.callevex.torvaren.util.HideKeyBoardUtil;
import com.callevex.torvaren.util.WellnessPrefrences;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing CallBack lets HTTPAsyncTask deliver results here. The two listener interfaces
 * receive the choice made in the image and video source pickers.
 */
public class SelecteFragment extends DialogFragment implements CallBack,
		PicModeSelectDialogFragment.IPicModeSelectListener,
		VideoModeSelectDialogFragment.IVideoModeSelectListener {
	/**
	 * Request codes for startActivityForResult. Each one is routed to its own branch in
	 * onActivityResult, so the values must stay distinct from one another and from
	 * REQUEST_CODE_UPDATE_PIC.
	 */
	private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
	private static final int CAMERA_CAPTURE_VIDEO_REQUEST_CODE = 200;
	private static final int CAMERA_CROP_IMAGE_REQUEST_CODE = 500;
	private static final int CAMERA_GALLARY_IMAGE_REQUEST_CODE = 300;
	private static final int CAMERA_GALLARY_VEDIO_REQUEST_CODE = 400;
	/**
	 * The media type selects the "IMG_" .jpg or "VID_" .mp4 naming in getOutputMediaFile; any
	 * other value makes it return null.
	 */
	public static final int MEDIA_TYPE_IMAGE = 1;
	public static final int MEDIA_TYPE_VIDEO = 2;
	/**
	 * Request code for ImageCropActivity. Its result carries "image-path" or "error_msg".
	 */
	public static final int REQUEST_CODE_UPDATE_PIC = 0x1;
	private static final String TAG = SelecteFragment.class.getSimpleName();
	private Button btnCancel;
	private Button btnCapturePicture, btnRecordVideo, btnUpload;
	private Button btngalpic;
	private Button btngalvid;
	private ImageView btnPicture;
	private ImageView btnVideo;
	private ImageView btnyoutubevideo;
	private Button btnyoutube_link;
	private RelativeLayout comment_hiding_unhide_view;
	/**
	 * Read from the "nfId" argument. It is sent only in comment mode, nested under "newsFeeds".
	 */
	String newsFeedId;
	/**
	 * "nf" means news-feed mode and any other value means comment mode. If the argument cannot be
	 * read, onCreateDialog falls back to "nf".
	 */
	String nf_or_comment;
	/**
	 * The target fragment. Only comment mode calls it, once a post succeeds.
	 */
	private GetdataFromDialogFragment callback;
	public static String tag = SelecteFragment.class.getSimpleName();
	/**
	 * A static blocking progress dialog, shared by the static showpDialog and hidepDialog helpers
	 * and rebuilt each time onCreateDialog runs.
	 */
	public static ProgressDialog pDialog;
	private EditText et_youtubelink;
	private TextView share_with;
	private RelativeLayout spinner_strip_hiding_unhide;
	public final static String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
	private ImageView imgPreview;
	/**
	 * Three states. null means no attachment has been accepted (initially, or after previewMedia
	 * rejects a file for size); true means an image and false means a video.
	 */
	public Boolean isImage;

	/**
	 * The camera output target, crop destination or picked video Uri. It is saved under "file_uri"
	 * so it survives recreation while an external activity is open.
	 */
	private Uri fileUri;
	private TextView file_size_textview;
	EditText et_post_mst_et;
	private ProgressBar progressBar;
	/**
	 * Local path of the attachment that UploadFileToServer sends. It is set by previewMedia or
	 * showCroppedImage.
	 */
	private String filePath = null;
	/**
	 * Attachment kind: "text", "Image"/"image", "Video"/"video" or "youTube". Every check compares
	 * it case-insensitively.
	 */
	private String TYPE_OF_STRING = "text";
	private TextView txtPercentage;
	/**
	 * Static privacy value sent as "shareWith". It always holds an entry of
	 * securty_type_string_array, taken by spinner position.
	 */
	public static String TYPE_OF_SECURITY = "Public";
	/**
	 * Full multipart length, set just before the request executes. It is the divisor for upload
	 * progress.
	 */
	long totalSize = 0;
	WellnessPrefrences wellnessprefre;
	TextView tv_message;
	private VideoView vidPreview;
	/**
	 * Static post text, copied from the edit text whenever a picker opens or send is pressed.
	 * responsObjectAfterComment keeps the raw body of the last successful reply.
	 */
	public static String message, responsObjectAfterComment;
	/**
	 * Rebuilt empty before text and link posts. onResult reuses it to pass the reply to showAlert.
	 */
	Map<String, String> map = null;
	Spinner securty_type_array;
	/**
	 * Parallel arrays indexed by spinner position. The spinner shows the second array but sends
	 * the first: position 1 shows "Only me" and sends "Private".
	 */
	String[] securty_type_string_array = { "Public", "Private", "Friends" };
	String[] securty_type_string_array_for_sending = { "Everyone",
			"Only me", "Friends" };
	int[] drwable = { R.drawable.ic_language_black_36dp,
			R.drawable.ic_lock_outline_black_36dp,
			R.drawable.ic_person_outline_black_36dp };

	/**
	 * Font-icon string resources, one per spinner position in the same order as the labels.
	 */
	private int Newsfeedprivatcy_spinner_icon_array[] = { R.string.icon_globe,
			R.string.icon_lock, R.string.icon_multipleuser };
	Dialog dialog;
	View v;
	LinearLayout select_fragment_linearlayout;
	FontIconView send_attachemnt_ofnf;
	ProgressBar progressbar_for_attachment_btn;

	/**
	 * Receives the raw server reply after a comment is posted successfully.
	 */
	public interface GetdataFromDialogFragment {

		void onSucessOfPostRequest(String loginRespons);
	}

	/**
	 * Restores fileUri before any activity result arrives and resolves the callback from the
	 * target fragment.
	 */
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The camera or gallery app can cause this fragment to be recreated, and fileUri would
		// otherwise be lost.
		if (savedInstanceState != null) {
			fileUri = savedInstanceState.getParcelable("file_uri");
		}
		try {
			Log.d(TAG, "Checking here target fragment." + getTargetFragment());
			// A target that does not implement the interface is rethrown as ClassCastException. A
			// null target passes the cast and leaves callback null.
			callback = (GetdataFromDialogFragment) getTargetFragment();
		} catch (Exception e) {
			throw new ClassCastException(
					"Calling Fragment must implement GetdataFromDialogFragment");
		}
	}

	/**
	 * Builds the dialog: it inflates the layout, binds views, wires the send, picker and link
	 * buttons, fills the privacy spinner and applies the mode from the arguments.
	 */
	@SuppressLint("NewApi")
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(
				getActivity());
		setStyle(DialogFragment.STYLE_NO_FRAME,
				android.R.style.Theme_Translucent);
		// Inflated with the shared activity object's inflater rather than one taken from this
		// fragment.
		View v = NavigationDrawerActivity.NavigationDrawerActivity_Object
		.getLayoutInflater()
                .inflate(R.layout.news_feed_new_message, null);
		builder.setView(v);

		// Any exception here is ignored, such as when no dialog has been created yet.
		try {
			getDialog().setCanceledOnTouchOutside(true);
		} catch (Exception e) {

		}

		Bundle b = getArguments();
		wellnessprefre = new WellnessPrefrences(
				(Activity) NavigationDrawerActivity.NavigationDrawerActivity_Object);
		// Not cancelable, so the user cannot dismiss it while a request or upload is running.
		pDialog = new ProgressDialog(
				(Activity) NavigationDrawerActivity.NavigationDrawerActivity_Object);
		pDialog.setMessage(Html
				.fromHtml("<b><font face='serif'>Please wait...</font></b>"));
		pDialog.setCancelable(false);

		spinner_strip_hiding_unhide = (RelativeLayout) v
				.findViewById(R.id.spinner_strip_hiding_unhide);
		comment_hiding_unhide_view = (RelativeLayout) v
				.findViewById(R.id.comment_hiding_unhide_view);

		txtPercentage = (TextView) v.findViewById(R.id.txtPercentage);
		progressBar = (ProgressBar) v.findViewById(R.id.progressBar);
		imgPreview = (ImageView) v.findViewById(R.id.imgPreview);
		vidPreview = (VideoView) v.findViewById(R.id.videoPreview);
		tv_message = (TextView) v.findViewById(R.id.tv_message);
		et_youtubelink = (EditText) v.findViewById(R.id.et_youtubelink);
		file_size_textview = (TextView) v.findViewById(R.id.size_of_file);
		et_post_mst_et = (EditText) v.findViewById(R.id.post_message_edit_text);
		select_fragment_linearlayout = (LinearLayout)
				v.findViewById(R.id.select_fragment_linearlayout);
		send_attachemnt_ofnf = (com.shamanland.fonticon.FontIconView)
				v.findViewById(R.id.send_attachemnt_ofnf);

		progressbar_for_attachment_btn = (ProgressBar)
				v.findViewById(R.id.progressbar_for_attachment_btn);
		// The send icon and the small progress bar swap places. Every early-return path and every
		// result callback swaps them back.
		send_attachemnt_ofnf.setVisibility(View.VISIBLE);
		progressbar_for_attachment_btn.setVisibility(View.INVISIBLE);
		// Send button: reads the privacy choice, then branches on TYPE_OF_STRING to post text,
		// validate a link or upload a file.
		send_attachemnt_ofnf.setOnClickListener(new View.OnClickListener() {


			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {

				// The second assignment is the one that counts. Choosing "Everyone" (position 0)
				// stores "Public".
				TYPE_OF_SECURITY = securty_type_array.getSelectedItem()
						.toString();
				TYPE_OF_SECURITY = securty_type_string_array[securty_type_array
						.getSelectedItemPosition()];
				Log.i(TAG,
						"Checking type of string " + TYPE_OF_STRING);


				message = et_post_mst_et.getText().toString();
				send_attachemnt_ofnf.setVisibility(View.GONE);
				progressbar_for_attachment_btn.setVisibility(View.VISIBLE);
				// Image branch. An attachment is uploaded only if isImage is set; otherwise the
				// post degrades to plain text.
				if (TYPE_OF_STRING.equalsIgnoreCase("image")) {

					showpDialog();
					Log.d(TAG, "Checking here null pointer exception for isimage.."
							+ isImage);
					// isImage null means no image was accepted, for example after previewMedia
					// rejected one over 4 MB. The post is sent as text and needs a message.
					if (isImage == null) {
						TYPE_OF_STRING = "text";

						Log.d(TAG, "Posting text in server...");

						map = new HashMap<String, String>();
						message = et_post_mst_et.getText().toString();

						Log.d(TAG,
								"Checking.here...your are going for message..."
										+ message);
						// An empty message aborts: the UI is restored, the screen marker reset, a
						// toast shown and no request is made.
						if (message.equals("") || message == "") {

							hidepDialog();
							send_attachemnt_ofnf.setVisibility(View.VISIBLE);
							progressbar_for_attachment_btn.setVisibility(View.GONE);
							// CURRENT_SCREEN is set by mode before returning. onResult and
							// showAlert read it to decide on the callback and navigation.
							if (nf_or_comment.equals("nf")) {
								NavigationDrawerActivity.CURRENT_SCREEN = "NEWSFEED_SCREEN";
							} else {
								NavigationDrawerActivity.CURRENT_SCREEN = "COMMENT_LIKE_SCREEN";
							}
							Toast.makeText(
									(Activity) NavigationDrawerActivity.NavigationDrawerActivity_Object,
									"Please type message for post",
									100).show();
							return;
						}

						if (nf_or_comment.equals("nf")) {
							NavigationDrawerActivity.CURRENT_SCREEN = "NEWSFEED_SCREEN";
						} else {
							NavigationDrawerActivity.CURRENT_SCREEN = "COMMENT_LIKE_SCREEN";
						}
						// The map is empty because, with TYPE_OF_STRING now "text", the JSON
						// builders only read message and TYPE_OF_SECURITY.
						CommenForFeedAndComment(HTTPConstantUtil.REQUEST_INDEX_ONE, map);

					} else {
						// The upload runs first. Its onPostExecute then makes the JSON post, using
						// the filename the server returned.
						new UploadFileToServer(isImage).execute();
					}

				} else if (TYPE_OF_STRING.equalsIgnoreCase("video")) {

					showpDialog();
					Log.i(TAG, "Checking here uploadFragment..."
							+ TYPE_OF_STRING);
					if (isImage == null) {
						TYPE_OF_STRING = "text";

						Log.d(TAG, "Posting text in server...");

						map = new HashMap<String, String>();
						message = et_post_mst_et.getText().toString();

						Log.d(TAG,
								"Checking.here...your are going for message..."
										+ message);
						if (message.equals("") || message == "") {

							hidepDialog();
							send_attachemnt_ofnf.setVisibility(View.VISIBLE);
							progressbar_for_attachment_btn.setVisibility(View.GONE);
							if (nf_or_comment.equals("nf")) {
								NavigationDrawerActivity.CURRENT_SCREEN = "NEWSFEED_SCREEN";
							} else {
								NavigationDrawerActivity.CURRENT_SCREEN = "COMMENT_LIKE_SCREEN";
							}
							Toast.makeText(
									(Activity) NavigationDrawerActivity.NavigationDrawerActivity_Object,
									"Please type message for post",
									100).show();
							return;
						}

						if (nf_or_comment.equals("nf")) {
							NavigationDrawerActivity.CURRENT_SCREEN = "NEWSFEED_SCREEN";
						} else {
							NavigationDrawerActivity.CURRENT_SCREEN = "COMMENT_LIKE_SCREEN";
						}
						CommenForFeedAndComment(HTTPConstantUtil.REQUEST_INDEX_ONE, map);

					} else {
						new UploadFileToServer(isImage).execute();
					}

				} else if (TYPE_OF_STRING.equalsIgnoreCase("youTube")) {

					// Link branch. The field must be non-empty and must contain a match for the
					// pattern below.
					showpDialog();
					String youtubeUrl = null;
					String temp = null;
					youtubeUrl = et_youtubelink.getText().toString();
					if (youtubeUrl.equals("") || youtubeUrl.length() == 0) {

						hidepDialog();
						send_attachemnt_ofnf.setVisibility(View.VISIBLE);
						progressbar_for_attachment_btn.setVisibility(View.GONE);
						if (nf_or_comment.equals("nf")) {
							NavigationDrawerActivity.CURRENT_SCREEN = "NEWSFEED_SCREEN";
						} else {
							NavigationDrawerActivity.CURRENT_SCREEN = "COMMENT_LIKE_SCREEN";
						}
						Toast.makeText(
								(Activity) NavigationDrawerActivity.NavigationDrawerActivity_Object,
								"Please enter valid youtube link",
								100).show();
						return;
					}
					String pattern = "https?:\\/\\/(?:[0-9A-Z-]+\\.)?(?:youtu\\.be\\/|youtube\\.com\\S*[^\\w\\-\\s])([\\w\\-]{11})(?=[^\\w\\-]|$)(?![?=&+%\\w]*(?:['\"][^<>]*>|<\\/a>))[?=&+%\\w]*";

					Pattern compiledPattern = Pattern.compile(pattern,
							Pattern.CASE_INSENSITIVE);
					Matcher matcher = compiledPattern.matcher(youtubeUrl);

					// temp ends up holding the last match. Only whether anything matched is used;
					// the field text is what gets sent.
					while (matcher.find()) {
						System.out.println("%%%%%%%%%%%%%%%$$$$$$$ "
								+ matcher.group());
						temp = matcher.group();
					}
					if (temp == null) {

						hidepDialog();
						send_attachemnt_ofnf.setVisibility(View.VISIBLE);
						progressbar_for_attachment_btn.setVisibility(View.GONE);
						if (nf_or_comment.equals("nf")) {
							NavigationDrawerActivity.CURRENT_SCREEN = "NEWSFEED_SCREEN";
						} else {
							NavigationDrawerActivity.CURRENT_SCREEN = "COMMENT_LIKE_SCREEN";
						}
						Toast.makeText(
								(Activity) NavigationDrawerActivity.NavigationDrawerActivity_Object,
								"Please enter valid youtube link",
								100).show();
						return;
					}
					// Empty map, because both JSON builders read the link straight from
					// et_youtubelink.
					map = new HashMap<String, String>();
					if (nf_or_comment.equals("nf")) {
						NavigationDrawerActivity.CURRENT_SCREEN = "NEWSFEED_SCREEN";
					} else {
						NavigationDrawerActivity.CURRENT_SCREEN = "COMMENT_LIKE_SCREEN";
					}
					CommenForFeedAndComment(HTTPConstantUtil.REQUEST_INDEX_ONE, map);

				} else if (TYPE_OF_STRING.equalsIgnoreCase("text")) {

					Log.d(TAG, "Posting text in server...");

					map = new HashMap<String, String>();
					message = et_post_mst_et.getText().toString();

					Log.d(TAG, "Checking.here...your are going for message..."
							+ message);
					if (message.equals("") || message == "") {

						hidepDialog();
						send_attachemnt_ofnf.setVisibility(View.VISIBLE);
						progressbar_for_attachment_btn.setVisibility(View.GONE);
						if (nf_or_comment.equals("nf")) {
							NavigationDrawerActivity.CURRENT_SCREEN = "NEWSFEED_SCREEN";
						} else {
							NavigationDrawerActivity.CURRENT_SCREEN = "COMMENT_LIKE_SCREEN";
						}
						Toast.makeText(
								(Activity) NavigationDrawerActivity.NavigationDrawerActivity_Object,
								"Please type message for post",
								100).show();
						return;
					}

					if (nf_or_comment.equals("nf")) {
						NavigationDrawerActivity.CURRENT_SCREEN = "NEWSFEED_SCREEN";
					} else {
						NavigationDrawerActivity.CURRENT_SCREEN = "COMMENT_LIKE_SCREEN";
					}
					CommenForFeedAndComment(HTTPConstantUtil.REQUEST_INDEX_ONE, map);
				}

			}
		});
		// Touching the root hides the keyboard. Returning false lets the touch still reach child
		// views.
		select_fragment_linearlayout.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				HideKeyBoardUtil.hideSoftKeyboard((Activity) NavigationDrawerActivity.NavigationDrawerActivity_Object);
				return false;
			}
		});
		// Every call inflates a new row and ignores convertView. The label comes from the display
		// array and the icon from the icon array at the same position.
		ArrayAdapter<String> securty_type_array_adapter = new ArrayAdapter<String>(
				(Activity) NavigationDrawerActivity.NavigationDrawerActivity_Object,
				R.layout.select_fragment_spiner_row,
				R.id.selectfragmet_spinner_row_tv,
				securty_type_string_array_for_sending) {

			@Override
			public View getDropDownView(int position, View convertView,
					ViewGroup parent) {

				View inflater = View.inflate(
						NavigationDrawerActivity.NavigationDrawerActivity_Object,
						R.layout.select_fragment_spiner_row, null);

				TextView tv = (TextView) inflater
						.findViewById(R.id.selectfragmet_spinner_row_tv);

				tv.setText(securty_type_string_array_for_sending[position]);

				FontIconView iv = (FontIconView) inflater
						.findViewById(R.id.selectfragmet_spinner_row_iv);
				tv.setText(securty_type_string_array_for_sending[position]);
				// FontIconView takes a string resource here, which renders as the icon glyph for
				// that privacy level.
				iv.setText(Newsfeedprivatcy_spinner_icon_array[position]);
				return inflater;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View inflater = View.inflate(
						NavigationDrawerActivity.NavigationDrawerActivity_Object,
						R.layout.select_fragment_spiner_row, null);

				TextView tv = (TextView) inflater
						.findViewById(R.id.selectfragmet_spinner_row_tv);

				tv.setText(securty_type_string_array_for_sending[position]);
				FontIconView iv = (FontIconView) inflater
						.findViewById(R.id.selectfragmet_spinner_row_iv);
				tv.setText(securty_type_string_array_for_sending[position]);
				iv.setText(Newsfeedprivatcy_spinner_icon_array[position]);
				return inflater;
			}

		};

		securty_type_array = (Spinner) v.findViewById(R.id.securty_type_array);
		securty_type_array.setAdapter(securty_type_array_adapter);


		// A missing arguments Bundle makes getString throw; the exception is caught and newsFeedId
		// stays null.
		try {
			newsFeedId = b.getString("nfId");

		} catch (Exception e) {
			e.printStackTrace();
		}

		// News-feed mode shows the privacy strip and hides the comment view; comment mode does the
		// reverse. A null mode throws on equals and lands in the catch.
		try {
			nf_or_comment = b.getString("nf_or_comment");

			Log.d(TAG, "Chehhhhhhhhhhhhhhhhhhhhhhhh here..what is comming..."
					+ nf_or_comment);
			if (nf_or_comment.equals("nf")) {
				spinner_strip_hiding_unhide.setVisibility(View.VISIBLE);
				comment_hiding_unhide_view.setVisibility(View.GONE);
				NavigationDrawerActivity.CURRENT_SCREEN = "NEWSFEED_SCREEN";
			} else {
				spinner_strip_hiding_unhide.setVisibility(View.GONE);
				comment_hiding_unhide_view.setVisibility(View.VISIBLE);
				NavigationDrawerActivity.CURRENT_SCREEN = "COMMENT_LIKE_SCREEN";
			}

		} catch (Exception e) {
			e.printStackTrace();
			// Falls back to news-feed layout, but CURRENT_SCREEN is left unchanged.
			nf_or_comment = "nf";
			if (nf_or_comment.equals("nf")) {
				spinner_strip_hiding_unhide.setVisibility(View.VISIBLE);
				comment_hiding_unhide_view.setVisibility(View.GONE);
			} else {
				spinner_strip_hiding_unhide.setVisibility(View.GONE);
				comment_hiding_unhide_view.setVisibility(View.VISIBLE);
			}
		}

		btnPicture = (ImageView) v.findViewById(R.id.btnPicture);
		// setBackground exists from API 16, so older versions use setBackgroundDrawable with the
		// same font-icon drawable.
		int sdk = Build.VERSION.SDK_INT;
		if (sdk < 16)
			btnPicture.setBackgroundDrawable(FontIconDrawable
					.inflate(
							(Activity) NavigationDrawerActivity.NavigationDrawerActivity_Object,
							R.xml.icon_bcemere));
		else {
			btnPicture.setBackground(FontIconDrawable
					.inflate(
							(Activity) NavigationDrawerActivity.NavigationDrawerActivity_Object,
							R.xml.icon_bcemere));

		}

		btnVideo = (ImageView) v.findViewById(R.id.btnVideo);
		if (sdk < 16)
			btnVideo.setBackgroundDrawable(FontIconDrawable
					.inflate(
							(Activity) NavigationDrawerActivity.NavigationDrawerActivity_Object,
							R.xml.icon_wsvcamer));
		else {
			btnVideo.setBackground(FontIconDrawable
					.inflate(
							(Activity) NavigationDrawerActivity.NavigationDrawerActivity_Object,
							R.xml.icon_wsvcamer));

		}

		btnyoutubevideo = (ImageView) v.findViewById(R.id.btnyoutubevideo);
		if (sdk < 16)
			btnyoutubevideo.setBackgroundDrawable(FontIconDrawable
					.inflate(
							(Activity) NavigationDrawerActivity.NavigationDrawerActivity_Object,
							R.xml.icon_wsyoutube));

		else {
			btnyoutubevideo.setBackground(FontIconDrawable
					.inflate(
							(Activity) NavigationDrawerActivity.NavigationDrawerActivity_Object,
							R.xml.icon_wsyoutube));

		}

		// Opens the image source picker. The choice returns through onPicModeSelected.
		btnPicture.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showAddProfilePicDialog();
			}
		});

		// Opens the video source picker. The choice returns through onVideoModeSelected.
		btnVideo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showAddVideioDialog();
			}
		});

		// Toggles the link field. Showing it sets the type to "youTube" and hiding it sets "text".
		// Either way a previously picked file will not be uploaded, because the type no longer
		// says image or video.
		btnyoutubevideo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				imgPreview.setVisibility(View.GONE);

				vidPreview.setVisibility(View.GONE);

				if (et_youtubelink.getVisibility() == View.VISIBLE) {
					file_size_textview.setVisibility(View.GONE);
					et_youtubelink.setVisibility(View.GONE);
					TYPE_OF_STRING = "text";

				} else {
					file_size_textview.setVisibility(View.GONE);
					et_youtubelink.setVisibility(View.VISIBLE);
					TYPE_OF_STRING = "youTube";
				}

				// Captures the current text and privacy choice at toggle time. The send paths read
				// both again anyway.
				message = et_post_mst_et.getText().toString();
				TYPE_OF_SECURITY = securty_type_array.getSelectedItem()
						.toString();
				TYPE_OF_SECURITY = securty_type_string_array[securty_type_array
						.getSelectedItemPosition()];
			}
		});

		return builder.create();
	}

	/**
	 * Adds the send action to the toolbar menu with a font-icon drawable.
	 */
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.newsfeed_menuoption, menu);
		menu.findItem(R.id.send_icon).setVisible(true);
		super.onCreateOptionsMenu(menu, inflater);

		MenuItem mi = menu.findItem(R.id.send_icon);
		mi.setIcon(FontIconDrawable.inflate(
				(Activity) NavigationDrawerActivity.NavigationDrawerActivity_Object,
				R.xml.icon_wsend));

	}

	/**
	 * Menu send: mirrors the send button. The image and video branches here upload directly
	 * without the isImage fallback to text, and do not swap the send icon for the progress bar.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.send_icon:

			TYPE_OF_SECURITY = securty_type_array.getSelectedItem().toString();
			TYPE_OF_SECURITY = securty_type_string_array[securty_type_array
					.getSelectedItemPosition()];
			Log.i(TAG, "Checking type of string " + TYPE_OF_STRING);

			// Shown before branching, so every early return below must hide it again.
			showpDialog();

			if (TYPE_OF_STRING.equalsIgnoreCase("image")) {
				new UploadFileToServer(isImage).execute();
			} else if (TYPE_OF_STRING.equalsIgnoreCase("video")) {
				Log.i(TAG, "Checking here uploadFragment..." + TYPE_OF_STRING);
				new UploadFileToServer(isImage).execute();
			} else if (TYPE_OF_STRING.equalsIgnoreCase("youTube")) {
				String youtubeUrl = null;
				String temp = null;
				youtubeUrl = et_youtubelink.getText().toString();
				if (youtubeUrl.equals("") || youtubeUrl.length() == 0) {

					hidepDialog();
					send_attachemnt_ofnf.setVisibility(View.VISIBLE);
					progressbar_for_attachment_btn.setVisibility(View.GONE);
					if (nf_or_comment.equals("nf")) {
						NavigationDrawerActivity.CURRENT_SCREEN = "NEWSFEED_SCREEN";
					} else {
						NavigationDrawerActivity.CURRENT_SCREEN = "COMMENT_LIKE_SCREEN";
					}
					Toast.makeText(
							(Activity) NavigationDrawerActivity.NavigationDrawerActivity_Object,
							"Please enter valid youtube link",
							100).show();
					return true;
				}
				String pattern = "https?:\\/\\/(?:[0-9A-Z-]+\\.)?(?:youtu\\.be\\/|youtube\\.com\\S*[^\\w\\-\\s])([\\w\\-]{11})(?=[^\\w\\-]|$)(?![?=&+%\\w]*(?:['\"][^<>]*>|<\\/a>))[?=&+%\\w]*";

				Pattern compiledPattern = Pattern.compile(pattern,
						Pattern.CASE_INSENSITIVE);
				Matcher matcher = compiledPattern.matcher(youtubeUrl);

				while (matcher.find()) {
					System.out.println("%%%%%%%%%%%%%%%$$$$$$$ "
							+ matcher.group());
					temp = matcher.group();
				}
				if (temp == null) {
					hidepDialog();
					send_attachemnt_ofnf.setVisibility(View.VISIBLE);
					progressbar_for_attachment_btn.setVisibility(View.GONE);
					if (nf_or_comment.equals("nf")) {
						NavigationDrawerActivity.CURRENT_SCREEN = "NEWSFEED_SCREEN";
					} else {
						NavigationDrawerActivity.CURRENT_SCREEN = "COMMENT_LIKE_SCREEN";
					}
					Toast.makeText(
							(Activity) NavigationDrawerActivity.NavigationDrawerActivity_Object,
							"Please enter valid youtube link",
							100).show();
					return true;
				}
				map = new HashMap<String, String>();
				if (nf_or_comment.equals("nf")) {
					NavigationDrawerActivity.CURRENT_SCREEN = "NEWSFEED_SCREEN";
				} else {
					NavigationDrawerActivity.CURRENT_SCREEN = "COMMENT_LIKE_SCREEN";
				}
				CommenForFeedAndComment(HTTPConstantUtil.REQUEST_INDEX_ONE, map);

			} else if (TYPE_OF_STRING.equalsIgnoreCase("text")) {

				Log.d(tag, "Posting text in server...");

				map = new HashMap<String, String>();
				message = et_post_mst_et.getText().toString();

				Log.d(tag, "Checking.here...your are going for message..."
						+ message);
				if (message.equals("") || message == "") {

					hidepDialog();
					send_attachemnt_ofnf.setVisibility(View.VISIBLE);
					progressbar_for_attachment_btn.setVisibility(View.GONE);
					if (nf_or_comment.equals("nf")) {
						NavigationDrawerActivity.CURRENT_SCREEN = "NEWSFEED_SCREEN";
					} else {
						NavigationDrawerActivity.CURRENT_SCREEN = "COMMENT_LIKE_SCREEN";
					}
					Toast.makeText(
							(Activity) NavigationDrawerActivity.NavigationDrawerActivity_Object,
							"Please type message for post", 100)
							.show();
					return true;
				}

				if (nf_or_comment.equals("nf")) {
					NavigationDrawerActivity.CURRENT_SCREEN = "NEWSFEED_SCREEN";
				} else {
					NavigationDrawerActivity.CURRENT_SCREEN = "COMMENT_LIKE_SCREEN";
				}
				CommenForFeedAndComment(HTTPConstantUtil.REQUEST_INDEX_ONE, map);
			}
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}

	}

	/**
	 * Stores the saved credentials as the auth string, builds the mode's JSON body and posts it
	 * asynchronously. requstIndex comes back to onResult or onError as request_index.
	 */
	public void CommenForFeedAndComment(int requstIndex, Map<String, String> result) {

		String usepwd = wellnessprefre.getWellness360_userpwd();
		String username = wellnessprefre.getWellness_me_data_username();
		Log.d(TAG, "Checking..here befor uplading..." + username);

		HttpUtility.setAuthString(username, usepwd);
		JSONObject jso = new JSONObject();
		// News-feed mode posts to FILE_UPLOAD_URL2n and comment mode to FILE_UPLOAD_URL3n, each
		// with a body from its own builder.
		if (nf_or_comment.equals("nf")) {

			jso = updatenewsfeed(jso, result);
			if (jso != null) {
				HTTPAsyncTask asyncTask = new HTTPAsyncTask(
						(Activity) NavigationDrawerActivity.NavigationDrawerActivity_Object,
						this, null, jso, HTTPConstantUtil.POST, 4, "", true);
				asyncTask.execute(Url.FILE_UPLOAD_URL2n, "" + requstIndex);
			}

		} else {
			jso = updateComment(jso, result);
			if (jso != null) {
				HTTPAsyncTask asyncTask = new HTTPAsyncTask(
						(Activity) NavigationDrawerActivity.NavigationDrawerActivity_Object,
						this, null, jso, HTTPConstantUtil.POST, 4, "", true);

				asyncTask.execute(Url.FILE_UPLOAD_URL3n, "" + requstIndex);
			}
		}
	}

	/**
	 * Comment body. shareImage and mediaType come from the upload result or the link field, and
	 * newsFeeds.newsFeedId links the comment to its post. No shareWith is sent.
	 */
	public JSONObject updateComment(JSONObject jso, Map<String, String> result) {

		Log.i(TAG, "Comming inside updateComment method...");

		try {

			if (TYPE_OF_STRING.equalsIgnoreCase("Image")) {

				jso.put("shareImage", result.get("filename"));

				// mediaType follows the upload's "isImage" string, not TYPE_OF_STRING. A map
				// holding "isImage"="false" and "filename"="x" yields shareImage "x" with
				// mediaType "Video".
				if (result.get("isImage").equals("true")) {
					jso.put("mediaType", "Image");
				} else {
					jso.put("mediaType", "Video");
				}

			} else if (TYPE_OF_STRING.equalsIgnoreCase("Video")) {
				jso.put("shareImage", result.get("filename"));
				if (result.get("isImage").equals("true")) {
					jso.put("mediaType", "Image");
				} else {
					jso.put("mediaType", "Video");
				}

			} else if (TYPE_OF_STRING.equalsIgnoreCase("Youtube")) {
				String et_youtubelink_str = et_youtubelink.getText().toString();
				// Only warns. The link, even empty, is still put into the body.
				if (et_youtubelink_str.equals("")) {
					Toast.makeText(
							(Activity) NavigationDrawerActivity.NavigationDrawerActivity_Object,
							"Please eneter an youtube link for sharing...",
							100).show();

				}
				jso.put("shareImage", et_youtubelink_str);
				jso.put("mediaType", "Youtube");
			} else if (TYPE_OF_STRING.equalsIgnoreCase("text")) {

				jso.put("message", message);
			}
			JSONObject newfFeedIdJSON = new JSONObject();

			Log.i(TAG, "Checking here newsFeedId:-" + newfFeedIdJSON
					+ " Checking here message " + message + " Checking here "
					+ "shareWith" + TYPE_OF_SECURITY + " checking newsfeedid"
					+ newsFeedId);

			newfFeedIdJSON.put("newsFeedId", newsFeedId);

			jso.put("newsFeeds", newfFeedIdJSON);
			// message is put after the branches, so it goes out for every type, possibly empty
			// alongside media.
			jso.put("message", message);
		} catch (JSONException e) {

			e.printStackTrace();
		}

		return jso;

	}

	/**
	 * News-feed body: the same attachment fields as updateComment, plus message and shareWith,
	 * with no post id.
	 */
	private JSONObject updatenewsfeed(JSONObject jso, Map<String, String> result) {
		Log.i(TAG, "Comming inside updatenewsfeed method..." + TYPE_OF_STRING
				+ ":" + TYPE_OF_SECURITY);

		try {

			if (TYPE_OF_STRING.equalsIgnoreCase("Image")) {

				jso.put("shareImage", result.get("filename"));

				if (result.get("isImage").equals("true")) {
					jso.put("mediaType", "Image");
				} else {
					jso.put("mediaType", "Video");
				}

			} else if (TYPE_OF_STRING.equalsIgnoreCase("Video")) {
				jso.put("shareImage", result.get("filename"));
				Log.d(tag, "Checking...here..." + result);
				if (result.get("isImage").equals("true")) {
					jso.put("mediaType", "Image");
				} else {
					jso.put("mediaType", "Video");
				}

			} else if (TYPE_OF_STRING.equalsIgnoreCase("Youtube")) {
				String et_youtubelink_str = et_youtubelink.getText().toString();
				Log.d(tag,
						"Checking.............here......youtube in newsfeed,,"
								+ et_youtubelink_str);
				if (et_youtubelink_str.equals("")) {

					Toast.makeText(
							(Activity) NavigationDrawerActivity.NavigationDrawerActivity_Object,
							"Please eneter an youtube link for sharing...",
							100).show();

				}
				jso.put("shareImage", et_youtubelink_str);
				jso.put("mediaType", "Youtube");
			} else if (TYPE_OF_STRING.equalsIgnoreCase("text")) {

				jso.put("message", message);
			}

			jso.put("message", message);
			Log.d(tag, "Checking.......here.....type of secureity"
					+ TYPE_OF_SECURITY);
			// TYPE_OF_SECURITY holds the stored value ("Public", "Private" or "Friends"), not the
			// label shown in the spinner.
			jso.put("shareWith", TYPE_OF_SECURITY);

		} catch (JSONException e) {

			e.printStackTrace();
		}

		return jso;

	}

	/**
	 * Reports whether the package manager lists a camera feature.
	 */
	private boolean isDeviceSupportCamera() {
		if (getActivity().getPackageManager().hasSystemFeature(
				PackageManager.FEATURE_CAMERA)) {
			// this device has a camera
			return true;
		} else {
			// no camera on this device
			return false;
		}
	}

	/*
	 * Opening the gallery to pick an image
	 */

	private void openGallaryforpic() {

		// Gallery image pick. fileUri is prepared as a fresh file because the crop step that
		// follows writes its output there.
		Intent intent = new Intent(Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

		fileUri = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
		try {
			HideKeyBoardUtil
					.hideSoftKeyboard((Activity) NavigationDrawerActivity.NavigationDrawerActivity_Object);
		} catch (Exception e) {
			Log.d(tag, "Exception in hiding keyboard", e);
		}
		try {
			HideKeyBoardUtil
					.hideSoftKeyboard((Activity) NavigationDrawerActivity.NavigationDrawerActivity_Object);
		} catch (Exception e) {
			Log.d(tag, "Exception in hiding keyboard", e);
		}

		startActivityForResult(intent, CAMERA_GALLARY_IMAGE_REQUEST_CODE);

	}

	/**
	 * Gallery video pick. onActivityResult stores the returned content Uri into fileUri.
	 */
	private void openGallaryforVedio() {

		Intent intent = new Intent(Intent.ACTION_PICK,
				MediaStore.Video.Media.EXTERNAL_CONTENT_URI);

		startActivityForResult(intent, CAMERA_GALLARY_VEDIO_REQUEST_CODE);

	}

	/*
	 * Capturing Camera Image will lauch camera app requrest image capture
	 */
	private void captureImage() {
		// The camera app writes the photo to fileUri, so the result branch reads that Uri rather
		// than the returned Intent.
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

		// start the image capture Intent

		fileUri = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);

		intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
		try {
			HideKeyBoardUtil
					.hideSoftKeyboard((Activity) NavigationDrawerActivity.NavigationDrawerActivity_Object);
		} catch (Exception e) {
			Log.d(tag, "Exception in hiding keyboard", e);
		}
		startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);

	}

	/*
	 * Recording video
	 */
	private void recordVideo() {
		// The recording goes to fileUri. Quality 1 requests high quality, per the MediaStore
		// extra.
		Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);

		fileUri = getOutputMediaFileUri(MEDIA_TYPE_VIDEO);

		// set video quality
		intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);

		// set the video file name
		intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
		try {
			HideKeyBoardUtil
					.hideSoftKeyboard((Activity) NavigationDrawerActivity.NavigationDrawerActivity_Object);
		} catch (Exception e) {
			Log.d(tag, "Exception in hiding keyboard", e);
		}
		// start the video capture Intent
		startActivityForResult(intent, CAMERA_CAPTURE_VIDEO_REQUEST_CODE);
	}

	/**
	 * Here we store the file url as it will be null after returning from camera
	 * app
	 */

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The key must match the one read back in onCreate.
		outState.putParcelable("file_uri", fileUri);
	}

	/**
	 * Receiving activity result method will be called after closing the camera
	 * */

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Camera photo: its file at fileUri is cropped, and the crop writes back to fileUri.
		if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
			if (resultCode == Activity.RESULT_OK) {
				Log.i(TAG, "What is comming..hear" + fileUri.getPath());
				String selectedImagePath = fileUri.getPath();
				Log.i(TAG, "Checking image path..." + selectedImagePath);

				cropCapturedImage(fileUri);

			}
		} else if (requestCode == CAMERA_CAPTURE_VIDEO_REQUEST_CODE) {
			if (resultCode == Activity.RESULT_OK) {

				// Recorded video: previewMedia resolves and size-checks the file at fileUri.
				previewMedia(false);
			}
		} else if (requestCode == CAMERA_GALLARY_IMAGE_REQUEST_CODE) {
			if (resultCode == Activity.RESULT_OK && requestCode == CAMERA_GALLARY_IMAGE_REQUEST_CODE) {
				if (resultCode == Activity.RESULT_OK) {
					if (requestCode == CAMERA_GALLARY_IMAGE_REQUEST_CODE) {
						// The picked image's Uri is the crop source. The output goes to the
						// fileUri set in openGallaryforpic.
						Uri selectedImagePath = data.getData();
						Log.i(TAG, "Checking image path..." + selectedImagePath);

						cropCapturedImage(selectedImagePath);
					}
				}
			}
		} else if (requestCode == CAMERA_CROP_IMAGE_REQUEST_CODE) {
			if (resultCode == Activity.RESULT_OK) {
				try {
					Log.i(TAG,
							"image cropping in android CAMERA_CROP_IMAGE_REQUEST_CODE");
					// previewMedia(true) reads the cropped file at fileUri. Any failure is ignored
					// and leaves isImage unchanged.
					previewMedia(true);
				} catch (Exception e) {

				}

			}

		} else if (requestCode == CAMERA_GALLARY_VEDIO_REQUEST_CODE) {
			if (resultCode == Activity.RESULT_OK
					&& requestCode == CAMERA_GALLARY_VEDIO_REQUEST_CODE) {
				if (resultCode == Activity.RESULT_OK) {
					if (requestCode == CAMERA_GALLARY_VEDIO_REQUEST_CODE) {
						Uri selectedImagePath = data.getData();
						Log.i(TAG, "Checking image path..." + selectedImagePath);
						// fileUri becomes the content Uri, so previewMedia resolves it through the
						// media store DATA column.
						fileUri = selectedImagePath;
						previewMedia(false);
					}
				}
			}
		} else if (requestCode == REQUEST_CODE_UPDATE_PIC) {
			if (resultCode == Activity.RESULT_OK) {

				// ImageCropActivity returns a file path, which becomes the attachment with no size
				// check.
				String imagePath = data.getStringExtra("image-path");
				showCroppedImage(imagePath);
			} else {
				// A cancel drops back to a text post; isImage and filePath keep any earlier
				// values.
				if (resultCode == Activity.RESULT_CANCELED) {
					TYPE_OF_STRING = "text";
					Log.d(TAG, "User Canceling selecting picture uploading..."
							+ TYPE_OF_STRING);
					return;
				}

				// failed to crop image
				String errorMsg = data.getStringExtra("error_msg");
				Toast.makeText(
						(Activity) NavigationDrawerActivity.NavigationDrawerActivity_Object,
						errorMsg, Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Accepts the cropped file as the image attachment and decodes it at full size for the
	 * preview.
	 */
	private void showCroppedImage(String mImagePath) {
		isImage = true;
		filePath = mImagePath;

		imgPreview.setVisibility(View.VISIBLE);

		if (mImagePath != null) {
			Bitmap myBitmap = BitmapFactory.decodeFile(mImagePath);
			imgPreview.setImageBitmap(myBitmap);

		}

	}

	/**
	 * showAddVideioDialog-onClick, Apperas Add vedio dialog
	 */
	private void showAddVideioDialog() {

		// Shown through the activity's framework FragmentManager, not the support one, under the
		// "videoModeSelector" tag.
		VideoModeSelectDialogFragment dialogFragment = new VideoModeSelectDialogFragment();
		dialogFragment.setiPicModeSelectListener(this);
		FragmentManager fm = NavigationDrawerActivity.NavigationDrawerActivity_Object
				.getFragmentManager();
		dialogFragment.show(fm, "videoModeSelector");
	}

	/**
	 * showAddProfilePicDialog-onClick,Apperas Add image dialog
	 */
	private void showAddProfilePicDialog() {

		// Shown through the framework FragmentManager under the "picModeSelector" tag.
		PicModeSelectDialogFragment dialogFragment = new PicModeSelectDialogFragment();
		dialogFragment.setiPicModeSelectListener(this);
		FragmentManager fm = NavigationDrawerActivity.NavigationDrawerActivity_Object
				.getFragmentManager();
		dialogFragment.show(fm, "picModeSelector");

	}

	/**
	 * actionProfilePic-based on user choice from dialog, it will execute,
	 * action.
	 * 
	 * @param action
	 *            - Gallary/camera
	 */
	private void actionProfilePic(String action) {
		// Snapshots the text and marks the type as Image before handing off to ImageCropActivity.
		// The result returns under REQUEST_CODE_UPDATE_PIC.
		message = et_post_mst_et.getText().toString();
		TYPE_OF_STRING = "Image";

		Intent intent = new Intent(
				(Activity) NavigationDrawerActivity.NavigationDrawerActivity_Object,
				ImageCropActivity.class);
		intent.putExtra("ACTION", action);
		startActivityForResult(intent, REQUEST_CODE_UPDATE_PIC);

	}

	/**
	 * onVideoModeSelected-based on user choice from dialog, picks a video from
	 * the gallery or records a new one.
	 * 
	 * @param mode
	 *            - selected video mode
	 */

	@Override
	public void onVideoModeSelected(String mode) {
		// Only the exact "Video From Gallary" label (ignoring case) opens the gallery; any other
		// mode records a new video.
		if (mode.equalsIgnoreCase("Video From Gallary")) {

			message = et_post_mst_et.getText().toString();
			TYPE_OF_STRING = "Video";
			openGallaryforVedio();

		} else {
			message = et_post_mst_et.getText().toString();
			TYPE_OF_STRING = "Video";
			recordVideo();
		}

	}

	@Override
	public void onPicModeSelected(String mode) {
		// "Camera" maps to "action-camera" and every other mode to "action-gallery".
		actionProfilePic(mode.equalsIgnoreCase("Camera") ? "action-camera"
				: "action-gallery");

	}

	/*
	 * call custom_dialog
	 */

	public void show_custom_dialog_for_vedio() {

		// A plain Dialog offering the same two video sources as the picker fragment. Each button
		// snapshots the text and sets the type to Video.
		dialog = new Dialog(
				(Activity) NavigationDrawerActivity.NavigationDrawerActivity_Object);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.custom_dialog_vedio);
		dialog.setTitle("Video");

		TextView opengallary = (TextView) dialog
				.findViewById(R.id.vedio_from_gal);
		TextView record_vedio = (TextView) dialog
				.findViewById(R.id.vedio_from_capture);

		opengallary.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				message = et_post_mst_et.getText().toString();
				TYPE_OF_STRING = "Video";
				openGallaryforVedio();

			}
		});

		record_vedio.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				message = et_post_mst_et.getText().toString();
				TYPE_OF_STRING = "Video";
				recordVideo();

			}
		});
		dialog.show();

	}

	/*
	 * Croping image
	 */
	private void cropCapturedImage(Uri picUri) {
		// Asks the system crop activity for a 1:1, 256×256 crop of picUri. The result is written
		// to fileUri and handled under CAMERA_CROP_IMAGE_REQUEST_CODE.
		Log.i(TAG, "cropping image 0");

		Intent cropIntent = new Intent("com.android.camera.action.CROP");
		// indicate image type and Uri
		cropIntent.setDataAndType(picUri, "image/*");
		// set crop properties
		cropIntent.putExtra("output", fileUri);
		cropIntent.putExtra("crop", "true");
		// indicate aspect of desired crop
		cropIntent.putExtra("aspectX", 1);
		cropIntent.putExtra("aspectY", 1);
		// indicate output X and Y
		cropIntent.putExtra("outputX", 256);
		cropIntent.putExtra("outputY", 256);
		// retrieve data on return
		cropIntent.putExtra("return-data", true);

		try {
			HideKeyBoardUtil
					.hideSoftKeyboard((Activity) NavigationDrawerActivity.NavigationDrawerActivity_Object);
		} catch (Exception e) {
			Log.d(tag, "Exception in hiding keyboard", e);
		}

		// start the activity - we handle returning in onActivityResult
		startActivityForResult(cropIntent, CAMERA_CROP_IMAGE_REQUEST_CODE);

	}

	/*
	 * Display picture or video preview
	 */

	private void previewMedia(boolean isImage) {

		// Validates and shows the chosen file. Files of 4096 KB or more are rejected, which clears
		// isImage and filePath so a later send falls back to text.
		Log.d(tag,
				"Checking here..what is comming inside..previe method....isImage"
						+ isImage + " check fileUri " + fileUri);

		// Sets the field, which the send paths check, from the parameter of the same name.
		this.isImage = isImage;

		filePath = getRealPathFromURI(fileUri);

		File sourceFile;
		sourceFile = new File(getRealPathFromURI(fileUri));
		double kilobytes = 0;
		if (sourceFile != null) {

			// Bytes divided by 1024. For example, 5,000,000 bytes is about 4882.8 KB and is
			// rejected. A path that does not exist has length 0 and passes.
			kilobytes = sourceFile.length() / (1024.0);

		}

		Log.d(tag,
				"Checking here..what is comming inside..previe method....");
		imgPreview.setVisibility(View.GONE);

		vidPreview.setVisibility(View.GONE);
		if (kilobytes >= 4096.0) {

			Toast.makeText(
					(Activity) NavigationDrawerActivity.NavigationDrawerActivity_Object,
					"Please select pic or video less than 4mb", 100).show();
			this.isImage = null;
			filePath = null;
		} else {
			// Shows the size unrounded in KB, for example "2048.0kb".
			file_size_textview.setText(kilobytes + "kb");

			if (isImage) {
				imgPreview.setVisibility(View.VISIBLE);

				vidPreview.setVisibility(View.GONE);
				// bimatp factory
				BitmapFactory.Options options = new BitmapFactory.Options();

				// down sizing image as it throws OutOfMemory Exception for
				// larger
				// images
				options.inSampleSize = 8;

				final Bitmap bitmap = BitmapFactory.decodeFile(filePath,
						options);

				imgPreview.setImageBitmap(bitmap);
			} else {
				imgPreview.setVisibility(View.GONE);

				vidPreview.setVisibility(View.VISIBLE);
				// Video previews play from the resolved path straight away.
				vidPreview.setVideoPath(filePath);
				// start playing
				vidPreview.start();
			}

		}
	}

	/**
	 * Creating file uri to store image/video
	 */
	public Uri getOutputMediaFileUri(int type) {
		return Uri.fromFile(getOutputMediaFile(type));
	}

	/**
	 * Builds a timestamped path under the public Pictures directory. It returns null if the folder
	 * cannot be created or the type is neither image nor video.
	 */
	private static File getOutputMediaFile(int type) {

		// External sdcard location
		File mediaStorageDir = new File(
				Environment
						.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				"Android File Upload");

		// Create the storage directory if it does not exist
		if (!mediaStorageDir.exists()) {
			if (!mediaStorageDir.mkdirs()) {
				Log.d(TAG, "Oops! Failed create "
						+ "Android File Upload" + " directory");
				return null;
			}
		}

		// Create a media file name
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
				Locale.getDefault()).format(new Date());
		File mediaFile = null;
		if (type == MEDIA_TYPE_IMAGE) {
			mediaFile = new File(mediaStorageDir.getPath() + File.separator
					+ "IMG_" + timeStamp + ".jpg");
		} else if (type == MEDIA_TYPE_VIDEO) {
			mediaFile = new File(mediaStorageDir.getPath() + File.separator
					+ "VID_" + timeStamp + ".mp4");
		} else {
			return null;
		}

		return mediaFile;
	}

	/**
	 * Resolves a media store Uri to a file path through its DATA column. If the lookup throws for
	 * any reason, the Uri's own path is returned instead.
	 */
	public String getRealPathFromURI(Uri contentUri) {
		String res = null;
		try {
			String[] proj = { MediaStore.Images.Media.DATA };
			// managedQuery ties the cursor's lifecycle to the activity, so it is not closed here.
			Cursor cursor = getActivity().managedQuery(contentUri, proj, null,
					null, null);
			int column_index = cursor
					.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			cursor.moveToFirst();
			res = cursor.getString(column_index);
		} catch (Exception e) {
			String[] filePathColumn = new String[] { contentUri.getPath() };
			res = filePathColumn[0];
		}
		return res;
	}

	/**
	 * Uploading the file to server
	 * */
	private class UploadFileToServer extends AsyncTask<Void, Integer, Map> {

		/**
		 * Fixed at construction; it decides the multipart part name and the "isImage" flag in the
		 * result.
		 */
		Boolean isImage;

		public UploadFileToServer(boolean isImage) {

			this.isImage = isImage;

		}

		@Override
		protected void onPreExecute() {
			// setting progress bar to zero
			progressBar.setProgress(0);
			super.onPreExecute();
		}

		@Override
		protected void onProgressUpdate(Integer... progress) {
			// Making progress bar visible
			progressBar.setVisibility(View.VISIBLE);

			// updating progress bar value
			progressBar.setProgress(progress[0]);

			// updating percentage value
			txtPercentage.setText(String.valueOf(progress[0]) + "%");
		}

		@Override
		protected Map doInBackground(Void... params) {
			return uploadFile(isImage);
		}

		/**
		 * Runs on the background thread. It sends filePath as a multipart POST with Basic auth to
		 * FILE_UPLOAD_URLn and returns a map of filename, raw reply and image flag, or null on any
		 * failure.
		 */
		@SuppressWarnings("deprecation")
		private Map uploadFile(Boolean isImagevar) {

			Boolean isImageValue = isImagevar;
			String responseString = null;
			Map<String, String> map = null;

			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(Url.FILE_UPLOAD_URLn);

			try {
				AndroidMultiPartEntity entity = new AndroidMultiPartEntity(
						new AndroidMultiPartEntity.ProgressListener() {

							@Override
							public void transferred(long num) {
								float p = num / totalSize;
								Log.d(TAG,
										"Checking actuly what is going on background and how many byte have been transfered first per "
												+ p + " second num " + num);

								// Percentage of totalSize. For example, 250,000 of 1,000,000 bytes
								// gives 25.
								publishProgress((int) (((float) num / (float) totalSize) * 100));
							}
						});

				File sourceFile = new File(filePath);
				Log.d(TAG,
						"Checking actuly what is going on background and how many byte ha"
								+ " checking file lenght in bytes "
								+ sourceFile.length() + " in kbytes "
								+ sourceFile.length() / 1024 + " and in mb "
								+ sourceFile.length() / 1024 / 1024);
				double kilobytes = sourceFile.length() / 1024.0;
				double megabytes = (kilobytes) / 1024.0;

				Log.i(TAG,
						"Checking file path and imagevar" + filePath + ":::"
								+ isImageValue);
				Log.i(TAG, "Checking total size of image or vedio.." + kilobytes);
				// Images go in part "image" with type "Image"; videos go in part "Video" with type
				// "Video".
				if (isImageValue) {

					String currentDateTimeString = DateFormat
							.getDateTimeInstance().format(new Date());

					Log.d(TAG,
							"Checking actuly what is going on background and how many byte have been transfered first per currentDateTimeString "
									+ currentDateTimeString);
					entity.addPart("image", new FileBody(sourceFile));
					entity.addPart("type", new StringBody("Image"));
					currentDateTimeString = DateFormat
							.getDateTimeInstance().format(new Date());

					Log.d(TAG,
							"Checking actuly what is going on background and how many byte have been transfered first per currentDateTimeString "
									+ currentDateTimeString);

				} else {

					entity.addPart("type", new StringBody("Video"));
					entity.addPart("Video", new FileBody(sourceFile));
				}
				entity.addPart("ENCTYPE", new StringBody("multipart/form-data"));
				entity.addPart("Connection", new StringBody("Keep-Alive"));
				entity.addPart("Content-Type", new StringBody(
						"multipart/form-data;boundary=******"));
				String usepwd = wellnessprefre.getWellness360_userpwd();
				String username = wellnessprefre
						.getWellness_me_data_username();

				// The Basic credential is the Base64 of "username:password", encoded NO_WRAP so no
				// newline ends up in the header.
				String login_json = username + ":" + usepwd;
				Log.d(TAG, "Checking..here befor uplading..." + username);
				byte[] data = null;
				try {
					// Java requires every platform to support UTF-8, so this catch does not
					// trigger in practice.
					data = login_json.getBytes("UTF-8");
				} catch (UnsupportedEncodingException e) {

					e.printStackTrace();
				}

				httppost.setHeader("Authorization",
						"Basic " + Base64.encodeToString(data, Base64.NO_WRAP));

				// Must be read before execute, because the progress listener divides by totalSize
				// while the body is written.
				totalSize = entity.getContentLength();
				httppost.setEntity(entity);

				// Making server call
				HttpResponse response = httpclient.execute(httppost);
				
				String currentDateTimeString = DateFormat
						.getDateTimeInstance().format(new Date());

				Log.d(TAG,
						"Checking actuly what is going on background and how many byte have been transfered first per currentDateTimeString "
								+ currentDateTimeString);
				HttpEntity r_entity = response.getEntity();

				int statusCode = response.getStatusLine().getStatusCode();
				// Only 200 is parsed. The reply's "data" field is taken as the stored file name.
				// Any other status leaves map null.
				if (statusCode == 200) {
					// Server response

					responseString = EntityUtils.toString(r_entity);
					Log.d(TAG, "Checking response....string..."
							+ responseString);

					JSONObject jsonobject = new JSONObject(responseString);
					Log.i(TAG,
							"Checking here videio file name"
									+ jsonobject.get("data"));
					String filename = jsonobject.getString("data");
					map = new HashMap<String, String>();
					map.put("filename", filename);
					map.put("responsestring", responseString);
					// Stored as "true" or "false"; the JSON builders compare it to "true" to
					// choose mediaType.
					map.put("isImage", (isImageValue).toString());
				} else {
					Log.d(TAG, "Error came in uplaoding...." + statusCode
							+ "");
					responseString = "Error occurred! Http Status Code: "
							+ statusCode;
				}

			} catch (ClientProtocolException e) {
				responseString = e.toString();
			} catch (IOException e) {
				responseString = e.toString();
			} catch (JSONException e) {
				e.printStackTrace();
			}

			return map;
		}

		@Override
		protected void onPostExecute(Map result) {
			Log.e(TAG, "Response from server: " + result);

			hidepDialog();
			send_attachemnt_ofnf.setVisibility(View.VISIBLE);
			progressbar_for_attachment_btn.setVisibility(View.GONE);
			if (result != null) {
				CommenForFeedAndComment(HTTPConstantUtil.REQUEST_INDEX_ONE, result);
			} else {
				DialogBoxUtil
						.showDialogOK(
								(Activity) NavigationDrawerActivity.NavigationDrawerActivity_Object,
								"INFO",
								"We are experiencing some problem. Please try later !");
			}

			super.onPostExecute(result);
		}

	}

	/**
	 * Builds the result message and returns to the news feed
	 * */
	private void showAlert(Map message) {

		// Turns the server reply into a status message and returns to the news feed. In comment
		// mode it leaves the current screen in place and only dismisses this dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(
				(Activity) NavigationDrawerActivity.NavigationDrawerActivity_Object);
		String msgstr = "Check..";
		Log.i(TAG, "Checking message object" + message);
		if (message != null) {
			try {

				msgstr = message.get("responsestring").toString();
				Log.d(TAG, "Checking message.." + msgstr);
				JSONObject jsonobject = new JSONObject(msgstr);
				String status = jsonobject.getString("status");
				// The reply must contain status and data.mediaType, or the catch below sets the
				// fallback text.
				String mediatype = jsonobject.getJSONObject("data").getString(
						"mediaType");
				// Status "1" is success, worded by media type. For example, mediaType "Image"
				// gives "photo  successfully shared". Any other status reports a problem for that
				// media type.
				if (status.equalsIgnoreCase("1")) {
					if (mediatype != "null") {
						msgstr = mediatype + "   Successfully shared";
						if (mediatype.equalsIgnoreCase("Video")) {
							msgstr = "video successfully posted";
						} else if (mediatype.equalsIgnoreCase("Youtube")) {
							msgstr = "youtube link  successfully shared";
						} else if (mediatype.equalsIgnoreCase("Image")) {
							msgstr = "photo  successfully shared";
						}
						progressBar.setVisibility(View.INVISIBLE);
						txtPercentage.setVisibility(View.INVISIBLE);

					} else {
						msgstr = "Successfully Shared";
					}
				} else {
					msgstr = mediatype + "  problem in uploading";
				}

			} catch (Exception e) {
				msgstr = "youtube link  successfully shared";

			}

		}
		Log.d(TAG, "Checking.............messsage....str..." + msgstr);
		if (msgstr == null || msgstr == "null") {
			Log.d(TAG, "Checking.............messsage....str..." + msgstr);
			msgstr = "";
		}
		// A non-cancelable INFO alert. Its OK handler swaps the container to a new
		// NewsFeedActivity and resets the toolbar.
		builder.setMessage(msgstr)
				.setTitle("INFO")
				.setCancelable(false)
				.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(
									final DialogInterface dialog, final int id) {

								HideKeyBoardUtil
										.hideSoftKeyboard((Activity) NavigationDrawerActivity.NavigationDrawerActivity_Object);
								NavigationDrawerActivity.CURRENT_SCREEN = "NEWSFEED_SCREEN";

								Fragment fragment = null;

								fragment = new NewsFeedActivity();
								String title = getString(R.string.title_newsfeed);

								NavigationDrawerActivity.mToolbar.setNavigationIcon(FontIconDrawable
										.inflate(
												(Activity) NavigationDrawerActivity.NavigationDrawerActivity_Object,
												R.xml.icon_wleftarrow));
								NavigationDrawerActivity.NavigationDrawerActivity_Object
										.getSupportActionBar().show();
								NavigationDrawerActivity.tool_bar_text_view
										.setText(title);
								android.support.v4.app.FragmentManager fm = NavigationDrawerActivity.NavigationDrawerActivity_Object
										.getSupportFragmentManager();
								try {
									HideKeyBoardUtil
											.hideSoftKeyboard((Activity) NavigationDrawerActivity.NavigationDrawerActivity_Object);
								} catch (Exception e) {
									Log.d(tag,
											"Exception in ing keyboard",
											e);
								}
								fm.beginTransaction()
										.replace(R.id.container_body,
												fragment).commit();

							}
						});
		AlertDialog alert = builder.create();
		HideKeyBoardUtil
				.hideSoftKeyboard((Activity) NavigationDrawerActivity.NavigationDrawerActivity_Object);
		// Comment mode keeps its screen marker; every other value is forced to news feed.
		if (NavigationDrawerActivity.CURRENT_SCREEN == "COMMENT_LIKE_SCREEN") {

			NavigationDrawerActivity.CURRENT_SCREEN = "COMMENT_LIKE_SCREEN";
		} else {
			NavigationDrawerActivity.CURRENT_SCREEN = "NEWSFEED_SCREEN";
		}

		Fragment fragment = null;

		fragment = new NewsFeedActivity();
		String title = NavigationDrawerActivity.NavigationDrawerActivity_Object
				.getString(R.string.title_newsfeed);

		NavigationDrawerActivity.mToolbar.setNavigationIcon(FontIconDrawable
				.inflate((Activity) NavigationDrawerActivity.NavigationDrawerActivity_Object,
						R.xml.icon_wleftarrow));
		NavigationDrawerActivity.NavigationDrawerActivity_Object
				.getSupportActionBar().show();
		NavigationDrawerActivity.tool_bar_text_view.setText(title);
		android.support.v4.app.FragmentManager fm = NavigationDrawerActivity.NavigationDrawerActivity_Object
				.getSupportFragmentManager();
		try {
			HideKeyBoardUtil
					.hideSoftKeyboard((Activity) NavigationDrawerActivity.NavigationDrawerActivity_Object);
		} catch (Exception e) {
			Log.d(tag, "Exception in ing keyboard", e);
		}
		// Only news-feed mode replaces the container. Comment mode relies on the callback already
		// invoked in onResult.
		if (NavigationDrawerActivity.CURRENT_SCREEN == "COMMENT_LIKE_SCREEN") {

			NavigationDrawerActivity.CURRENT_SCREEN = "COMMENT_LIKE_SCREEN";
		} else {

			NavigationDrawerActivity.CURRENT_SCREEN = "NEWSFEED_SCREEN";
			fm.beginTransaction().replace(R.id.container_body, fragment)
					.commit();
		}
		try {
			// Exceptions from dismiss are ignored, for example when the fragment has already been
			// removed.
			dismiss();
		} catch (Exception e) {

		}
	}

	/**
	 * Handles the JSON post reply. It restores the controls and, for REQUEST_INDEX_ONE, needs a
	 * "data" field before it builds the map for showAlert.
	 */
	@Override
	public void onResult(String result, int request_index) {
		hidepDialog();
		send_attachemnt_ofnf.setVisibility(View.VISIBLE);
		progressbar_for_attachment_btn.setVisibility(View.GONE);
		if (request_index == HTTPConstantUtil.REQUEST_INDEX_ONE) {

			try {
				JSONObject jsonobject = new JSONObject(result);
				Log.i(TAG,
						"Checking here videio/image/text file name"
								+ jsonobject.get("data"));
				String filename = jsonobject.getString("data");
				responsObjectAfterComment = result;
				map = new HashMap<String, String>();
				map.put("filename", filename);
				map.put("responsestring", result);
				// Comment mode first hands the raw reply to the target fragment, then shows the
				// alert.
				if (NavigationDrawerActivity.CURRENT_SCREEN == "COMMENT_LIKE_SCREEN") {
					callback.onSucessOfPostRequest(result);

					showAlert(map);

				} else {
					showAlert(map);
				}
			} catch (JSONException e1) {
				e1.printStackTrace();
			}

		}
	}

	@Override
	public void onError(String statuscode, int request_index) {
		hidepDialog();
		send_attachemnt_ofnf.setVisibility(View.VISIBLE);
		progressbar_for_attachment_btn.setVisibility(View.GONE);

		if (request_index == HTTPConstantUtil.REQUEST_INDEX_ONE) {
			// perform required action based on error code
			Log.d(TAG, "here you are checking...401 status " + statuscode);
			// statuscode must be numeric text; Integer.valueOf throws NumberFormatException
			// otherwise.
			int st_code = Integer.valueOf(statuscode);

			erorMessagemethod(st_code);
		}

	}

	@Override
	public void onCancel() {
		// Restores the controls only; no message is shown.
		hidepDialog();
		send_attachemnt_ofnf.setVisibility(View.VISIBLE);
		progressbar_for_attachment_btn.setVisibility(View.GONE);
		Log.d(TAG, "Here you are in on cancel");

	}

	@Override
	public void onNetworkEroor(int request_index) {

		// Shows the generic problem dialog for any request index.
		DialogBoxUtil
				.showDialogOK(
						(Activity) NavigationDrawerActivity.NavigationDrawerActivity_Object,
						"INFO",
						"We are experiencing some problem. Please try later !");

	}

	/*
	 * message come for ui or server
	 */

	public void erorMessagemethod(int st_code) {
		// 401 is reported as a changed password; every other code gets the generic message.
		if (st_code == 401) {

			DialogBoxUtil
					.showDialogOK(
							(Activity) NavigationDrawerActivity.NavigationDrawerActivity_Object,
							"INFO",
							"It seems your password has been changed. Please login again");

		} else {
			DialogBoxUtil
					.showDialogOK(
							(Activity) NavigationDrawerActivity.NavigationDrawerActivity_Object,
							"INFO",
							"We are experiencing some problem. Please try later !");
		}
	}
	/*
	 * show Loader View
	 */

	private static void showpDialog() {

		// Skipped while the activity is finishing. Posting to the UI thread lets it be called from
		// any thread, and the isShowing check stops a second show.
		if (!((Activity) NavigationDrawerActivity.NavigationDrawerActivity_Object)
				.isFinishing()) {

			if (pDialog != null) {
				if (!pDialog.isShowing()) {
					((Activity) NavigationDrawerActivity.NavigationDrawerActivity_Object)
							.runOnUiThread(new Runnable() {

								@Override
								public void run() {
									pDialog.show();
								}
							});

				}
			}
		}

	}

	/*
	 * hide Loader view
	 */
	private static void hidepDialog() {
		// Mirrors showpDialog. It dismisses only a visible dialog, and does so on the UI thread.
		if (!((Activity) NavigationDrawerActivity.NavigationDrawerActivity_Object)
				.isFinishing()) {

			if (pDialog != null) {
				if (pDialog.isShowing()) {

					((Activity) NavigationDrawerActivity.NavigationDrawerActivity_Object)
							.runOnUiThread(new Runnable() {

								@Override
								public void run() {
									pDialog.dismiss();
								}
							});

				}
			}
		}

	}

}
