/*
 * Styles the action bar from the session's color scheme. It sets the bar background, the status
 * bar tint, the task description and the share and notification history icons. All methods share
 * one static MainActivity set by setActivity, which must be called first. They also need the
 * payload to be ready, since colors come from ColorUtility. setActionbarColors ends by calling
 * initCustomMenuItems, which may also be called on its own.
 */
package com.cyretra.essenzaapp.util;

import android.app.ActivityManager;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.cyretra.essenzaapp.MainActivity;
import com.cyretra.essenzaapp.data.managers.SessionManager;
import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.fonts.FontAwesomeIcons;

import memberclicks.tota.org.R;

public class ActionbarUtility {
    /**
     * Static, so the last activity passed to setActivity is used by every caller until it is
     * replaced.
     */
    private static MainActivity activity;

    public static void setActivity(MainActivity value) {
        activity = value;
    }

    /**
     * Colors the action bar, the status bar and the task description with the primary color,
     * then sets up the custom menu items.
     */
    public static void setActionbarColors(Menu mainMenu, DrawerLayout drawerLayout) {
        // Each guard only logs and returns, so a missing activity, menu, drawer or payload leaves
        // the bar unstyled rather than throwing.
        if(activity == null) {
            LogUtility.w("ActionbarUtility", "setActionbarColors called with activity null! Call init first!");
        } else if(mainMenu == null) {
            LogUtility.e("ActionbarUtility", "setActionbarColors called with mainMenu null! Must pass this in!");
        } else if(drawerLayout == null) {
            LogUtility.e("ActionbarUtility", "setActionbarColors called with drawerLayout null! Must pass this in!");
        } else if(!SessionManager.isPayloadReady()) {
            LogUtility.w("ActionbarUtility", "setActionbarColors called with payload not ready!");
        } else {
            // Change the action bar background color...
            int primaryColor = ColorUtility.darken(ColorUtility.getPrimaryColor());
            activity.getSupportActionBar().setBackgroundDrawable(new ColorDrawable(primaryColor));

            // Set the status bar color with some transparency...
            drawerLayout.setStatusBarBackgroundColor(ColorUtility.withAlpha(primaryColor, 0.8f));

            // Change the task description title, icon and color...
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ActivityManager.TaskDescription taskDescription =
                        new ActivityManager.TaskDescription(
                                activity.getResources().getString(R.string.app_name),
                                BitmapFactory.decodeResource(
                                        activity.getResources(),
                                        R.drawable.icon_launcher),
                                primaryColor);
                activity.setTaskDescription(taskDescription);
            }

            // Set the custom menu item icon colors that match this color scheme...
            initCustomMenuItems(mainMenu);
        }
    }

    public static void setDefaultStatusBarColor(DrawerLayout drawerLayout) {
        // Unlike setActionbarColors, this has no null or payload checks, so drawerLayout must be
        // non-null.
        drawerLayout.setStatusBarBackgroundColor(ColorUtility.withAlpha(ColorUtility.getStatusBarColor(),0.8f));
    }

    /**
     * Tints the share icon and sets up the notification history action view.
     */
    public static void initCustomMenuItems(Menu mainMenu) {
        if(activity == null) {
            LogUtility.w("ActionbarUtility", "initCustomMenuItems called with activity null! Call init first!");
        } else if(mainMenu == null) {
            LogUtility.e("ActionbarUtility", "initCustomMenuItems called with mainMenu null! Must pass this in!");
        } else if(!SessionManager.isPayloadReady()) {
            LogUtility.w("ActionbarUtility", "initCustomMenuItems called with payload not ready!");
        } else {
                // Wrapping lets the tint apply on all API levels through DrawableCompat.
                Drawable icon = DrawableCompat.wrap(ContextCompat.getDrawable(activity, R.drawable.abc_ic_menu_share_mtrl_alpha));
                DrawableCompat.setTint(icon, ColorUtility.getIconColor());
                mainMenu.findItem(R.id.action_share).setIcon(icon);

            // The menu must contain action_notification_history with an action view that holds the
            // actionbar_notification_history_icon view.
            setMenuItemIcon(mainMenu.findItem(R.id.action_notification_history), FontAwesomeIcons.fa_bell_o, R.id.actionbar_notification_history_icon);
        }
    }

    /**
     * Sets the icon of a menu item's custom action view and forwards clicks on it
     * to the activity's onOptionsItemSelected.
     */
    private static void setMenuItemIcon(MenuItem menuItem, FontAwesomeIcons menuIcon, int menuIconResourceId) {
        // Expects the item to have a custom action view holding an ImageView with the given id;
        // otherwise these calls throw.
        View menuActionView = MenuItemCompat.getActionView(menuItem);
        ImageView menuActionViewImageView = menuActionView.findViewById(menuIconResourceId);
        menuActionViewImageView.setImageDrawable(createIconDrawable(menuIcon));
        menuActionViewImageView.setColorFilter(ColorUtility.getIconColor());

        // A custom action view takes over clicks, so they are forwarded by hand to keep them going
        // through onOptionsItemSelected.
        menuActionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onOptionsItemSelected(menuItem);
            }
        });
    }

    private static Drawable createIconDrawable(FontAwesomeIcons icon) {
        // Built with the stored activity, colored like the other icons and sized for the action
        // bar.
        return new IconDrawable(activity, icon).color(ColorUtility.getIconColor()).actionBarSize();
    }
}
