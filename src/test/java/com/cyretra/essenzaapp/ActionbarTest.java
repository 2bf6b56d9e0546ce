/*
 * Robolectric test of the action bar and of which screen shows after menu and drawer clicks. It
 * starts MainActivity with the bundled payload and idles the main looper so pending menu and
 * layout work runs. It then checks the bar's color, the menu icons, and the fragment state after
 * clicking the notification bell and two drawer rows.
 */
package com.cyretra.essenzaapp;

import static com.cyretra.essenzaapp.MainActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;

import com.cyretra.essenzaapp.util.ColorUtility;
import com.cyretra.essenzaapp.util.FragmentUtility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import memberclicks.tota.org.R;

@RunWith(RobolectricTestRunner.class)
public class ActionbarTest {
    @Test
    public void theActionBarTakesThePayloadColourAndTheScreenStateFollowsTheMenuAndDrawer() throws Exception {
        MainActivity activity = start();
        shadowOf(Looper.getMainLooper()).idle();
        View container = activity.findViewById(R.id.action_bar_container);
        // The bar container's private mBackground field is read by reflection because the test
        // needs its exact color.
        Field background = container.getClass().getDeclaredField("mBackground");
        background.setAccessible(true);
        // The expected color is #1565C0 darkened to 80%, which is (16,80,153).
        assertEquals(ColorUtility.darken(Color.parseColor("#1565C0")), ((ColorDrawable) background.get(container)).getColor());

        Menu menu = ((Toolbar) activity.findViewById(R.id.action_bar)).getMenu();
        assertNotNull(menu.findItem(R.id.action_share).getIcon());
        // The bell is the item's action view, so a click has to reach the ImageView itself.
        ImageView bell = (ImageView) menu.findItem(R.id.action_notification_history).getActionView();
        assertNotNull(bell.getDrawable());

        // The click goes to the view, not the menu item, so the listener set on the action view is
        // the one being tested.
        bell.performClick();
        assertTrue(FragmentUtility.isNotificationHistoryFragment() && FragmentUtility.isSystemFragment());
        assertEquals("NotificationHistory", FragmentUtility.getModuleFragment().getPartnerClientModule().getSystemType());

        // The test requires Welcome to open the home page and Directory not to.
        clickDrawerRow(activity, "{fa-star} Welcome");
        assertTrue(FragmentUtility.isHomePage());

        clickDrawerRow(activity, "{fa-group} Directory");
        assertFalse(FragmentUtility.isHomePage());
    }
}
