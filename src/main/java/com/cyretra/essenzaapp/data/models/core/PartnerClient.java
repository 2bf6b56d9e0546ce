/*
 * Gson-bound model of the partner client in the payload: its primary color string and its ordered
 * list of modules. getModule finds a special module by its system type.
 */
package com.cyretra.essenzaapp.data.models.core;

import com.cyretra.essenzaapp.data.models.modules.PartnerClientModule;

import java.util.ArrayList;

public class PartnerClient {
    private String primaryColor;
    private ArrayList<PartnerClientModule> modules;

    public String getPrimaryColor() {
        return primaryColor;
    }

    public ArrayList<PartnerClientModule> getModules() {
        return modules;
    }

    /**
     * Linear search that returns the first module whose systemType equals the argument, or null
     * when none does. The argument must not be null; a module whose systemType is null never
     * matches.
     */
    public PartnerClientModule getModule(String systemType) {
        for (PartnerClientModule module : modules) {
            if (systemType.equals(module.getSystemType())) {
                return module;
            }
        }
        return null;
    }

    public boolean hasLoginPartnerClientModule() {
        // True only when the payload has a module of type "Login".
        return getModule("Login") != null;
    }
}
