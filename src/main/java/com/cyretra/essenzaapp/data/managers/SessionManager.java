/*
 * Holds the process-wide session in static fields shared by the activity, fragments and utilities:
 * the payload parsed from the bundled raw JSON, and the signed-in user. loadPayload must run
 * before getPayload, which returns null until then. When no user is set, getUser answers a fixed
 * user whose only role is "Unknown", so role checks for a signed-out visitor match the modules
 * that name that role.
 */
package com.cyretra.essenzaapp.data.managers;

import android.content.Context;

import com.cyretra.essenzaapp.data.models.core.Payload;
import com.cyretra.essenzaapp.data.models.core.User;
import com.cyretra.essenzaapp.util.PreferenceUtility;
import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import memberclicks.tota.org.R;

public class SessionManager {
    public static final String SANDBOX_MODE_KEY = "sandboxMode";
    /**
     * A single shared instance is returned for every signed-out call.
     */
    private static final User UNKNOWN_USER = new User(new ArrayList<>(List.of("Unknown")));
    private static Payload payload;
    private static User user;

    public static void loadPayload(Context context) {
        InputStreamReader reader = new InputStreamReader(context.getResources().openRawResource(R.raw.payload), StandardCharsets.UTF_8);
        // Gson fills Payload's private fields by their JSON key names; a key missing from the JSON
        // leaves its field null.
        payload = new Gson().fromJson(reader, Payload.class);
    }

    public static boolean isPayloadReady() {
        return payload != null;
    }

    public static Payload getPayload() {
        return payload;
    }

    public static User getUser() {
        // A null user means signed out.
        return user != null ? user : UNKNOWN_USER;
    }

    public static void setUser(User value) {
        user = value;
    }

    public static boolean isSandboxMode() {
        // Read from the default shared preferences on each call; false when never set.
        return PreferenceUtility.getBoolean(SANDBOX_MODE_KEY, false);
    }
}
