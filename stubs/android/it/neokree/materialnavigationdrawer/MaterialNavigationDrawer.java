// Stand-in for neokree's MaterialNavigationDrawer (not served by any registry): only the members this
// app calls or overrides. An activity with a side drawer: a custom header above one row per section;
// picking a row shows that section's fragment.
package it.neokree.materialnavigationdrawer;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public abstract class MaterialNavigationDrawer extends AppCompatActivity {

    private DrawerLayout drawerLayout;
    private FrameLayout content;
    private LinearLayout drawer;
    private boolean sectionShown;

    /** Called from onCreate: set the header and add the sections here. */
    public abstract void init(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        drawerLayout = new DrawerLayout(this);
        content = new FrameLayout(this);
        content.setId(ViewCompat.generateViewId());
        drawerLayout.addView(content, new DrawerLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        drawer = new LinearLayout(this);
        drawer.setOrientation(LinearLayout.VERTICAL);
        drawer.setBackgroundColor(0xFFFFFFFF);
        int width = (int) (280 * getResources().getDisplayMetrics().density);
        drawerLayout.addView(drawer, new DrawerLayout.LayoutParams(
                width, ViewGroup.LayoutParams.MATCH_PARENT, GravityCompat.START));
        setContentView(drawerLayout);
        init(savedInstanceState);
    }

    /** Puts the view at the top of the drawer. */
    public void setDrawerHeaderCustom(View view) {
        drawer.addView(view, 0);
    }

    public MaterialSection newSection(String title, int icon, Fragment fragment) {
        return new MaterialSection(this, title, icon, fragment);
    }

    /** Adds the section's row to the drawer; the first section added is shown. */
    public void addSection(final MaterialSection section) {
        drawer.addView(section.getView());
        section.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSection(section);
                drawerLayout.closeDrawers();
            }
        });
        if (!sectionShown) {
            sectionShown = true;
            showSection(section);
        }
    }

    private void showSection(MaterialSection section) {
        getSupportFragmentManager().beginTransaction().replace(content.getId(), section.getFragment()).commit();
    }
}
