/*
 * Builds the home screen as a plain ListView of the modules the current user may see on the home
 * list, with the same row text as the drawer. Clicking a row asks MainActivity to open that
 * module, so the hosting activity must be a MainActivity or the cast fails.
 */
package com.cyretra.essenzaapp.views;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.cyretra.essenzaapp.MainActivity;
import com.cyretra.essenzaapp.data.managers.SessionManager;
import com.cyretra.essenzaapp.data.models.viewmodels.NavigationItem;

import java.util.ArrayList;

public class HomeFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final MainActivity activity = (MainActivity) getActivity();
        // Built once for each created view, so a later sign-in changes this list only when the
        // view is created again. NavigationTest builds the home list with the same true and false
        // flags.
        final ArrayList<NavigationItem> navigationItems = NavigationItem.getModuleNavigationFromModuleList(
                SessionManager.getPayload().getPartnerClient().getModules(), SessionManager.getUser(), true, false);

        ListView listView = new ListView(activity);
        listView.setAdapter(MainActivity.getNavigationAdapter(activity, navigationItems));
        // The position indexes navigationItems directly, because getNavigationAdapter keeps one
        // row per item and in the same order.
        listView.setOnItemClickListener((parent, view, position, id) -> activity.openModule(navigationItems.get(position).getPartnerClientModule()));
        return listView;
    }
}
