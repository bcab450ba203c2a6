/*
 * Hosts the app's main screen, which is a single container (container_body) whose fragment is
 * swapped by three bottom-bar icons, five buttons of a circular floating action menu, the toolbar
 * arrow and the back key. The static string CURRENT_SCREEN records which screen is shown. Every
 * navigation sets it together with the fragment replacement, and onBackPressed reads it to pick
 * the parent screen. The field is public, and onBackPressed also recognises keys that this class
 * never assigns. The activity, toolbar, title view and bottom icons sit in static fields that
 * onCreate fills, so other classes can reach them once the activity exists. Startup and resume
 * both close the activity when the stored username is empty.
 */
package com.callevex.torvaren.screen.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvaren.apps.R;
import com.oguzdev.circularfloatingactionmenu.library.FloatingActionButton;
import com.oguzdev.circularfloatingactionmenu.library.FloatingActionMenu;
import com.oguzdev.circularfloatingactionmenu.library.SubActionButton;
import com.shamanland.fonticon.FontIconDrawable;
import com.shamanland.fonticon.FontIconTypefaceHolder;
import com.shamanland.fonticon.FontIconView;
import com.callevex.torvaren.controller.AppController;
import com.callevex.torvaren.event.EventFragment;
import com.callevex.torvaren.screen.fragment.appanddev.AppAndDevicesFragmentAT;
import com.callevex.torvaren.screen.fragment.dboardfrag.DashBoardFragmentDateTab;
import com.callevex.torvaren.screen.fragment.foodlog.FoodLogMainTab;
import com.callevex.torvaren.screen.fragment.foodlog.Food_log_fragment;
import com.callevex.torvaren.screen.fragment.leaderboardfragment.LeaderBoardFragment;
import com.callevex.torvaren.screen.fragment.newsfee.newsfeed.NewsFeedParrentFeedAdapter;
import com.callevex.torvaren.screendesing.Challange.ProfileFragment;
import com.callevex.torvaren.screendesing.CommentLikesActivity;
import com.callevex.torvaren.screendesing.NewsFeedActivity;
import com.callevex.torvaren.screendesing.frag.ChallangeActivityFragment;
import com.callevex.torvaren.screendesing.frag.ChallangeFragment;
import com.callevex.torvaren.screendesing.frag.CoachComposeMessageFragment;
import com.callevex.torvaren.screendesing.frag.CoachMessageFragment;
import com.callevex.torvaren.screendesing.frag.CoachesFragment;
import com.callevex.torvaren.screendesing.frag.ExcerciesFragment;
import com.callevex.torvaren.util.HideKeyBoardUtil;
import com.callevex.torvaren.util.WellnessPrefrences;

import java.lang.reflect.Field;

public class NavigationDrawerActivity extends AppCompatActivity {
    private static String TAG = NavigationDrawerActivity.class.getSimpleName();
    /**
     * Key of the screen now shown. The initial "Hello" matches no branch of onBackPressed, so back
     * does nothing until openDashboard, at the end of onCreate, sets "DASH_BOARD_SCREEN".
     */
    public static String CURRENT_SCREEN = "Hello";
    /**
     * Set to the newest instance in onCreate and never cleared here; the handlers use it to reach
     * the support action bar and as a Context when inflating icons.
     */
    public static NavigationDrawerActivity NavigationDrawerActivity_Object;
    /**
     * The visible toolbar title. onCreate turns off the action bar's own title, so every
     * navigation writes its title here instead.
     */
    public static TextView tool_bar_text_view;
    /**
     * Toolbar installed as the support action bar; navigations swap its navigation icon between
     * the back arrow and a transparent drawable.
     */
    public static Toolbar mToolbar;
    /**
     * Bottom-bar icons. Opening the dashboard, leaderboard or challenge screen from them colours
     * its own icon with select_button_color and the other two with diselect_button_color; opening
     * a screen from the floating menu greys all three.
     */
    public static FontIconView dash_board_icon, dash_nwdfeed_icon, dash_chall_icon;
    /**
     * Font-icon drawables inflated in onCreate and kept static, so other classes can reach them.
     */
    public static Drawable icon_bangleleft, icon_bangleright;
    /**
     * Read in onCreate and onResume to check that a username is stored.
     */
    WellnessPrefrences prefrences;
    /**
     * Overlay whose background is darkened while the floating menu is open; touching it then
     * closes the menu.
     */
    FrameLayout framelayout;
    /**
     * Second overlay, darkened and made touch-sensitive together with framelayout.
     */
    FrameLayout frame_layout_overlay2;
    LinearLayout change_color;

    /**
     * Only defers to the superclass; the static navigation key is not written into the bundle.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    /**
     * Back navigation maps the current screen key to its parent. Each branch replaces the fragment
     * in container_body, sets the parent's key and title, and most also show the action bar, which
     * the open floating menu hides. Presses walk up one level at a time: FOODLOGSAVE opens
     * FoodLogMainTab as FOODLOGSCREEN, the next press opens Food_log_fragment as NUTRTION_SCREEN,
     * the next the dashboard, and the next the quit dialog. A key no branch lists leaves the
     * screen unchanged, because the superclass is never called.
     */
    @Override
    public void onBackPressed() {
        //hide keybreard
        HideKeyBoardUtil.hideSoftKeyboard(this);
        // The keyboard is hidden before any branch, so it closes even when no branch matches.
        Log.d(TAG, "Checking here backpressed..." + CURRENT_SCREEN);
        // The == tests compare references, so they match only when CURRENT_SCREEN holds the same
        // String object as the literal. Assignments from string literals, as everywhere in this
        // class, meet that because equal literals are interned.
        if (CURRENT_SCREEN == "FOODLOGSCREEN") {
            //hide keybreard
            HideKeyBoardUtil.hideSoftKeyboard(this);
            Log.d(TAG, "Going to food log screen");
            // The key changes before the replacement, so the next back press takes the dashboard
            // branch below.
            CURRENT_SCREEN = "NUTRTION_SCREEN";

            final Fragment f = new Food_log_fragment();
            FragmentManager fm = getSupportFragmentManager();
            // replace drops whatever fragment is in container_body and adds the new one. No
            // back-stack entry is added anywhere here, so this method alone decides where back
            // goes.
            fm.beginTransaction().replace(R.id.container_body, f).commit();
            final String title = getString(R.string.title_nutrition);
            // Reached through the static instance, which is this activity once onCreate has run.
            NavigationDrawerActivity.NavigationDrawerActivity_Object.getSupportActionBar().show();
            tool_bar_text_view.setText(title);

        } else if (CURRENT_SCREEN == "FOODLOGSAVE") {
            //hide keybreard
            HideKeyBoardUtil.hideSoftKeyboard(this);
            Log.d(TAG, "Going to food log screen");
            // Goes back one step to the food log tabs rather than to nutrition; the following
            // press continues from FOODLOGSCREEN.
            CURRENT_SCREEN = "FOODLOGSCREEN";
            final Fragment f = new FoodLogMainTab();
            FragmentManager fm = getSupportFragmentManager();
            fm.beginTransaction().replace(R.id.container_body, f).commit();
            final String title = getString(R.string.title_NutritionLog);
            NavigationDrawerActivity.NavigationDrawerActivity_Object.getSupportActionBar().show();
            tool_bar_text_view.setText(title);

        } else if (CURRENT_SCREEN.equals("NEWSFEEDMESSGE")) {
            //hide keybreard
            HideKeyBoardUtil.hideSoftKeyboard(this);
            Log.d(TAG, "Going to newsfeed screen");
            // The newsfeed message screen returns to a new NewsFeedActivity fragment under
            // NEWSFEED_SCREEN, whose own back press leads to the dashboard.
            CURRENT_SCREEN = "NEWSFEED_SCREEN";
            final Fragment f = new NewsFeedActivity();
            FragmentManager fm = getSupportFragmentManager();
            fm.beginTransaction().replace(R.id.container_body, f).commit();
            final String title = getString(R.string.title_newsfeed);
            NavigationDrawerActivity.NavigationDrawerActivity_Object.getSupportActionBar().show();
            tool_bar_text_view.setText(title);

        } else if (CURRENT_SCREEN.equals("STEP_DETAIL_SCREEN") || CURRENT_SCREEN.equals("ACTIVE_MINUTE_DETAIL_SCREEN") || CURRENT_SCREEN.equals("SLEEP_DETAIL_SCREEN") || CURRENT_SCREEN.equals("CALORIE_DTAIL_SCREEN")) {
            //hide keybreard
            HideKeyBoardUtil.hideSoftKeyboard(this);
            Log.d(TAG, "Going to DashboradScreen screen");
            // All four dashboard detail keys return to a new date-tab dashboard.
            CURRENT_SCREEN = "DASH_BOARD_SCREEN";
            Fragment fragment = new DashBoardFragmentDateTab();
            FragmentManager fm = getSupportFragmentManager();
            fm.beginTransaction().replace(R.id.container_body, fragment).commit();

            String title = getString(R.string.title_dashboard);
            // A transparent drawable replaces the back arrow, so no arrow shows on the dashboard.
            // The navigation click listener stays set, so tapping that spot still calls
            // onBackPressed, which on the dashboard opens the quit dialog.
            Drawable transparentDrawable = new ColorDrawable(Color.TRANSPARENT);
            mToolbar.setNavigationIcon(transparentDrawable);
            NavigationDrawerActivity.NavigationDrawerActivity_Object.getSupportActionBar().show();
            tool_bar_text_view.setText(title);


        } else if (CURRENT_SCREEN.equals("EXCERCISELOG")) {
            //hide keybreard
            HideKeyBoardUtil.hideSoftKeyboard(this);
            Log.d(TAG, "Going to Excercise  screen");
            CURRENT_SCREEN = "EXCERCISE_SCREEN";
            Fragment f = new ExcerciesFragment();
            FragmentManager fm = getSupportFragmentManager();
            fm.beginTransaction().replace(R.id.container_body, f).commit();

            final String title = getString(R.string.title_excercies);
            NavigationDrawerActivity.NavigationDrawerActivity_Object.getSupportActionBar().show();
            tool_bar_text_view.setText(title);

        } else if (CURRENT_SCREEN.equals("COMMENT_LIKE_LOG")) {
            //hide keybreard
            HideKeyBoardUtil.hideSoftKeyboard(NavigationDrawerActivity_Object);
            Log.d(TAG, "Going to Excercise  screen");
            CURRENT_SCREEN = "COMMENT_LIKE_SCREEN";
            // Rebuilds the comments-and-likes fragment from the list and position held in static
            // fields of NewsFeedParrentFeedAdapter, so those fields must still describe the post
            // when back is pressed.
            CommentLikesActivity ncf = new CommentLikesActivity(NewsFeedParrentFeedAdapter._listDataHeader, NewsFeedParrentFeedAdapter.postion);

            FragmentManager fm = getSupportFragmentManager();
            fm.beginTransaction().replace(R.id.container_body, ncf).commit();

            final String title = getString(R.string.title_newsfeed);
            NavigationDrawerActivity.NavigationDrawerActivity_Object.getSupportActionBar().show();
            tool_bar_text_view.setText(title);

        } else if (CURRENT_SCREEN.equals("COMMENT_LIKE_SCREEN")) {
            //hide keybreard
            HideKeyBoardUtil.hideSoftKeyboard(NavigationDrawerActivity_Object);
            Log.d(TAG, "Going to Comment like  screen");
            // Leaving the comments screen returns to the newsfeed. Back from there reaches the
            // dashboard.
            CURRENT_SCREEN = "NEWSFEED_SCREEN";
            NewsFeedActivity newsfedd = new NewsFeedActivity();

            FragmentManager fm = getSupportFragmentManager();
            fm.beginTransaction().replace(R.id.container_body, newsfedd).commit();

            final String title = getString(R.string.title_newsfeed);
            NavigationDrawerActivity.NavigationDrawerActivity_Object.getSupportActionBar().show();
            tool_bar_text_view.setText(title);

        } else if (CURRENT_SCREEN.equals("COACH_COMPOSE_MESSAGE_SCREEN")) {
            //hide keybreard
            HideKeyBoardUtil.hideSoftKeyboard(this);
            Log.d(TAG, "Going to coach compose message screen ");
            CURRENT_SCREEN = "COACH_MESSAGE_SCREEN";
            FragmentManager fm = getSupportFragmentManager();
            // The message list gets as arguments the Bundle stored in the static
            // CoachComposeMessageFragment.coachmessageundle.
            Fragment f = new CoachMessageFragment();
            Bundle bundle = CoachComposeMessageFragment.coachmessageundle;
            f.setArguments(bundle);
            fm.beginTransaction().replace(R.id.container_body, f).commit();
            tool_bar_text_view.setText("Coach Messages");


        } else if (CURRENT_SCREEN.equals("COACH_MESSAGE_SCREEN")) {
            //hide keybreard
            HideKeyBoardUtil.hideSoftKeyboard(this);
            Log.d(TAG, "Going to  Coach screen ");
            // Chain for coaches: compose goes to messages, messages to the coach list, and the
            // coach list to the dashboard.
            CURRENT_SCREEN = "COACH_SCREEN";
            FragmentManager fm = getSupportFragmentManager();
            Fragment f = new CoachesFragment();
            // The coach list receives the same static bundle as the message screen.
            Bundle bundle = CoachComposeMessageFragment.coachmessageundle;
            f.setArguments(bundle);
            fm.beginTransaction().replace(R.id.container_body, f).commit();
            tool_bar_text_view.setText("Coaches");
        } else if (CURRENT_SCREEN.equals("EVENT_DETAIL_SCREEN")) {

            //hide keybreard
            HideKeyBoardUtil.hideSoftKeyboard(this);
            Log.d(TAG, "Going to  Coach screen ");
            // Event detail returns to the events list, which in turn returns to the dashboard.
            CURRENT_SCREEN = "EVENT_SCREEN";
            FragmentManager fm = getSupportFragmentManager();
            Fragment f = new EventFragment();

            fm.beginTransaction().replace(R.id.container_body, f).commit();
            tool_bar_text_view.setText("Events");

        } else if (CURRENT_SCREEN.equalsIgnoreCase("CHALLANGE_ACTIVITYFRAG")) {
            //hide keybreard
            HideKeyBoardUtil.hideSoftKeyboard(this);
            Log.d(TAG, "Going to ChallangeScreen screen");
            // This branch and the next three use equalsIgnoreCase, so they match the key in any
            // letter case.
            CURRENT_SCREEN = "CHALLANGE_SCREEN";
            FragmentManager fm = getSupportFragmentManager();
            Fragment f = new ChallangeFragment();
            fm.beginTransaction().replace(R.id.container_body, f).commit();
            tool_bar_text_view.setText("Challenges");

        } else if (CURRENT_SCREEN.equalsIgnoreCase("CHALLANGE_COMPOSELOG")) {
            //hide keybreard
            HideKeyBoardUtil.hideSoftKeyboard(this);
            Log.d(TAG, "Going to ChallangeDetail screen");
            // Composing returns to the challenge detail, re-created with the static
            // ChallangeActivityFragment.bundle as its arguments; a later back press then goes to
            // the challenge list.
            CURRENT_SCREEN = "CHALLANGE_ACTIVITYFRAG";
            FragmentManager fm = getSupportFragmentManager();
            ChallangeActivityFragment f = new ChallangeActivityFragment();
            f.setArguments(ChallangeActivityFragment.bundle);
            fm.beginTransaction().replace(R.id.container_body, f).commit();
            tool_bar_text_view.setText("Challenges");
            // The page count is read now from the static adapter, before the committed transaction
            // has run, and captured by the Runnable.
            final int i = ChallangeActivityFragment.adapter.getCount();
            // After 2000 ms, posted on the container view, the static pager moves to index count
            // minus one, its last page if the count is unchanged: a count of 4 selects page 3.
            findViewById(R.id.container_body).postDelayed(new Runnable() {
                @Override
                public void run() {
                    ChallangeActivityFragment.pager.setCurrentItem(i - 1);
                }
            }, 2000);


        } else if (CURRENT_SCREEN.equalsIgnoreCase("PROFILE_EDIT_SCREEN") || CURRENT_SCREEN.equalsIgnoreCase("PROFILE_SCREEN_MAIN_CH")) {
            //hide keybreard
            HideKeyBoardUtil.hideSoftKeyboard(this);
            Log.d(TAG, "Going to Profile screen");
            // Both profile sub-screens return to the main profile, which is itself in the
            // dashboard group below.
            CURRENT_SCREEN = "PROFILE_SCREEN_MAIN";
            FragmentManager fm = getSupportFragmentManager();
            Fragment f = new ProfileFragment();
            fm.beginTransaction().replace(R.id.container_body, f).commit();
            tool_bar_text_view.setText("Profile");

        } else if (CURRENT_SCREEN.equalsIgnoreCase("WEB_VIEW_FRAGMENT")) {
            //hide keybreard
            HideKeyBoardUtil.hideSoftKeyboard(this);
            Log.d(TAG, "Going to App and Device screen");
            // The web view returns to the apps-and-devices tabs.
            CURRENT_SCREEN = "APP_AND_DEVICES";
            Fragment fragment = new AppAndDevicesFragmentAT();
            FragmentManager fm = getSupportFragmentManager();
            fm.beginTransaction().replace(R.id.container_body, fragment).commit();
            final String title = getString(R.string.title_app_and_devices);
            NavigationDrawerActivity.NavigationDrawerActivity_Object.getSupportActionBar().show();
            tool_bar_text_view.setText(title);

        } else if (CURRENT_SCREEN == "APP_AND_DEVICES" || CURRENT_SCREEN == "PROFILE_SCREEN_MAIN" || CURRENT_SCREEN == "COACH_SCREEN" || CURRENT_SCREEN == "EVENT_SCREEN" || CURRENT_SCREEN == "NEWSFEED_SCREEN" || CURRENT_SCREEN == "NOTIFICATIONS_SCREEN" || CURRENT_SCREEN == "NUTRTION_SCREEN" || CURRENT_SCREEN == "EXCERCISE_SCREEN" || CURRENT_SCREEN == "CHALLANGE_SCREEN" || CURRENT_SCREEN == "POINTS_SCREEN" || CURRENT_SCREEN == "APP_AND_DEVICES" || CURRENT_SCREEN == "SETTINGS_SCREEN" || CURRENT_SCREEN == "LEADER_BOARD_SCREEN" || CURRENT_SCREEN == "DASH_BOARD_SCREEN_CH") {
            //hide keybreard
            HideKeyBoardUtil.hideSoftKeyboard(this);
            // Every top-level key listed above returns to the dashboard. This branch also
            // re-highlights the dashboard icon, greys the other two and hides the back arrow.
            Log.d(TAG, "Going to Dashboard screen");
            CURRENT_SCREEN = "DASH_BOARD_SCREEN";
            Fragment fragment = new DashBoardFragmentDateTab();
            FragmentManager fm = getSupportFragmentManager();
            fm.beginTransaction().replace(R.id.container_body, fragment).commit();
            final String title = getString(R.string.title_dashboard);
            NavigationDrawerActivity.NavigationDrawerActivity_Object.getSupportActionBar().show();
            tool_bar_text_view.setText(title);
            dash_board_icon.setTextColor(getResources().getColorStateList(R.color.select_button_color));
            dash_nwdfeed_icon.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
            dash_chall_icon.setTextColor(getResources().getColorStateList(R.color.diselect_button_color));
            Drawable transparentDrawable = new ColorDrawable(Color.TRANSPARENT);
            mToolbar.setNavigationIcon(transparentDrawable);

        } else if (CURRENT_SCREEN.equals("DASH_BOARD_SCREEN")) {
            // Back on the dashboard asks before quitting instead of closing the activity.
            quitDialog();
        }
    }

    /**
     * Builds the screen in a fixed order: layout, static instance, login check, icon font, toolbar
     * and title, bottom icons, floating menu and overlays, then the first dashboard. The static
     * views must be assigned before any listener or onBackPressed runs, since all of them use
     * those fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mainn);
        NavigationDrawerActivity_Object = this;
        prefrences = new WellnessPrefrences(this);
        if (prefrences.getWellness_me_data_username().isEmpty())
            finish();
        // Registers the icon font before any FontIconDrawable below is inflated.
        FontIconTypefaceHolder.init(NavigationDrawerActivity_Object.getAssets(), "fontawesome-webfont.ttf");
        AppController.initImageLoader(this);
        icon_bangleleft = FontIconDrawable.inflate(this, R.xml.icon_bangleleft);
        icon_bangleright = FontIconDrawable.inflate(this, R.xml.icon_bangleright);
        icon_bangleleft = FontIconDrawable.inflate(this, R.xml.icon_bangleleft);
        icon_bangleright = FontIconDrawable.inflate(this, R.xml.icon_bangleright);
        // Reflection sets ViewConfiguration's private sHasPermanentMenuKey to false, so the
        // framework treats the device as having no hardware menu key and shows the action bar
        // overflow. Any failure, such as the field not existing, is caught and ignored, and
        // startup continues.
        try {
            ViewConfiguration config = ViewConfiguration.get(this);
            Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
            if (menuKeyField != null) {
                menuKeyField.setAccessible(true);
                menuKeyField.setBoolean(config, false);
            }
        } catch (Exception ex) {
        }
        final View toolbarview = findViewById(R.id.toolbar);
        // The toolbar is looked up inside the view found with the same id; if that view is the
        // Toolbar itself, View.findViewById returns it.
        mToolbar = (Toolbar) toolbarview.findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        // set title for toolbar here to default
        tool_bar_text_view = (TextView) toolbarview.findViewById(R.id.toolbar_title);
        tool_bar_text_view.setText("Dashboard");
        // The built-in title is turned off, so tool_bar_text_view is the only visible title.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // Starts with the back arrow. openDashboard does not replace it, so the first dashboard
        // shows the arrow until another navigation changes it.
        mToolbar.setNavigationIcon(FontIconDrawable.inflate(this, R.xml.icon_wleftarrow));
        // The toolbar arrow runs the same logic as the hardware back key.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "Clicking on Back pressed button");
                onBackPressed();
            }
        });

        framelayout = (FrameLayout) findViewById(R.id.frame_layout_overlay);

        View layoutinc = findViewById(R.id.include_layout);
        // The bottom icons are found inside the included layout, not from the activity root.
        dash_board_icon = (FontIconView) layoutinc.findViewById(R.id.btm_dbrd_icon);
        dash_nwdfeed_icon = (FontIconView) layoutinc.findViewById(R.id.btm_nwdfeed_icon);
        dash_chall_icon = (FontIconView) layoutinc.findViewById(R.id.btm_chall_icon);

        // Each bottom-bar click hides the keyboard, sets the key, replaces the fragment,
        // highlights its own icon, greys the other two and sets the title.
        dash_board_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //hide keybreard
                HideKeyBoardUtil.hideSoftKeyboard(NavigationDrawerActivity.this);
                CURRENT_SCREEN = "DASH_BOARD_SCREEN";
                Fragment fragment = new DashBoardFragmentDateTab();
                FragmentManager fm = getSupportFragmentManager();
                fm.beginTransaction().replace(R.id.container_body, fragment).commit();
                dash_board_icon.setTextColor(NavigationDrawerActivity.this.getResources().getColorStateList(R.color.select_button_color));
                dash_nwdfeed_icon.setTextColor(NavigationDrawerActivity.this.getResources().getColorStateList(R.color.diselect_button_color));
                dash_chall_icon.setTextColor(NavigationDrawerActivity.this.getResources().getColorStateList(R.color.diselect_button_color));
                final String title = getString(R.string.title_dashboard);
                Drawable transparentDrawable = new ColorDrawable(Color.TRANSPARENT);
                mToolbar.setNavigationIcon(transparentDrawable);
                NavigationDrawerActivity.NavigationDrawerActivity_Object.getSupportActionBar().show();
                tool_bar_text_view.setText(title);

            }
        });

        //Leader board on News feed
        dash_nwdfeed_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //hide keybreard
                HideKeyBoardUtil.hideSoftKeyboard(NavigationDrawerActivity.this);
                // Keyed LEADER_BOARD_SCREEN, which onBackPressed maps to the dashboard.
                CURRENT_SCREEN = "LEADER_BOARD_SCREEN";
                LeaderBoardFragment fragment = new LeaderBoardFragment();
                final String title = getString(R.string.title_leaderboard);
                // Unlike the dashboard, this screen shows the back arrow.
                mToolbar.setNavigationIcon(FontIconDrawable.inflate(NavigationDrawerActivity_Object, R.xml.icon_wleftarrow));
                dash_board_icon.setTextColor(NavigationDrawerActivity.this.getResources().getColorStateList(R.color.diselect_button_color));
                dash_nwdfeed_icon.setTextColor(NavigationDrawerActivity.this.getResources().getColorStateList(R.color.select_button_color));
                dash_chall_icon.setTextColor(NavigationDrawerActivity.this.getResources().getColorStateList(R.color.diselect_button_color));
                NavigationDrawerActivity.NavigationDrawerActivity_Object.getSupportActionBar().show();
                tool_bar_text_view.setText(title);
                FragmentManager fragmentManager = NavigationDrawerActivity.NavigationDrawerActivity_Object.getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.container_body, fragment);
                fragmentTransaction.commit();
            }
        });
        dash_chall_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //hide keybreard
                HideKeyBoardUtil.hideSoftKeyboard(NavigationDrawerActivity.this);
                // The challenge list's key makes back return to the dashboard.
                CURRENT_SCREEN = "CHALLANGE_SCREEN";
                Fragment fragment = new ChallangeFragment();
                FragmentManager fm = getSupportFragmentManager();
                fm.beginTransaction().replace(R.id.container_body, fragment).commit();
                dash_board_icon.setTextColor(NavigationDrawerActivity.this.getResources().getColorStateList(R.color.diselect_button_color));
                dash_nwdfeed_icon.setTextColor(NavigationDrawerActivity.this.getResources().getColorStateList(R.color.diselect_button_color));
                dash_chall_icon.setTextColor(NavigationDrawerActivity.this.getResources().getColorStateList(R.color.select_button_color));
                mToolbar.setNavigationIcon(FontIconDrawable.inflate(NavigationDrawerActivity_Object, R.xml.icon_wleftarrow));
                final String title = getString(R.string.title_challanges);
                NavigationDrawerActivity.NavigationDrawerActivity_Object.getSupportActionBar().show();
                tool_bar_text_view.setText(title);


            }
        });
        // The title icon in the bottom layout opens the drawer dialog through showDialog.
        FontIconView imgeview = (FontIconView) layoutinc.findViewById(R.id.btm_title_icon);
        frame_layout_overlay2 = (FrameLayout) findViewById(R.id.overlay_2);

        // Pixel sizes from dimension resources: the round button and its margin, then the image
        // inside it and its margin.
        int redActionButtonSize = getResources().getDimensionPixelSize(R.dimen.red_action_button_size);
        int redActionButtonMargin = getResources().getDimensionPixelOffset(R.dimen.action_button_margin);
        int redActionButtonContentSize = getResources().getDimensionPixelSize(R.dimen.red_action_button_content_size);
        int redActionButtonContentMargin = getResources().getDimensionPixelSize(R.dimen.red_action_button_content_margin);
        ImageView fabIconStar = new ImageView(this);


        // starParams size the round action button; fabIconStarParams, below, size the image inside
        // it.
        FloatingActionButton.LayoutParams starParams = new FloatingActionButton.LayoutParams(redActionButtonSize, redActionButtonSize);
        starParams.setMargins(redActionButtonMargin,
                redActionButtonMargin,
                redActionButtonMargin,
                redActionButtonMargin);
        fabIconStar.setLayoutParams(starParams);


        FloatingActionButton.LayoutParams fabIconStarParams = new FloatingActionButton.LayoutParams(redActionButtonContentSize, redActionButtonContentSize);
        fabIconStarParams.setMargins(redActionButtonContentMargin,
                redActionButtonContentMargin,
                redActionButtonContentMargin,
                redActionButtonContentMargin);


        // Main floating button built from the outer params and the inner image; the menu listener
        // below swaps its background between the close and add icons.
        final FloatingActionButton actionButton = new FloatingActionButton.Builder(this)
                .setPosition(5)
                .setContentView(fabIconStar, fabIconStarParams)
                .setLayoutParams(starParams)
                .setBackgroundDrawable(R.drawable.button_action_red_selector)
                .build();
        // One builder makes all five sub-buttons. Each build uses the content view set just before
        // it, so each setContentView and build pair yields a separate button.
        SubActionButton.Builder itemBuilder = new SubActionButton.Builder(this);


        ImageView itemIcon = new ImageView(this);
        itemIcon.setImageDrawable(getResources().getDrawable(R.drawable.btn_fogfood));
        SubActionButton food_log_menu = itemBuilder.setContentView(itemIcon).build();
        ImageView itemIco2 = new ImageView(this);
        itemIco2.setImageDrawable(getResources().getDrawable(R.drawable.btn_logexercise));
        SubActionButton exercise_log_menu = itemBuilder.setContentView(itemIco2).build();
        ImageView itemIco3 = new ImageView(this);
        itemIco3.setImageDrawable(getResources().getDrawable(R.drawable.btn_coachmessage));
        final SubActionButton coach_log_menu = itemBuilder.setContentView(itemIco3).build();
        ImageView itemIco4 = new ImageView(this);
        itemIco4.setImageDrawable(getResources().getDrawable(R.drawable.newsfeet));
        SubActionButton point_screen_menu = itemBuilder.setContentView(itemIco4).build();
        ImageView itemIco5 = new ImageView(this);
        itemIco5.setImageDrawable(getResources().getDrawable(R.drawable.btn_logevent));
        SubActionButton event_menu = itemBuilder.setContentView(itemIco5).build();
        // Spreads the five sub-buttons on an arc of radius 400 between -165 and -15 degrees, a
        // span of 150 degrees, anchored to actionButton. The listeners below reach the menu
        // through this final local.
        final FloatingActionMenu actionMenu = new FloatingActionMenu.Builder(this)
                .setRadius(400)
                .setStartAngle(-165)
                .setEndAngle(-15)
                .addSubActionView(food_log_menu)
                .addSubActionView(exercise_log_menu)
                .attachTo(actionButton)
                .addSubActionView(point_screen_menu)
                .addSubActionView(event_menu)
                .addSubActionView(coach_log_menu)
                .build();
        // Overlays start fully transparent, since alpha runs from 0 to 255, so they are invisible
        // until the menu opens.
        framelayout.getBackground().setAlpha(0);
        frame_layout_overlay2.getBackground().setAlpha(0);
        // Opening and closing keep the overlays, button icon and action bar in step. Opening
        // darkens the overlays, switches to the close icon and hides the action bar; closing
        // undoes all three.
        actionMenu.setStateChangeListener(new FloatingActionMenu.MenuStateChangeListener() {
            @Override
            public void onMenuOpened(FloatingActionMenu menus) {
                // Darken the overlays while the menu is open
                framelayout.getBackground().setAlpha(200);
                frame_layout_overlay2.getBackground().setAlpha(200);
                actionButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_cav_close));
                // Stays hidden while the menu is open; onMenuClosed and every screen handler show
                // it again.
                getSupportActionBar().hide();

                // Touching an overlay closes the open menu
                framelayout.setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Returning true consumes the touch, so it does not reach the views under
                        // the overlay; when the menu is already closed, the touch passes on.
                        if (actionMenu.isOpen()) {
                            actionMenu.close(true);
                            return true;
                        } else {
                            return false;
                        }
                    }
                });
                // The second overlay follows the same rule.
                frame_layout_overlay2.setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (actionMenu.isOpen()) {
                            actionMenu.close(true);
                            return true;
                        } else {
                            return false;
                        }
                    }
                });


            }

            @Override
            public void onMenuClosed(FloatingActionMenu arg0) {
                // UnSet Transparency on Frame Layout is closed
                framelayout.getBackground().setAlpha(0);
                // Listeners are removed on close, so the transparent overlays no longer handle
                // touches.
                framelayout.setOnTouchListener(null);
                frame_layout_overlay2.getBackground().setAlpha(0);
                frame_layout_overlay2.setOnTouchListener(null);
                actionButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_nav_add));
                getSupportActionBar().show();

            }
        });

        // Each floating-menu item follows one pattern. It hides the keyboard, sets the key and
        // replaces the fragment, then shows the action bar with title and back arrow, greys all
        // three bottom icons and closes the menu if it is open.
        food_log_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //hide keybreard
                HideKeyBoardUtil.hideSoftKeyboard(NavigationDrawerActivity.this);
                CURRENT_SCREEN = "NUTRTION_SCREEN";

                Fragment fragment = new Food_log_fragment();
                FragmentManager fragmentmanger = getSupportFragmentManager();
                fragmentmanger.beginTransaction().replace(R.id.container_body, fragment).commit();
                final String title = getString(R.string.title_nutrition);
                NavigationDrawerActivity.NavigationDrawerActivity_Object.getSupportActionBar().show();
                tool_bar_text_view.setText(title);
                mToolbar.setNavigationIcon(FontIconDrawable.inflate(NavigationDrawerActivity_Object, R.xml.icon_wleftarrow));
                dash_board_icon.setTextColor(NavigationDrawerActivity.this.getResources().getColorStateList(R.color.diselect_button_color));
                dash_nwdfeed_icon.setTextColor(NavigationDrawerActivity.this.getResources().getColorStateList(R.color.diselect_button_color));
                dash_chall_icon.setTextColor(NavigationDrawerActivity.this.getResources().getColorStateList(R.color.diselect_button_color));

                // Closing comes last and triggers onMenuClosed, which clears the overlays and
                // shows the action bar again.
                if (actionMenu.isOpen()) {
                    actionMenu.close(true);
                }
            }
        });
        exercise_log_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //hide keybreard
                HideKeyBoardUtil.hideSoftKeyboard(NavigationDrawerActivity.this);
                CURRENT_SCREEN = "EXCERCISE_SCREEN";

                Fragment fragment = new ExcerciesFragment();
                FragmentManager fragmentmanger = getSupportFragmentManager();
                fragmentmanger.beginTransaction().replace(R.id.container_body, fragment).commit();
                final String title = getString(R.string.title_excercies);
                NavigationDrawerActivity.NavigationDrawerActivity_Object.getSupportActionBar().show();
                tool_bar_text_view.setText(title);
                mToolbar.setNavigationIcon(FontIconDrawable.inflate(NavigationDrawerActivity_Object, R.xml.icon_wleftarrow));
                dash_board_icon.setTextColor(NavigationDrawerActivity.this.getResources().getColorStateList(R.color.diselect_button_color));
                dash_nwdfeed_icon.setTextColor(NavigationDrawerActivity.this.getResources().getColorStateList(R.color.diselect_button_color));
                dash_chall_icon.setTextColor(NavigationDrawerActivity.this.getResources().getColorStateList(R.color.diselect_button_color));
                if (actionMenu.isOpen()) {
                    actionMenu.close(true);
                }
            }
        });
        coach_log_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //hide keybreard
                HideKeyBoardUtil.hideSoftKeyboard(NavigationDrawerActivity.this);
                WellnessPrefrences ww = new WellnessPrefrences(NavigationDrawerActivity_Object);
                ww.getWellness_memodules();
                CURRENT_SCREEN = "COACH_SCREEN";
                Fragment fragment = new CoachesFragment();
                FragmentManager fragmentmanger = getSupportFragmentManager();
                fragmentmanger.beginTransaction().replace(R.id.container_body, fragment).commit();
                final String title = getString(R.string.title_coach);
                NavigationDrawerActivity.NavigationDrawerActivity_Object.getSupportActionBar().show();
                tool_bar_text_view.setText(title);
                mToolbar.setNavigationIcon(FontIconDrawable.inflate(NavigationDrawerActivity_Object, R.xml.icon_wleftarrow));
                dash_board_icon.setTextColor(NavigationDrawerActivity.this.getResources().getColorStateList(R.color.diselect_button_color));
                dash_nwdfeed_icon.setTextColor(NavigationDrawerActivity.this.getResources().getColorStateList(R.color.diselect_button_color));
                dash_chall_icon.setTextColor(NavigationDrawerActivity.this.getResources().getColorStateList(R.color.diselect_button_color));
                if (actionMenu.isOpen()) {
                    actionMenu.close(true);
                }
            }
        });
        point_screen_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //hide keybreard
                HideKeyBoardUtil.hideSoftKeyboard(NavigationDrawerActivity.this);
                // The newsfeed sub-button uses NEWSFEED_SCREEN, which onBackPressed maps to the
                // dashboard.
                CURRENT_SCREEN = "NEWSFEED_SCREEN";
                Fragment fragment = new NewsFeedActivity();
                FragmentManager fm = getSupportFragmentManager();
                fm.beginTransaction().replace(R.id.container_body, fragment).commit();
                dash_board_icon.setTextColor(NavigationDrawerActivity.this.getResources().getColorStateList(R.color.diselect_button_color));
                dash_nwdfeed_icon.setTextColor(NavigationDrawerActivity.this.getResources().getColorStateList(R.color.diselect_button_color));
                dash_chall_icon.setTextColor(NavigationDrawerActivity.this.getResources().getColorStateList(R.color.diselect_button_color));
                final String title = getString(R.string.title_newsfeed);
                mToolbar.setNavigationIcon(FontIconDrawable.inflate(NavigationDrawerActivity_Object, R.xml.icon_wleftarrow));
                NavigationDrawerActivity.NavigationDrawerActivity_Object.getSupportActionBar().show();
                tool_bar_text_view.setText(title);
                HideKeyBoardUtil.hideSoftKeyboard(NavigationDrawerActivity.this);
                if (actionMenu.isOpen()) {
                    actionMenu.close(true);

                }

            }
        });
        event_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //hide keybreard
                HideKeyBoardUtil.hideSoftKeyboard(NavigationDrawerActivity.this);
                WellnessPrefrences ww = new WellnessPrefrences(NavigationDrawerActivity_Object);
                ww.getWellness_memodules();
                // EVENT_SCREEN is in the dashboard group of onBackPressed, while
                // EVENT_DETAIL_SCREEN returns here.
                CURRENT_SCREEN = "EVENT_SCREEN";
                Fragment fragment = new EventFragment();
                FragmentManager fragmentmanger = getSupportFragmentManager();
                fragmentmanger.beginTransaction().replace(R.id.container_body, fragment).commit();

                final String title = getString(R.string.title_event);
                NavigationDrawerActivity.NavigationDrawerActivity_Object.getSupportActionBar().show();
                tool_bar_text_view.setText(title);
                mToolbar.setNavigationIcon(FontIconDrawable.inflate(NavigationDrawerActivity_Object, R.xml.icon_wleftarrow));
                dash_board_icon.setTextColor(NavigationDrawerActivity.this.getResources().getColorStateList(R.color.diselect_button_color));
                dash_nwdfeed_icon.setTextColor(NavigationDrawerActivity.this.getResources().getColorStateList(R.color.diselect_button_color));
                dash_chall_icon.setTextColor(NavigationDrawerActivity.this.getResources().getColorStateList(R.color.diselect_button_color));
                if (actionMenu.isOpen()) {
                    actionMenu.close(true);
                }
            }
        });


        imgeview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });
        // The dashboard is shown last, after every static view it touches has been assigned.
        openDashboard();
    }

    /**
     * Re-registers the icon font before the superclass resumes, then closes the activity if the
     * stored username is empty at this point.
     */
    @Override
    protected void onResume() {
        FontIconTypefaceHolder.init(NavigationDrawerActivity_Object.getAssets(), "fontawesome-webfont.ttf");
        super.onResume();
        if (prefrences.getWellness_me_data_username().isEmpty())
            finish();
    }

    /**
     * Shows NavigationDrawerFragment as a dialog tagged "dialog"; DialogFragment.show adds it
     * through the given transaction and commits it.
     */
    public void showDialog() {
        //hide keybreard
        HideKeyBoardUtil.hideSoftKeyboard(this);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        // Create and show the dialog.
        NavigationDrawerFragment newFragment = NavigationDrawerFragment.newInstance();
        newFragment.show(ft, "dialog");

    }

    /**
     * The menu key is reported as unhandled without reaching the superclass; every other key goes
     * to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Sets up the first screen: highlights the dashboard icon, sets the key and fills the
     * container with a date-tab dashboard.
     */
    private void openDashboard() {
        dash_board_icon.setTextColor(NavigationDrawerActivity.this.getResources().getColorStateList(R.color.select_button_color));
        dash_nwdfeed_icon.setTextColor(NavigationDrawerActivity.this.getResources().getColorStateList(R.color.diselect_button_color));
        dash_chall_icon.setTextColor(NavigationDrawerActivity.this.getResources().getColorStateList(R.color.diselect_button_color));
        Log.d(TAG, "Going to Dashboard fragment");
        CURRENT_SCREEN = "DASH_BOARD_SCREEN";
        Fragment fragment = new DashBoardFragmentDateTab();
        String title = getString(R.string.title_dashboard);
        if (fragment != null) {
            //hide keybreard
            HideKeyBoardUtil.hideSoftKeyboard(this);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.container_body, fragment);
            fragmentTransaction.commit();
            // The action bar title is set, but its display was turned off in onCreate, so the
            // visible text is what tool_bar_text_view already holds.
            getSupportActionBar().setTitle(title);
        }
    }

    /**
     * Asks for confirmation before quitting; onBackPressed calls it when the dashboard is showing.
     */
    public void quitDialog() {
        Log.d(TAG, "Opening quitDialog");
        final AlertDialog.Builder alt_bld = new AlertDialog.Builder(
                this);

        // setCancelable(false) stops back or an outside tap from dismissing it, so the user must
        // press Return or Quit.
        alt_bld.setMessage(Html.fromHtml("<font face='normal'  color='black'>Are you sure you want to quit ?</font>"))
                .setCancelable(false)
                .setNegativeButton(Html.fromHtml("<b><font face='serif'>Return</font></b>"),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int id) {
                                dialog.cancel();
                            }
                        })

                .setPositiveButton(Html.fromHtml("<b><font face='serif'>Quit</font></b>"),
                        new DialogInterface.OnClickListener() {
                            // The NewApi suppression covers finishAffinity, which exists only from
                            // API level 16.
                            @SuppressLint("NewApi")
                            public void onClick(DialogInterface dialog,
                                                int id) {
                                // Action for 'Quit' Button
                                dialog.cancel();
                                // finish closes this activity, and finishAffinity then also closes
                                // the activities below it with the same affinity in the task. If
                                // that call throws, the exception is dropped and only this
                                // activity closes.
                                NavigationDrawerActivity.this.finish();

                                try {
                                    NavigationDrawerActivity.this.finishAffinity();
                                } catch (Exception e) {

                                }

                            }
                        });
        final AlertDialog alert = alt_bld.create();
        // Set the title
        alert.setTitle(Html.fromHtml("<b><font face='normal'>Alert</font></b>"));
        // Icon id 0 leaves the dialog without an icon.
        alert.setIcon(0);

        // Not shown while the activity is finishing, when the dialog's window could not be
        // attached.
        if (!NavigationDrawerActivity.this.isFinishing())
            alert.show();
    }

}
