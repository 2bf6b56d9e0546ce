/*
 * Shows one partner-client module as a web page and turns a sign-in redirect into a signed-in
 * user. newInstance stores the module in the argument bundle, and onCreateView loads its URL in a
 * WebView with JavaScript enabled. After each page finishes, a URL in which CognitoTokenHelper
 * finds an access token starts a user lookup. On success the user is stored in SessionManager and
 * the MainActivity drawer is rebuilt; on failure the message is shown as a long toast.
 */
package com.cyretra.essenzaapp.views;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.cyretra.essenzaapp.MainActivity;
import com.cyretra.essenzaapp.auth.Callback;
import com.cyretra.essenzaapp.auth.CognitoTokenHelper;
import com.cyretra.essenzaapp.data.managers.SessionManager;
import com.cyretra.essenzaapp.data.models.core.User;
import com.cyretra.essenzaapp.data.models.modules.PartnerClientModule;

import java.util.UUID;

public class ModuleFragment extends Fragment {
    private static final String MODULE_KEY = "partnerClientModule";

    public static ModuleFragment newInstance(PartnerClientModule partnerClientModule) {
        ModuleFragment fragment = new ModuleFragment();
        Bundle arguments = new Bundle();
        // Kept in the arguments rather than in a field, because Android creates fragments again
        // with the no-argument constructor and gives back only the bundle.
        arguments.putSerializable(MODULE_KEY, partnerClientModule);
        fragment.setArguments(arguments);
        return fragment;
    }

    public PartnerClientModule getPartnerClientModule() {
        return (PartnerClientModule) getArguments().getSerializable(MODULE_KEY);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(getActivity());
        webView.getSettings().setJavaScriptEnabled(true);
        // Setting a client also makes links open inside this WebView instead of another app, and
        // lets the code below see every finished page.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // This runs on every finished page, not only in the Login module, so any page
                // whose URL carries an access token signs the user in.
                if (CognitoTokenHelper.hasAccessToken(url)) {
                    // A new random UUID is made for each lookup.
                    CognitoTokenHelper.fetchUser(url, UUID.randomUUID(), new Callback() {
                        @Override
                        public void onSuccess(Object response) {
                            // The cast relies on fetchUser delivering a User. refreshDrawer then
                            // runs the role checks again, so Sign In gives way to Logout.
                            SessionManager.setUser((User) response);
                            ((MainActivity) getActivity()).refreshDrawer();
                        }

                        @Override
                        public void onFailure(String message) {
                            // SignInTest expects a 404 from the user server to appear in this
                            // text.
                            Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        });
        // Loaded after the client is set, so that the first page's onPageFinished is seen too.
        webView.loadUrl(getPartnerClientModule().getUrl());
        return webView;
    }
}
