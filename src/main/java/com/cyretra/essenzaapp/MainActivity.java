/*
 * Runs the app's single screen: a navigation drawer beside a content frame that shows either the
 * home list or one module's web page. onCreate must give the activity to the static utilities and
 * load the payload before anything reads SessionManager, because refreshDrawer and showHome read
 * the payload's modules and the current user. Each drawer row's position is also its index in
 * drawerNavigationItems. Picking a row opens a module, goes home or signs out, and the
 * notification bell in the options menu opens the NotificationHistory module.
 */
package com.cyretra.essenzaapp;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.cyretra.essenzaapp.auth.CognitoTokenHelper;
import com.cyretra.essenzaapp.data.managers.SessionManager;
import com.cyretra.essenzaapp.data.models.modules.PartnerClientModule;
import com.cyretra.essenzaapp.data.models.viewmodels.NavigationItem;
import com.cyretra.essenzaapp.util.ActionbarUtility;
import com.cyretra.essenzaapp.util.FragmentUtility;
import com.cyretra.essenzaapp.util.PreferenceUtility;
import com.cyretra.essenzaapp.views.HomeFragment;
import com.cyretra.essenzaapp.views.ModuleFragment;
import com.joanzapata.iconify.Iconify;
import com.joanzapata.iconify.fonts.FontAwesomeModule;

import java.util.ArrayList;

import memberclicks.tota.org.R;

public class MainActivity extends AppCompatActivity {
    private DrawerLayout drawerLayout;
    private ListView drawerList;
    /**
     * Kept in step with the drawer adapter's rows, because a click's position indexes this list;
     * refreshDrawer always replaces both together.
     */
    private ArrayList<NavigationItem> drawerNavigationItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Registers the FontAwesome icon set with Iconify, which draws the "{fa-...}" prefixes
        // that getNavigationAdapter puts into row text.
        Iconify.with(new FontAwesomeModule());
        // These static setters and the payload load must come before refreshDrawer and showHome,
        // which reach preferences, the payload and the user through these classes.
        PreferenceUtility.setContext(this);
        CognitoTokenHelper.setContext(this);
        ActionbarUtility.setActivity(this);
        FragmentUtility.setActivity(this);
        // getPayload() is null until this runs, so refreshDrawer below depends on it.
        SessionManager.loadPayload(this);

        drawerLayout = findViewById(R.id.drawer_layout);
        ActionbarUtility.setDefaultStatusBarColor(drawerLayout);
        drawerList = findViewById(R.id.left_drawer);
        // The position is used directly as an index, which holds only while the adapter and
        // drawerNavigationItems come from the same list.
        drawerList.setOnItemClickListener((parent, view, position, id) -> onNavigationItemSelected(drawerNavigationItems.get(position)));
        refreshDrawer();
        showHome();
    }

    // Dividers and padding have no name and stay blank
    public static ArrayAdapter<String> getNavigationAdapter(Context context, ArrayList<NavigationItem> navigationItems) {
        ArrayList<String> rows = new ArrayList<>();
        for (NavigationItem navigationItem : navigationItems) {
            // An item named "Directory" with icon "fa-group" becomes "{fa-group} Directory"; the
            // tests find drawer rows by this exact text.
            rows.add(navigationItem.getName() == null ? "" : "{" + navigationItem.getIcon() + "} " + navigationItem.getName());
        }
        // One row per item and in the same order, so row positions match the item list's indices.
        return new ArrayAdapter<>(context, R.layout.navigation_item, rows);
    }

    /**
     * Rebuilds the drawer from the payload's modules and the current user's roles. It runs at
     * start, after logout and after a sign-in in ModuleFragment, so the visible modules follow the
     * user.
     */
    public void refreshDrawer() {
        drawerNavigationItems = NavigationItem.getDrawerNavigationFromModuleList(
                SessionManager.getPayload().getPartnerClient().getModules(), SessionManager.getUser(), this);
        drawerList.setAdapter(getNavigationAdapter(this, drawerNavigationItems));
    }

    private void onNavigationItemSelected(NavigationItem navigationItem) {
        // Only NORMAL, HOME and LOGOUT act here; every other item type only closes the drawer.
        switch (navigationItem.getItemType()) {
            case NORMAL:
                openModule(navigationItem.getPartnerClientModule());
                break;
            case HOME:
                showHome();
                break;
            case LOGOUT:
                // With no user set, getUser answers the Unknown-role user, so the rebuilt drawer
                // shows the signed-out modules again.
                SessionManager.setUser(null);
                refreshDrawer();
                break;
        }
        drawerLayout.closeDrawer(drawerList);
    }

    public void openModule(PartnerClientModule partnerClientModule) {
        // The tag carries the module's name, so each module's fragment gets its own tag.
        showFragment(ModuleFragment.newInstance(partnerClientModule), "Module_Fragment_" + partnerClientModule.getName());
    }

    private void showHome() {
        showFragment(new HomeFragment(), "Home_Fragment");
    }

    private void showFragment(Fragment fragment, String tag) {
        // replace removes whatever fragment the content frame held before adding the new one.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment, tag).commit();
        // Called straight after the commit, which Android otherwise runs later; the tests check
        // the shown fragment right after a click.
        FragmentUtility.executePendingTransactions();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        // Colors are applied after inflation because the items must exist first.
        ActionbarUtility.setActionbarColors(menu, drawerLayout);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_notification_history) {
            // The payload must have a module of system type NotificationHistory, because getModule
            // gives null when there is none.
            showFragment(ModuleFragment.newInstance(SessionManager.getPayload().getPartnerClient().getModule("NotificationHistory")),
                    "Notification_History_Fragment");
            return true;
        }
        // Menu items other than the bell go to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
