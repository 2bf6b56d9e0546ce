/*
 * Receives the outcome of an asynchronous request: a response object on success or a message on
 * failure.
 */
package com.cyretra.essenzaapp.auth;

public interface Callback {
    void onSuccess(Object response);

    void onFailure(String message);
}
