/*
 * Holds one entry of the app's navigation: an icon name, a label, a type and, for module entries,
 * the PartnerClientModule it opens. Static builders turn the module list into items filtered by
 * the user's roles and hide flags. For the drawer they then add Home at the top and a fixed list
 * of admin entries below. Whether Debug, Logout and the sandbox entries appear depends on a stored
 * preference, the user and the SessionManager state.
 */
package com.cyretra.essenzaapp.data.models.viewmodels;

import android.content.Context;

import com.cyretra.essenzaapp.config.AppConfig;
import com.cyretra.essenzaapp.data.managers.SessionManager;
import com.cyretra.essenzaapp.data.models.core.User;
import com.cyretra.essenzaapp.data.models.modules.PartnerClientModule;
import com.cyretra.essenzaapp.util.PreferenceUtility;

import java.util.ArrayList;

import memberclicks.tota.org.R;

public class NavigationItem {
    /**
     * Preference key that controls whether the drawer lists the Debug entry.
     */
    public static final String ENABLE_DEBUG_VIEW_KEY = "enableDebugView";
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private String icon;

    /**
     * Swaps "fa-users" for "fa-group" each time it is read, leaving the stored icon unchanged; a
     * null icon stays null.
     */
    public String getIcon() {
        if(icon != null) {
            return icon.replace("fa-users", "fa-group");
        }

        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    private PartnerClientModule partnerClientModule;

    public PartnerClientModule getPartnerClientModule() {
        return partnerClientModule;
    }

    public void setPartnerClientModule(PartnerClientModule partnerClientModule) {
        this.partnerClientModule = partnerClientModule;
    }

    private NavigationItemType itemType;

    public NavigationItemType getItemType() {
        return itemType;
    }

    public void setItemType(NavigationItemType itemType) {
        this.itemType = itemType;
    }

    public static ArrayList<NavigationItem> getDrawerNavigationFromModuleList(ArrayList<PartnerClientModule> moduleList, User user, Context context) {
        // Drops modules hidden from the left nav but keeps those hidden from home. Final order:
        // Home, modules, divider, Refresh, Settings, Help, About, then optional Debug, Logout and
        // divider with Sandbox Logout, then padding.
        ArrayList<NavigationItem> navigationItems = getModuleNavigationFromModuleList(moduleList, user, false, true);

        // Pad at top with Home
        navigationItems.add(0, getHomeNavigationItem(context));

        // Pad at bottom with admin modules: About, etc.
        navigationItems.add(getDividerNavigationItem());
        navigationItems.add(getRefreshNavigationItem(context));
        navigationItems.add(getSettingsNavigationItem(context));
        navigationItems.add(getHelpNavigationItem(context));
        navigationItems.add(getAboutNavigationItem(context));
        // Read from preferences each time the drawer is built, so a changed setting shows on the
        // next build.
        if(isEnableDebugView()) {
            navigationItems.add(getDebugNavigationItem(context));
        }

        if(shouldShowLogout(user)) {
            navigationItems.add(getLogoutNavigationItem(context));
        }

        if(SessionManager.isSandboxMode()) {
            navigationItems.add(getDividerNavigationItem());
            navigationItems.add(getSandboxLogoutNavigationItem(context));
        }

        // Always the last item, even when the optional entries are absent.
        navigationItems.add(getPaddingNavigationItem());

        return navigationItems;
    }

    /**
     * True only with a user, a ready payload, no "Unknown" role and a login module in the partner
     * client. The null and readiness checks come first so getRoleList and getPayload are not
     * reached without them.
     */
    private static boolean shouldShowLogout(User user) {
        // Only ask about logout if we have setup the payload and user has logged in...
        return user != null && SessionManager.isPayloadReady() && !user.getRoleList().contains("Unknown") && SessionManager.getPayload().getPartnerClient().hasLoginPartnerClientModule();
    }

    private static NavigationItem getHelpNavigationItem(Context context) {
        NavigationItem navigationItem = new NavigationItem();
        navigationItem.setIcon("fa-question-circle");
        navigationItem.setName(context.getResources().getString(R.string.action_help));
        navigationItem.setItemType(NavigationItemType.HELP);
        return navigationItem;
    }

    private static NavigationItem getSettingsNavigationItem(Context context) {
        NavigationItem navigationItem = new NavigationItem();
        navigationItem.setIcon("fa-cog");
        navigationItem.setName(context.getResources().getString(R.string.action_settings));
        navigationItem.setItemType(NavigationItemType.SETTINGS);
        return navigationItem;
    }

    /**
     * Dividers and padding carry no icon, name or module, so code that renders them must not rely
     * on those fields.
     */
    private static NavigationItem getDividerNavigationItem() {
        NavigationItem navigationItem = new NavigationItem();
        navigationItem.setItemType(NavigationItemType.DIVIDER);
        return navigationItem;
    }

    private static NavigationItem getHomeNavigationItem(Context context) {
        NavigationItem navigationItem = new NavigationItem();
        navigationItem.setIcon("fa-home");
        navigationItem.setName(context.getResources().getString(R.string.title_home));
        navigationItem.setItemType (NavigationItemType.HOME);
        return navigationItem;
    }

    private static NavigationItem getRefreshNavigationItem(Context context) {
        NavigationItem navigationItem = new NavigationItem();
        navigationItem.setIcon("fa-refresh");
        navigationItem.setName(context.getResources().getString(R.string.action_refresh));
        navigationItem.setItemType (NavigationItemType.REFRESH);
        return navigationItem;
    }

    private static NavigationItem getLogoutNavigationItem(Context context) {
        NavigationItem navigationItem = new NavigationItem();
        navigationItem.setIcon("fa-lock");
        navigationItem.setName(context.getResources().getString(R.string.action_logout));
        navigationItem.setItemType(NavigationItemType.LOGOUT);
        return navigationItem;
    }

    private static NavigationItem getAboutNavigationItem(Context context) {
        NavigationItem navigationItem = new NavigationItem();
        navigationItem.setIcon("fa-info-circle");
        navigationItem.setName(context.getResources().getString(R.string.action_about));
        navigationItem.setItemType(NavigationItemType.ABOUT);
        return navigationItem;
    }

    private static NavigationItem getDebugNavigationItem(Context context) {
        NavigationItem navigationItem = new NavigationItem();
        navigationItem.setIcon("fa-bug");
        // Unlike the other entries, this label is a fixed string and not a localized resource.
        navigationItem.setName("Debug");
        navigationItem.setItemType(NavigationItemType.DEBUG);
        return navigationItem;
    }

    private static NavigationItem getSandboxLogoutNavigationItem(Context context) {
        NavigationItem navigationItem = new NavigationItem();
        navigationItem.setIcon("fa-eject");
        navigationItem.setName(context.getResources().getString(R.string.action_sandbox_logout));
        navigationItem.setItemType(NavigationItemType.SANDBOX_LOGOUT);
        return navigationItem;
    }

    private static NavigationItem getPaddingNavigationItem() {
        NavigationItem navigationItem = new NavigationItem();
        navigationItem.setItemType (NavigationItemType.PADDING);
        return navigationItem;
    }

    /**
     * A null list yields an empty list. With modules present, user must be non-null, since the
     * role check runs first for each one. Modules pass the role check, must not be ignored system
     * types, and are then dropped by whichever hide flags are set. List order is kept.
     */
    public static ArrayList<NavigationItem> getModuleNavigationFromModuleList(ArrayList<PartnerClientModule> moduleList, User user, boolean hideFromHome, boolean hideFromLeft) {
        ArrayList<NavigationItem> navigationItems = new ArrayList<>();

        if(moduleList != null) {
            for (PartnerClientModule module : moduleList) {
                if (user.isInRoles(module.getRoleObject().getGrant(), module.getRoleObject().getDeny(), module.getRoleObject().getView())) {
                    if (!module.isIgnoredSystemType()) {
                        if (hideFromHome && module.isHideFromHomeNav()) {
                            continue;
                        }

                        if (hideFromLeft && module.isHideFromLeftNav()) {
                            continue;
                        }

                        NavigationItem navigationItem = new NavigationItem();
                        navigationItem.setIcon(module.getIcon());
                        navigationItem.setName(module.getName());
                        navigationItem.setPartnerClientModule(module);
                        // Only module entries get NORMAL, and only they carry a
                        // PartnerClientModule.
                        navigationItem.setItemType(NavigationItemType.NORMAL);
                        navigationItems.add(navigationItem);
                    }
                }
            }
        }

        return navigationItems;
    }

    public static boolean isEnableDebugView() {
        // Falls back to AppConfig.debugViewDefault until a value has been stored.
        return PreferenceUtility.getBoolean(ENABLE_DEBUG_VIEW_KEY, AppConfig.debugViewDefault);
    }

    public static void setEnableDebugView(boolean value) {
        PreferenceUtility.putBoolean(ENABLE_DEBUG_VIEW_KEY, value);
    }
}
