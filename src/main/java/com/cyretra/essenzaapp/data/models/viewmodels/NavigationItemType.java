/*
 * Kinds of navigation rows; MainActivity's click handler acts on NORMAL, HOME and LOGOUT only.
 */
package com.cyretra.essenzaapp.data.models.viewmodels;

public enum NavigationItemType {
    NORMAL, HOME, DIVIDER, REFRESH, SETTINGS, HELP, ABOUT, DEBUG, LOGOUT, SANDBOX_LOGOUT, PADDING
}
