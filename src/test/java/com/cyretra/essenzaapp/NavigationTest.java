/*
 * Checks how NavigationItem turns the payload's modules into the drawer and home lists for a given
 * role, and that drawer and home rows open the right screens. listed maps module rows to their
 * names and all other rows to their item types, so the results compare against short expected
 * lists.
 */
package com.cyretra.essenzaapp;

import static com.cyretra.essenzaapp.MainActivityTest.*;
import static com.cyretra.essenzaapp.data.models.viewmodels.NavigationItemType.*;
import static org.junit.Assert.*;

import android.widget.ListView;

import com.cyretra.essenzaapp.data.managers.SessionManager;
import com.cyretra.essenzaapp.data.models.core.User;
import com.cyretra.essenzaapp.data.models.modules.PartnerClientModule;
import com.cyretra.essenzaapp.data.models.viewmodels.NavigationItem;
import com.cyretra.essenzaapp.util.FragmentUtility;
import com.cyretra.essenzaapp.util.PreferenceUtility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
    /**
     * JUnit creates a new instance for each test method, so every test starts its own activity
     * here and the payload is loaded before the next field reads it.
     */
    private final MainActivity activity = start();
    /**
     * The same list that SessionManager holds. Index 3 is expected to be Directory in
     * drawerRowsOpenTheirScreens.
     */
    private final ArrayList<PartnerClientModule> modules = SessionManager.getPayload().getPartnerClient().getModules();

    // The drawer's or the home list's module names, and the types of the drawer's other items
    private List<Object> listed(String role, boolean drawer) {
        // A user with a single role, so each list shows what that role grants or views minus what
        // it denies.
        User user = new User(new ArrayList<>(List.of(role)));
        List<NavigationItem> items = drawer ? NavigationItem.getDrawerNavigationFromModuleList(modules, user, activity)
                : NavigationItem.getModuleNavigationFromModuleList(modules, user, true, false);
        // The <Object> witness is needed because the lambda yields either a String or an enum.
        return items.stream().<Object>map(item -> item.getItemType() == NORMAL ? item.getName() : item.getItemType()).toList();
    }

    @Test
    public void rolesAndHideFlagsChooseTheModules() {
        // Join grants Member and denies it; Sign In is for Unknown alone; Directory is viewed by Unknown
        assertEquals(List.of(HOME, "Welcome", "Directory", "News", DIVIDER, REFRESH, SETTINGS, HELP, ABOUT, LOGOUT, PADDING),
                listed("Member", true));
        // Compared with Unknown's drawer in MainActivityTest, the home list drops News and adds
        // Events.
        assertEquals(List.of("Welcome", "Sign In", "Directory", "Events", "Join"), listed("Unknown", false));
        // Guest is named by no module's grant or view list, so the home list is empty.
        assertEquals(List.of(), listed("Guest", false));
    }

    @Test
    public void debugViewAndSandboxModeAddTheirItems() {
        NavigationItem.setEnableDebugView(true);
        PreferenceUtility.putBoolean(SessionManager.SANDBOX_MODE_KEY, true);

        // setEnableDebugView stores its flag in shared preferences under ENABLE_DEBUG_VIEW_KEY.
        assertTrue(PreferenceUtility.getBoolean(NavigationItem.ENABLE_DEBUG_VIEW_KEY, false));
        // Debug follows About, and sandbox mode adds a divider and a sandbox logout ahead of the
        // padding row.
        assertEquals(List.of(HOME, "Welcome", "Directory", "News", DIVIDER, REFRESH, SETTINGS, HELP, ABOUT, DEBUG, LOGOUT,
                DIVIDER, SANDBOX_LOGOUT, PADDING), listed("Member", true));
    }

    @Test
    public void drawerRowsOpenTheirScreens() {
        clickDrawerRow(activity, "{fa-group} Directory");
        assertTrue(FragmentUtility.isModuleFragment());
        // The module the Directory row opened must equal the payload's entry.
        assertEquals(modules.get(3), FragmentUtility.getModuleFragment().getPartnerClientModule());

        clickDrawerRow(activity, "{fa-home} Home");
        assertTrue(FragmentUtility.isHomeFragment());
        ((ListView) FragmentUtility.getHomeFragment().getView()).performItemClick(null, 0, 0);
        // Clicking the first home row must open the page that FragmentUtility counts as the home
        // page.
        assertTrue(FragmentUtility.isHomePage());
    }
}
