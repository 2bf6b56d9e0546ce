/*
 * Role-name lists of a module, passed to User.isInRoles as grant, deny and view. A list missing
 * from the JSON stays null and then matches no role. The class is Serializable because it is a
 * field of the Serializable PartnerClientModule.
 */
package com.cyretra.essenzaapp.data.models.modules;

import java.io.Serializable;
import java.util.ArrayList;

public class RoleObject implements Serializable {
    private ArrayList<String> grant;
    private ArrayList<String> deny;
    private ArrayList<String> view;

    public ArrayList<String> getGrant() {
        return grant;
    }

    public ArrayList<String> getDeny() {
        return deny;
    }

    public ArrayList<String> getView() {
        return view;
    }
}
