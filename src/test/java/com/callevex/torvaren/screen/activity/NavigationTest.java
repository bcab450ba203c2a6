/*
 * Walks every way to a screen in one signed-in session: bottom-bar icons, floating-menu items
 * found by their icon drawable, and drawer rows. For each one, showsThenBack waits until the
 * container holds the expected fragment with matching CURRENT_SCREEN and toolbar title. It also
 * waits until a visible text shows a value from the store. It then presses Back and expects the
 * dashboard. The closing steps switch screens directly without Back and reach the dashboard by
 * both its icon and its drawer row. Every helper reads the home field, so signIn must set it
 * first.
 */
package com.callevex.torvaren.screen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.callevex.torvaren.event.EventFragment;
import com.callevex.torvaren.screen.fragment.appanddev.AppAndDevicesFragmentAT;
import com.callevex.torvaren.screen.fragment.dboardfrag.DashBoardFragmentDateTab;
import com.callevex.torvaren.screen.fragment.foodlog.Food_log_fragment;
import com.callevex.torvaren.screen.fragment.leaderboardfragment.LeaderBoardFragment;
import com.callevex.torvaren.screendesing.Challange.ProfileFragment;
import com.callevex.torvaren.screendesing.NewsFeedActivity;
import com.callevex.torvaren.screendesing.frag.ChallangeFragment;
import com.callevex.torvaren.screendesing.frag.CoachesFragment;
import com.callevex.torvaren.screendesing.frag.ExcerciesFragment;
import com.callevex.torvaren.screendesing.frag.PointsFragment;
import com.callevex.torvaren.screendesing.frag.SettingFragment;
import com.oguzdev.circularfloatingactionmenu.library.FloatingActionButton;
import com.oguzdev.circularfloatingactionmenu.library.SubActionButton;
import com.torvaren.apps.NotificationsFragment;
import com.torvaren.apps.R;

import java.time.Duration;

import org.junit.Test;

/** Every bottom-bar icon, floating-menu item and drawer row opens its screen; Back leads to the dashboard. */
public class NavigationTest extends MainScreenSteps {

    /**
     * Set once by the test and read by every helper below.
     */
    private NavigationDrawerActivity home;

    @Test
    public void everyWayInOpensItsScreenAndBackReturnsToTheDashboard() {
        home = signIn("anna", "walk1234");

        // Each call gives the way in, the expected fragment, its title resource, a text from the
        // stub data that proves the screen loaded, and the expected CURRENT_SCREEN value.
        bottomBar(R.id.btm_nwdfeed_icon, LeaderBoardFragment.class, R.string.title_leaderboard, "Ben Okafor", "LEADER_BOARD_SCREEN");
        bottomBar(R.id.btm_chall_icon, ChallangeFragment.class, R.string.title_challanges, "Spring Step Sprint", "CHALLANGE_SCREEN");

        menu(R.drawable.btn_fogfood, Food_log_fragment.class, R.string.title_nutrition, "Porridge oats, made with milk", "NUTRTION_SCREEN");
        menu(R.drawable.btn_logexercise, ExcerciesFragment.class, R.string.title_excercies, "Walking (3 mph)", "EXCERCISE_SCREEN");
        menu(R.drawable.newsfeet, NewsFeedActivity.class, R.string.title_newsfeed, "Lunchtime yoga was lovely", "NEWSFEED_SCREEN");
        menu(R.drawable.btn_logevent, EventFragment.class, R.string.title_event, "Lunchtime Yoga", "EVENT_SCREEN");
        menu(R.drawable.btn_coachmessage, CoachesFragment.class, R.string.title_coach, "Dave Mensah", "COACH_SCREEN");

        drawer(R.id.nav_newsfeed, NewsFeedActivity.class, R.string.title_newsfeed, "Lunchtime yoga was lovely", "NEWSFEED_SCREEN");
        drawer(R.id.nav_challange, ChallangeFragment.class, R.string.title_challanges, "Spring Step Sprint", "CHALLANGE_SCREEN");
        drawer(R.id.nav_excercies_fragment, ExcerciesFragment.class, R.string.title_excercies, "Walking (3 mph)", "EXCERCISE_SCREEN");
        drawer(R.id.nav_nutrtion_fragment, Food_log_fragment.class, R.string.title_nutrition, "Porridge oats, made with milk", "NUTRTION_SCREEN");
        drawer(R.id.nav_coach_fragment, CoachesFragment.class, R.string.title_coach, "Dave Mensah", "COACH_SCREEN");
        drawer(R.id.nav_event_fragment, EventFragment.class, R.string.title_event, "Lunchtime Yoga", "EVENT_SCREEN");
        drawer(R.id.nav_leaderboard, LeaderBoardFragment.class, R.string.title_leaderboard, "Ben Okafor", "LEADER_BOARD_SCREEN");
        drawer(R.id.nav_points_fragment, PointsFragment.class, R.string.title_point, "Wellness Rewards", "POINTS_SCREEN");
        drawer(R.id.nav_device, AppAndDevicesFragmentAT.class, R.string.title_app_and_devices, "Fitbit", "APP_AND_DEVICES");
        drawer(R.id.nav_setting_fragment, SettingFragment.class, R.string.title_setting, "anna@torvaren.test", "SETTINGS_SCREEN");
        drawer(R.id.nav_profile, ProfileFragment.class, R.string.title_profile, "Autumn Calorie Burn", "PROFILE_SCREEN_MAIN");
        // With no tapped notification behind sign-in, the fragment shows its empty text.
        drawer(R.id.nav_notifications_fragment, NotificationsFragment.class, R.string.title_notifications, "You have no new notifications.", "NOTIFICATIONS_SCREEN");

        // These taps go from screen to screen without Back, so each one must replace the fragment
        // already in the container.
        home.findViewById(R.id.btm_chall_icon).performClick();
        shows(ChallangeFragment.class, R.string.title_challanges, "CHALLANGE_SCREEN");
        home.findViewById(R.id.btm_dbrd_icon).performClick();
        shows(DashBoardFragmentDateTab.class, R.string.title_dashboard, "DASH_BOARD_SCREEN");
        home.findViewById(R.id.btm_nwdfeed_icon).performClick();
        shows(LeaderBoardFragment.class, R.string.title_leaderboard, "LEADER_BOARD_SCREEN");
        openDrawer(home).findViewById(R.id.nav_dashboard).performClick();
        shows(DashBoardFragmentDateTab.class, R.string.title_dashboard, "DASH_BOARD_SCREEN");
    }

    private void bottomBar(int icon, Class<? extends Fragment> screen, int title, String data, String current) {
        home.findViewById(icon).performClick();
        showsThenBack(screen, title, data, current);
    }

    private void menu(int icon, Class<? extends Fragment> screen, int title, String data, String current) {
        // The floating button and its items are found by type anywhere under the content view; the
        // first button opens the menu.
        ViewGroup content = home.findViewById(android.R.id.content);
        views(content, FloatingActionButton.class).get(0).performClick();
        // A second of looper time lets the menu open before its items are clicked, and later lets
        // the chosen screen start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The items carry no ids, so the item is chosen by the resource its image was created
        // from. get fails the test if no item uses that icon.
        views(content, SubActionButton.class).stream().filter(item ->
                shadowOf(((ImageView) item.getChildAt(0)).getDrawable()).getCreatedFromResId() == icon).findFirst().get().performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        showsThenBack(screen, title, data, current);
    }

    private void drawer(int row, Class<? extends Fragment> screen, int title, String data, String current) {
        openDrawer(home).findViewById(row).performClick();
        showsThenBack(screen, title, data, current);
    }

    private void showsThenBack(Class<? extends Fragment> screen, int title, String data, String current) {
        shows(screen, title, current);
        // A screen may fill in its text only after its requests return, so the looper is idled in
        // short steps until a shown text contains the data.
        waitFor(screen.getSimpleName() + " showing " + data, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return views(home.findViewById(R.id.container_body), TextView.class).stream()
                    .anyMatch(text -> text.isShown() && text.getText().toString().contains(data));
        });
        // Back from any of these screens must land on the dashboard, not on the screen visited
        // before.
        home.onBackPressed();
        shows(DashBoardFragmentDateTab.class, R.string.title_dashboard, "DASH_BOARD_SCREEN");
    }

    private void shows(Class<? extends Fragment> screen, int title, String current) {
        // The fragment may be swapped in later, so this waits for it. settle then lets its
        // requests finish before CURRENT_SCREEN and the title are compared.
        waitFor(screen.getSimpleName(), () -> screen.isInstance(home.getSupportFragmentManager().findFragmentById(R.id.container_body)));
        settle();
        assertTrue(screen.isInstance(home.getSupportFragmentManager().findFragmentById(R.id.container_body)));
        assertEquals(current, NavigationDrawerActivity.CURRENT_SCREEN);
        // The title is read from the activity's static toolbar text view and compared with the
        // string resource.
        assertEquals(home.getString(title), NavigationDrawerActivity.tool_bar_text_view.getText().toString());
    }
}
