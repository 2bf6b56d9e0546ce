/*
 * Color helpers for the action bar, status bar and icons, most of them based on the payload's
 * primary color.
 */
package com.cyretra.essenzaapp.util;

import android.graphics.Color;

import com.cyretra.essenzaapp.data.managers.SessionManager;

public class ColorUtility {
    public static int getPrimaryColor() {
        // parseColor accepts "#RRGGBB" or "#AARRGGBB" and throws IllegalArgumentException for
        // other text; the payload must already be loaded.
        return Color.parseColor(SessionManager.getPayload().getPartnerClient().getPrimaryColor());
    }

    public static int darken(int color) {
        // Scales each channel to 80% and truncates, keeping alpha. #1565C0 is (21,101,192) and
        // becomes (16,80,153).
        return Color.argb(Color.alpha(color), (int) (Color.red(color) * 0.8f), (int) (Color.green(color) * 0.8f), (int) (Color.blue(color) * 0.8f));
    }

    public static int withAlpha(int color, float alpha) {
        // Replaces only the top byte. An alpha of 0.5 rounds to 128, which gives 0x80 over the
        // same RGB. alpha is meant to lie between 0 and 1.
        return (Math.round(alpha * 255) << 24) | (color & 0x00FFFFFF);
    }

    // Used before the payload's primary color is loaded
    public static int getStatusBarColor() {
        return Color.DKGRAY;
    }

    public static int getIconColor() {
        int color = getPrimaryColor();
        // A weighted brightness from 0 to 255. For #1565C0 it is 0.299*21+0.587*101+0.114*192 ≈
        // 87.5, which is below 128, so the icons are white.
        double luminance = 0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color);
        return luminance < 128 ? Color.WHITE : Color.BLACK;
    }
}
