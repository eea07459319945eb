package com.torrador.mathriddles.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the game's pages outside the app.
 */
public class WebLink {

    /** The game's Facebook page. */
    public static final String FACEBOOK_PAGE = "https://facebook.example/page";

    public static void facebookUrl(Context context) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(FACEBOOK_PAGE));
        context.startActivity(browserIntent);
    }
}
