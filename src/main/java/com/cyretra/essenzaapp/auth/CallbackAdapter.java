/*
 * Forwards every ResultListener success or failure call, unchanged and in order, to the Callback
 * it wraps.
 */
package com.cyretra.essenzaapp.auth;

public class CallbackAdapter implements ResultListener {

    private Callback callback;

    public CallbackAdapter(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object response) {
        callback.onSuccess(response);
    }

    @Override
    public void onFailure(String message) {
        callback.onFailure(message);
    }
}
