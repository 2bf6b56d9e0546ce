/*
 * Shared helpers for the Robolectric tests, and a check of the start-up screen. start clears the
 * static user before building the activity through its full setup, because a sign-in test may have
 * left one set in SessionManager. Drawer rows are found by their exact text, the same strings that
 * getNavigationAdapter builds.
 */
package com.cyretra.essenzaapp;

import static org.junit.Assert.*;

import android.widget.ListView;

import com.cyretra.essenzaapp.data.managers.SessionManager;
import com.cyretra.essenzaapp.util.FragmentUtility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.IntStream;

import memberclicks.tota.org.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    static MainActivity start() {
        SessionManager.setUser(null);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static List<Object> drawerRows(MainActivity activity) {
        ListView drawer = activity.findViewById(R.id.left_drawer);
        // Reads the adapter's items rather than views, so rows off screen are counted too.
        return IntStream.range(0, drawer.getCount()).mapToObj(drawer::getItemAtPosition).toList();
    }

    static void clickDrawerRow(MainActivity activity, String row) {
        ListView drawer = activity.findViewById(R.id.left_drawer);
        // The row text must exist, because indexOf gives -1 when it is missing. performItemClick
        // with no view reaches the drawer's item click listener all the same.
        drawer.performItemClick(null, drawerRows(activity).indexOf(row), 0);
    }

    @Test
    public void startsOnHomeWithTheDrawerBuiltFromThePayload() {
        MainActivity activity = start();

        assertTrue(FragmentUtility.isHomeFragment());
        // Signed out, the drawer holds Home, the modules the Unknown role may see, a blank
        // divider, the fixed items, and a blank padding row; Logout is absent because no user is
        // signed in.
        assertEquals(List.of("{fa-home} Home", "{fa-star} Welcome", "{fa-sign-in} Sign In", "{fa-group} Directory",
                "{fa-newspaper-o} News", "{fa-user-plus} Join", "", "{fa-refresh} Refresh", "{fa-cog} Settings",
                "{fa-question-circle} Help", "{fa-info-circle} About", ""), drawerRows(activity));
    }
}
