/*
 * Declares a Fragment that adds nothing to the base class.
 */
package com.cyretra.essenzaapp.views;

import android.support.v4.app.Fragment;

public class CommerceTransactionFragment extends Fragment {
}
