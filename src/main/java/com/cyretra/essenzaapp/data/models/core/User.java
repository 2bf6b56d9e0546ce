/*
 * A user and the names of their roles, built directly or by Gson from a JSON "roleList" array.
 */
package com.cyretra.essenzaapp.data.models.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class User {
    private ArrayList<String> roleList;

    public User(ArrayList<String> roleList) {
        this.roleList = roleList;
    }

    public ArrayList<String> getRoleList() {
        return roleList;
    }

    // A denied role wins over a granted or viewing one
    public boolean isInRoles(List<String> grant, List<String> deny, List<String> view) {
        // For roles [Member] with grant [Member] and deny [Member], the result is false. A null
        // list matches nothing, so a module with neither a grant nor a view list is never shown.
        return !isInAnyRole(deny) && (isInAnyRole(grant) || isInAnyRole(view));
    }

    private boolean isInAnyRole(List<String> roles) {
        // Collections.disjoint is true when the two lists share no element, so the negation means
        // at least one role is in common.
        return roles != null && !Collections.disjoint(roleList, roles);
    }
}
