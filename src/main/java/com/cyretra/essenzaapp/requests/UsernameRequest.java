/*
 * A Volley GET request that looks a username up on the user server and parses the JSON reply into
 * a User. Parsing runs in parseNetworkResponse. deliverResponse then hands the User to the
 * listener. Errors such as a 404 go to the error listener given to the superclass.
 */
package com.cyretra.essenzaapp.requests;

import android.net.Uri;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.cyretra.essenzaapp.config.AppConfig;
import com.cyretra.essenzaapp.data.models.core.User;
import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class UsernameRequest extends Request<User> {
    private Response.Listener<? super User> listener;

    public UsernameRequest(String username, UUID uuid, Response.Listener<? super User> listener, Response.ErrorListener errorListener) {
        // The URL is apiUrl, then "users/", then the encoded name, then "?uuid=" and the UUID's
        // text, so apiUrl must end with "/". Uri.encode escapes characters such as spaces or
        // slashes in the name.
        super(Method.GET, AppConfig.apiUrl + "users/" + Uri.encode(username) + "?uuid=" + uuid, errorListener);
        this.listener = listener;
    }

    @Override
    protected Response<User> parseNetworkResponse(NetworkResponse response) {
        // Gson fills roleList from the body; keys that User has no field for, such as username,
        // are ignored.
        User user = new Gson().fromJson(new String(response.data, StandardCharsets.UTF_8), User.class);
        // The cache entry is taken from the response headers.
        return Response.success(user, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(User response) {
        listener.onResponse(response);
    }
}
