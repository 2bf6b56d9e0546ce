/*
 * One configurable screen of the partner client, filled by Gson from the payload: display name,
 * icon name, the web page URL it loads, a systemType that marks special modules, flags that hide
 * it from the home list or the drawer, and the role lists that decide who sees it. It is
 * Serializable so that ModuleFragment can put it whole into its argument bundle.
 */
package com.cyretra.essenzaapp.data.models.modules;

import java.io.Serializable;

public class PartnerClientModule implements Serializable {
    private String name;
    private String icon;
    private String url;
    private String systemType;
    private boolean hideFromHomeNav;
    private boolean hideFromLeftNav;
    private RoleObject roleObject;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getUrl() {
        return url;
    }

    public String getSystemType() {
        return systemType;
    }

    public boolean isHideFromHomeNav() {
        return hideFromHomeNav;
    }

    public boolean isHideFromLeftNav() {
        return hideFromLeftNav;
    }

    public RoleObject getRoleObject() {
        return roleObject;
    }

    // The notification history opens from the action bar, not from the navigation lists
    public boolean isIgnoredSystemType() {
        // The constant is compared first, so a null systemType gives false instead of throwing.
        return "NotificationHistory".equals(systemType);
    }

    public boolean isHomePageSystemType() {
        return "HomePage".equals(systemType);
    }
}
