/*
 * Dashboard fragment that inflates the home layout and turns its tiles into navigation. The news
 * feed, steps, calorie, sleep and leaderboard tiles each hide the keyboard and then replace
 * container_body in NavigationDrawerActivity's static instance with a new detail fragment. The
 * floating action button is tied to the scroll view. enterReveal and exitReveal run circular
 * reveal animations on a TableLayout, growing it from its center into view or shrinking it to
 * nothing and then setting it to GONE.
 */
package com.callevex.torvaren.screendesing;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TableLayout;

import com.torvaren.apps.R;
import com.callevex.torvaren.melnykov.fab.FloatingActionButton;
import com.callevex.torvaren.melnykov.fab.ObservableScrollView;
import com.callevex.torvaren.screen.activity.NavigationDrawerActivity;
import com.callevex.torvaren.screen.fragment.leaderboardfragment.LeaderBoardFragment;
import com.callevex.torvaren.util.HideKeyBoardUtil;

import io.codetail.animation.SupportAnimator;
import io.codetail.animation.ViewAnimationUtils;

public class MainScreen extends Fragment {
    View v;
    public static String TAG = MainScreen.class.getSimpleName();
    LinearLayout today_data_view;
    LinearLayout new_desing_leaderboard;
    LinearLayout steps_detail_id;
    LinearLayout sleep_detail_id;
    LinearLayout newsfeed_id;
    LinearLayout calorie_details_id;
    TableLayout today_daily_data;
    Animation animin;
    Animation animout;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the fragment manager never calls onCreateOptionsMenu for this
        // fragment, so the dashboard menu items would not appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The edit-news-feed item is hidden right after inflation because this screen reuses a
        // menu resource that includes it.
        inflater.inflate(R.menu.dashboard_menuoption, menu); //store icons to the menu object
        menu.findItem(R.id.action_editnewsfeed).setVisible(false); // hides the edit news feed item
        super.onCreateOptionsMenu(menu, inflater);

    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so layout parameters from the root of nd_dboard_page are
        // not resolved against any container. The local v hides the field of the same name, which
        // stays null.
        View v = inflater.inflate(R.layout.nd_dboard_page, null);
        today_data_view=(LinearLayout) v.findViewById(R.id.today_data_view);
        today_daily_data=(TableLayout) v.findViewById(R.id.today_daily_data);
        new_desing_leaderboard=(LinearLayout) v.findViewById(R.id.new_desing_leaderboard);
        steps_detail_id=(LinearLayout) v.findViewById(R.id.steps_details_id);
        newsfeed_id=(LinearLayout) v.findViewById(R.id.newsfeed_id);
        calorie_details_id=(LinearLayout) v.findViewById(R.id.calorie_details_id);
        sleep_detail_id=(LinearLayout) v.findViewById(R.id.sleep_detail_id);
        // All five tile listeners below follow one pattern: create a new fragment, try to hide the
        // keyboard, then replace the fragment in container_body. Replacing removes this dashboard,
        // and nothing is added to the back stack.
        newsfeed_id.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Fragment fm = new NewsFeedActivity();
                try {
                    // A failure to hide the keyboard is only logged, so the navigation still goes
                    // ahead.
                    HideKeyBoardUtil.hideSoftKeyboard(NavigationDrawerActivity.NavigationDrawerActivity_Object);
                } catch (Exception e) {
                    Log.d(TAG, "Exception in ing keyboard", e);
                }
                FragmentManager fragmentManager= NavigationDrawerActivity.NavigationDrawerActivity_Object.getSupportFragmentManager();
                FragmentTransaction fragmentTransaction=fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.container_body, fm);
                // commitAllowingStateLoss does not throw when the activity has already saved its
                // state. The cost is that such a transaction can be lost if the activity is later
                // restored.
                fragmentTransaction.commitAllowingStateLoss();


            }
        });

        // Opens the steps detail screen in the same way as the news feed tile.
        steps_detail_id.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Fragment fm = new StepsDetailActivity();
                try {
                    HideKeyBoardUtil.hideSoftKeyboard(NavigationDrawerActivity.NavigationDrawerActivity_Object);
                } catch (Exception e) {
                    Log.d(TAG, "Exception in ing keyboard", e);
                }
                FragmentManager fragmentManager= NavigationDrawerActivity.NavigationDrawerActivity_Object.getSupportFragmentManager();
                FragmentTransaction fragmentTransaction=fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.container_body, fm);
                fragmentTransaction.commitAllowingStateLoss();
            }
        });
        // Opens the calorie detail screen by the same replace-and-commit path.
        calorie_details_id.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Fragment fm = new CalorieDetailActivity();
                try {
                    HideKeyBoardUtil.hideSoftKeyboard(NavigationDrawerActivity.NavigationDrawerActivity_Object);
                } catch (Exception e) {
                    Log.d(TAG, "Exception in ing keyboard", e);
                }
                FragmentManager fragmentManager= NavigationDrawerActivity.NavigationDrawerActivity_Object.getSupportFragmentManager();
                FragmentTransaction fragmentTransaction=fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.container_body, fm);
                fragmentTransaction.commitAllowingStateLoss();
            }
        });
        // Opens the sleep detail screen; this is the only tile that also logs the click.
        sleep_detail_id.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.d(TAG,"Checking here sleep detail_id");
                Fragment fm = new SleepDetailActivity();
                try {
                    HideKeyBoardUtil.hideSoftKeyboard(NavigationDrawerActivity.NavigationDrawerActivity_Object);
                } catch (Exception e) {
                    Log.d(TAG, "Exception in ing keyboard", e);
                }
                FragmentManager fragmentManager= NavigationDrawerActivity.NavigationDrawerActivity_Object.getSupportFragmentManager();
                FragmentTransaction fragmentTransaction=fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.container_body, fm);
                fragmentTransaction.commitAllowingStateLoss();
            }
        });


        // Opens the leaderboard fragment from another package, following the same replacement
        // pattern.
        new_desing_leaderboard.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Fragment fm = new LeaderBoardFragment();
                try {
                    HideKeyBoardUtil.hideSoftKeyboard(NavigationDrawerActivity.NavigationDrawerActivity_Object);
                } catch (Exception e) {
                    Log.d(TAG, "Exception in ing keyboard", e);
                }
                FragmentManager fragmentManager= NavigationDrawerActivity.NavigationDrawerActivity_Object.getSupportFragmentManager();
                FragmentTransaction fragmentTransaction=fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.container_body, fm);
                fragmentTransaction.commitAllowingStateLoss();


            }
        });
         ObservableScrollView scrollView = (ObservableScrollView) v.findViewById(R.id.scroll_view);
        FloatingActionButton fab = (FloatingActionButton) v.findViewById(R.id.fab);
        // Attaching to the ObservableScrollView lets the button respond to scrolling of the
        // dashboard content.
        fab.attachToScrollView(scrollView);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        today_data_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        return v;
    }
    /**
     * The center comes from the measured size and the end radius is half of the larger side. For
     * example, a 400 by 300 table gives a center at (200, 150) and a radius of 200. The view has
     * to be laid out first, or all of these values are zero.
     */
    void enterReveal(TableLayout v ) {
        // previously invisible view
        View myView = v;

        // get the center for the clipping circle
        int cx = myView.getMeasuredWidth() / 2;
        int cy = myView.getMeasuredHeight() / 2;

        // get the final radius for the clipping circle
        int finalRadius = Math.max(myView.getWidth(), myView.getHeight()) / 2;

        // create the animator for this view (the start radius is zero)
        SupportAnimator anim =
                ViewAnimationUtils.createCircularReveal(myView, cx, cy, 0, finalRadius);


        // make the view visible and start the animation
        myView.setVisibility(View.VISIBLE);
        // The view is made visible before start so that the growing clip is drawn from the first
        // frame.
        anim.start();
    }
    /**
     * Shrinks the circle from half the width to zero around the measured center. For example, a
     * width of 400 starts at radius 200.
     */
    void exitReveal(TableLayout v) {
        // previously visible view
        View view = v;
        final View myView=view;

        // get the center for the clipping circle
        int cx = myView.getMeasuredWidth() / 2;
        int cy = myView.getMeasuredHeight() / 2;

        // get the initial radius for the clipping circle
        int initialRadius = myView.getWidth() / 2;

        // create the animation (the final radius is zero)
        SupportAnimator anim =
                ViewAnimationUtils.createCircularReveal(myView, cx, cy, initialRadius, 0);

        // make the view invisible when the animation is done
        anim.addListener(new SupportAnimator.AnimatorListener() {
            @Override
            public void onAnimationStart() {

            }

            @Override
            public void onAnimationEnd() {
                // Setting GONE only at the end keeps the view visible while it shrinks. Without
                // this step it would stay on screen once the animation finishes.
                myView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel() {
            }

            @Override
            public void onAnimationRepeat() {

            }
        });
        anim.start();
    }
}
