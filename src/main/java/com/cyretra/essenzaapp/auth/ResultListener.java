/*
 * Callback for an asynchronous request: onSuccess gets the parsed response and onFailure a
 * readable message.
 */
package com.cyretra.essenzaapp.auth;

public interface ResultListener {
    void onSuccess(Object response);

    void onFailure(String message);
}
