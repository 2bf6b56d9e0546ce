/*
 * Adapts Volley's separate success and error listeners to one ResultListener, so one object can be
 * passed as both arguments of a request, and reduces every failure to a message string.
 */
package com.cyretra.essenzaapp.auth;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class RequestCallback implements Response.Listener<Object>, Response.ErrorListener {

    private ResultListener resultListener;

    public RequestCallback(ResultListener resultListener) {
        this.resultListener = resultListener;
    }

    @Override
    public void onResponse(Object response) {
        resultListener.onSuccess(response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String message = error.getMessage();
        // Volley errors often have no message. The HTTP status is then used, so a 404 gives "HTTP
        // 404". With no response at all, the error's toString is used.
        if (message == null) {
            message = error.networkResponse != null ? "HTTP " + error.networkResponse.statusCode : error.toString();
        }
        resultListener.onFailure(message);
    }
}
