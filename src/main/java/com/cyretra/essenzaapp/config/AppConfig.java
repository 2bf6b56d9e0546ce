/*
 * Static settings. apiUrl is not final, so the tests can point it at a local server.
 */
package com.cyretra.essenzaapp.config;

public class AppConfig {
    public static final boolean debugViewDefault = false;

    // The user server's base URL
    public static String apiUrl = "http://localhost:8099/";
}
