/*
 * Reads the Cognito username out of the id token carried in a WebView redirect URL, then sends a
 * UsernameRequest through Volley. Results reach the caller's Callback through a CallbackAdapter
 * inside a RequestCallback. The only state is the Context held by a lazily created singleton.
 * setContext must run before fetchUser reaches the network step.
 */
package com.cyretra.essenzaapp.auth;

import android.content.Context;
import android.util.Base64;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.cyretra.essenzaapp.requests.UsernameRequest;

import java.util.UUID;

public class CognitoTokenHelper {
    private Context context;
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile CognitoTokenHelper instance;

    private static CognitoTokenHelper getInstance() {
        if (instance == null) {
            synchronized (CognitoTokenHelper.class) {
                if (instance == null) {
                    instance = new CognitoTokenHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Must be called before fetchUser, because sendUserRequest builds its request queue from this
     * Context.
     */
    public static void setContext(Context context) {
        getInstance().context = context;
    }

    public static boolean hasAccessToken(String webViewUrl) {
        return webViewUrl.contains("#access_token=");
    }

    /**
     * Fails at once, with no network call, when no username can be extracted; otherwise the
     * callback fires later from the Volley response.
     */
    public static void fetchUser(String webViewUrl, UUID uuid, Callback callback) {
        String username = extractUsername(webViewUrl);
        if (username != null) {
            sendUserRequest(username, uuid, callback);
        } else {
            callback.onFailure("No username in the id token");
        }
    }

    // Extract the username from the url querystring and the token.
    private static String extractUsername(String webViewUrl) {
        String tokenBegin = "&id_token=";
        String result = null;
        // tbi > 0 means the marker must not be at the very start of the URL. Example:
        // "...#access_token=a&id_token=h.p.s&expires_in=3600" becomes "h.p.s", then "p.s", then
        // "p", which is decoded.
        int tbi = webViewUrl.indexOf(tokenBegin);
        if (tbi > 0) {
            String id_token = webViewUrl.substring(tbi + tokenBegin.length());
            tokenBegin = "&";
            // The token has to be followed by another "&" parameter; if it ends the URL, tei is -1
            // and null is returned.
            int tei = id_token.indexOf(tokenBegin);
            if (tei > 0) {
                id_token = id_token.substring(0, tei);
                tokenBegin = ".";
                // The id token is header.payload.signature, so the segment after the first dot and
                // before the next is the payload.
                tbi = id_token.indexOf(tokenBegin);
                if (tbi >= 0) {
                    id_token = id_token.substring(tbi + tokenBegin.length(), id_token.length());
                    tokenBegin = ".";
                    tei = id_token.indexOf(tokenBegin);
                    if (tei > 0) {
                        id_token = id_token.substring(0, tei);
                        // The token payload is base64url encoded
                        id_token = new String(Base64.decode(id_token, Base64.URL_SAFE));

                        // Looks for the claim in the decoded JSON text; the value runs up to the
                        // next double quote.
                        tokenBegin = "cognito:username\":\"";
                        tbi = id_token.indexOf(tokenBegin);
                        if (tbi > 0) {
                            id_token = id_token.substring(tbi + tokenBegin.length());
                            tokenBegin = "\"";
                            tei = id_token.indexOf(tokenBegin);
                            if (tei > 0) {
                                id_token = id_token.substring(0, tei);
                                result = id_token;
                            }
                        }
                    }
                }
            }
        }

        return result;
    }

    private static void sendUserRequest(String username, UUID uuid, Callback callback) {
        // A new request queue is built on every call, from the Context set earlier.
        RequestQueue volleyRequestQueue = Volley.newRequestQueue(getInstance().context);
        // The same RequestCallback is given in both listener positions of UsernameRequest.
        RequestCallback requestCallback = new RequestCallback(new CallbackAdapter(callback));
        volleyRequestQueue.add(new UsernameRequest(
                username,
                uuid,
                requestCallback,
                requestCallback));
    }
}
