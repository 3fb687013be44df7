/*
 * Static helpers that leave the game through intents: browser pages whose links come from string
 * resources, the app's store page built from its package name, and mail to the support address.
 * Every jump passes through start, which adds FLAG_ACTIVITY_NEW_TASK before launching.
 */
package com.sdk.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.sdk.R;

/**
 * Jumps out of the game: pages in a browser, the app's store page, mail to the support address.
 */
public final class SdkUtils {
    private SdkUtils() {}

    public static void Jump2PrivacyCenter(Context context) {
        view(context, context.getString(R.string.sdk_privacy_url));
    }

    public static void Jump2TermsUseCenter(Context context) {
        view(context, context.getString(R.string.sdk_terms_url));
    }

    public static void Jump2GpMark(Context context) {
        view(context, storePage(context));
    }

    public static String storePage(Context context) {
        // Appends the context's package name to the store's details link, so the page always
        // matches the running app.
        return "https://play.google.com/store/apps/details?id=" + context.getPackageName();
    }

    /**
     * Any app that can send the message, picked by the player.
     */
    public static void sendEmail(Context context) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("message/rfc822")
                .putExtra(Intent.EXTRA_EMAIL, new String[]{GetEmail(context)});
        // A null chooser title leaves the system's default title in place.
        start(context, Intent.createChooser(send, null));
    }

    /**
     * A mail app itself, addressed to the support address.
     */
    public static void sendEmailForReal(Context context) {
        // Only apps that handle mailto URIs answer ACTION_SENDTO, so the player sees no general
        // sharing apps here.
        start(context, new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + GetEmail(context))));
    }

    public static String GetEmail(Context context) {
        // Both mail jumps use this address as the recipient.
        return context.getString(R.string.sdk_support_email);
    }

    private static void view(Context context, String url) {
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    private static void start(Context context, Intent intent) {
        // FLAG_ACTIVITY_NEW_TASK lets a non-activity Context, such as the application context,
        // start the activity; when no app handles the intent, startActivity throws
        // ActivityNotFoundException to the caller.
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
