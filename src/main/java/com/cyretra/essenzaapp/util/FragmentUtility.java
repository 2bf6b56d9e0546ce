/*
 * Answers which fragment fills the main content frame by reading its tag. It also fetches known
 * fragments through the stored MainActivity's support FragmentManager. Every check goes through
 * getCurrentFragmentName, which reads the fragment in content_frame. setActivity must be called
 * before any other method.
 */
package com.cyretra.essenzaapp.util;

import android.support.v4.app.Fragment;

import com.cyretra.essenzaapp.MainActivity;
import com.cyretra.essenzaapp.views.CommerceTransactionFragment;
import com.cyretra.essenzaapp.views.HomeFragment;
import com.cyretra.essenzaapp.views.ModuleFragment;

import memberclicks.tota.org.R;

public class FragmentUtility {
    private static MainActivity activity;

    public static void setActivity(MainActivity value) {
        activity = value;
    }

    public static boolean isCurrentFragment(String fragmentName) {
        // The match ignores case; with no content fragment the name is "" and nothing matches.
        return getCurrentFragmentName().equalsIgnoreCase(fragmentName);
    }

    public static boolean isHomeFragment() {
        return isCurrentFragment("Home_Fragment");
    }

    public static boolean isHomePage() {
        boolean isModuleFragment = FragmentUtility.isModuleFragment();
        ModuleFragment moduleFragment = FragmentUtility.getModuleFragment();
        // True only when a module fragment is showing and its module is of the home page system
        // type.
        return isModuleFragment && moduleFragment != null && moduleFragment.getPartnerClientModule() != null && moduleFragment.getPartnerClientModule().isHomePageSystemType();
    }

    public static boolean isSettingsFragment() {
        return isCurrentFragment("Settings_Fragment");
    }

    public static boolean isNotificationHistoryFragment() {
        return isCurrentFragment("Notification_History_Fragment");
    }

    public static boolean isCommerceTransactionFragment() {
        return isCurrentFragment("Commerce_Transaction_Fragment");
    }

    public static boolean isModuleOrNotificationFragment() {
        return isModuleFragment() || isNotificationFragment();
    }
    // Module fragment tags start with this prefix
    public static boolean isModuleFragment() {
        return getCurrentFragmentName().startsWith("Module_Fragment");
    }
    public static boolean isNotificationFragment() {
        return isNotificationHistoryFragment();
    }

    public static boolean isSystemFragment() {
        // Debug is matched by its tag here, since it has no helper of its own.
        return isSettingsFragment() || isNotificationFragment() || isCommerceTransactionFragment() || isCurrentFragment("Debug_Fragment");
    }

    public static HomeFragment getHomeFragment() {
        return (HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("Home_Fragment");
    }

    public static ModuleFragment getModuleFragment() {
        // A notification history fragment is cast to ModuleFragment too, so it must be one; other
        // fragments give null.
        return !isModuleOrNotificationFragment() ? null : (ModuleFragment)FragmentUtility.getContentFragment();
    }

    public static CommerceTransactionFragment getCommerceTransactionFragment() {
        return (CommerceTransactionFragment) activity.getSupportFragmentManager().findFragmentByTag("Commerce_Transaction_Fragment");
    }

    public static Fragment getContentFragment() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }
    public static String getCurrentFragmentName() {
        Fragment contentFragment = getContentFragment();
        // An empty string instead of null lets callers compare names without a null check.
        return contentFragment == null ? "" : contentFragment.getTag();
    }

    public static void executePendingTransactions() {
        // Failures are reported and logged, not rethrown, so callers go on with transactions
        // possibly still pending.
        try  {
            activity.getSupportFragmentManager().executePendingTransactions();
        } catch(Exception ex) {
            ErrorReporter.report(ex);
            LogUtility.e("FragmentUtility", "Error calling executePendingTransactions!", ex);
        }
    }
}
