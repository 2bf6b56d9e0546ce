/*
 * Robolectric end-to-end test of signing in through a module's web page, against a real local HTTP
 * server. setUp starts the server on a free port and records every request URI; it answers
 * {"roleList":["Member"]} for /users/jdoe and 404 for any other path. It then points
 * AppConfig.apiUrl at the server, starts the activity and opens the Sign In module. Each test
 * feeds a token-bearing URL to the WebView's client and then waits, because the lookup runs on
 * Volley's threads and comes back through the main looper.
 */
package com.cyretra.essenzaapp;

import static com.cyretra.essenzaapp.MainActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Base64;
import android.webkit.WebView;

import com.cyretra.essenzaapp.config.AppConfig;
import com.cyretra.essenzaapp.data.managers.SessionManager;
import com.cyretra.essenzaapp.util.FragmentUtility;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    /**
     * Thread-safe, because the server's handler adds to it from the server's own thread while the
     * test reads it.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private HttpServer server;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which is read back when apiUrl is set.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().toString());
            boolean known = exchange.getRequestURI().getPath().equals("/users/jdoe");
            // Any other path, such as /users/nobody, gets the plain text Not found with status
            // 404.
            byte[] body = (known ? "{\"roleList\":[\"Member\"]}" : "Not found").getBytes();
            exchange.sendResponseHeaders(known ? 200 : 404, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // Must be set before any request is built, because UsernameRequest reads apiUrl in its
        // constructor.
        AppConfig.apiUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        activity = start();
        // Opening Sign In makes its ModuleFragment, and so its WebViewClient, the current
        // fragment.
        clickDrawerRow(activity, "{fa-sign-in} Sign In");
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    // The sign-in page's redirect, handed to the Login page's WebViewClient
    private void redirect(String idToken, BooleanSupplier done) throws InterruptedException {
        WebView webView = (WebView) FragmentUtility.getModuleFragment().getView();
        // Calls onPageFinished directly with a made-up redirect, so no page is loaded. The given
        // id token sits between the access token and expires_in.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "https://example.org/login#access_token=a1" + idToken + "&expires_in=3600");
        // Polls up to 100 times, 50 ms apart (about 5 seconds), idling the main looper each time
        // so Volley's delivery on the main thread runs; done stops it early.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private static String idToken(String username) {
        String claims = "{\"cognito:username\":\"" + username + "\"}";
        // A three-part dot-separated token whose middle part holds the claims, Base64url-encoded
        // without line breaks. For "jdoe" the claims are {"cognito:username":"jdoe"}, and the
        // outer parts are fixed.
        return "&id_token=eyJhbGciOiJSUzI1NiJ9." + Base64.encodeToString(claims.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP) + ".c2ln";
    }

    @Test
    public void aKnownUserIsSignedInAndCanSignOut() throws Exception {
        // Waits until the server has seen a request and the user holds the Member role.
        redirect(idToken("jdoe"), () -> !requests.isEmpty() && SessionManager.getUser().getRoleList().contains("Member"));

        // The uuid is 36 characters of hex digits and dashes, as UUID.toString gives.
        assertTrue(requests.get(0).matches("/users/jdoe\\?uuid=[0-9a-f-]{36}"));
        assertEquals(List.of("Member"), SessionManager.getUser().getRoleList());
        assertTrue(drawerRows(activity).contains("{fa-lock} Logout"));
        // Signed in as Member, the drawer shows Logout instead of Sign In.
        assertFalse(drawerRows(activity).contains("{fa-sign-in} Sign In"));

        clickDrawerRow(activity, "{fa-lock} Logout");
        // Logout clears the user, so getUser falls back to the Unknown-role user and the drawer is
        // rebuilt.
        assertEquals(List.of("Unknown"), SessionManager.getUser().getRoleList());
        assertTrue(drawerRows(activity).contains("{fa-sign-in} Sign In"));
    }

    @Test
    public void noIdTokenOrAnUnknownUserShowsTheFailure() throws Exception {
        // The condition is always false, so redirect waits all 100 rounds, which gives any request
        // time to arrive before the check that none was sent.
        redirect("", () -> false);
        assertTrue(requests.isEmpty());
        // Without an id token the failure comes before any request is made.
        assertEquals("No username in the id token", ShadowToast.getTextOfLatestToast());

        // An unknown name does reach the server, gets a 404, and the failure toast then carries
        // that status.
        redirect(idToken("nobody"), () -> ShadowToast.getTextOfLatestToast().contains("404"));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("404"));
        // The failed lookup leaves the user signed out.
        assertEquals(List.of("Unknown"), SessionManager.getUser().getRoleList());
    }
}
