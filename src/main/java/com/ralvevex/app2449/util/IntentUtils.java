/*
 * Static helpers that build platform intents and start them from a context or fragment. Store
 * pages go through openStorePage, which tries the store app scheme first and falls back to the web
 * page when openUrl throws ActivityNotFoundException. Every share helper passes through
 * startShare, which wraps the send intent in a chooser titled CHOOSE_OPTION.
 */
package com.ralvevex.app2449.util;

import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.CalendarContract;
import android.support.v4.app.Fragment;

import com.ralvevex.app2449.R;

import java.io.File;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

/**
 * Starts the other apps of the device: browser, dialer, mail, maps, calendar, store and share.
 */
public class IntentUtils {

    private static final String MARKET_URL = "market://details?id=";
    private static final String MARKET_WEB_URL = "https://play.google.com/store/apps/details?id=";

    /**
     * Adds to the list one copy of the intent per app that handles it, each bound to its app.
     */
    public static List<Intent> addIntentsToList(Context context, List<Intent> list, Intent intent) {
        // Flags 0 applies no filter; with no matching activity the list comes back unchanged.
        List<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentActivities(intent, 0);
        for (ResolveInfo resolveInfo : resolveInfos) {
            Intent targetedIntent = new Intent(intent);
            targetedIntent.setPackage(resolveInfo.activityInfo.packageName);
            list.add(targetedIntent);
        }
        // The caller's list is changed in place and the same object is returned.
        return list;
    }

    /**
     * Throws ActivityNotFoundException when no app opens the URL.
     */
    public static void openUrl(Context context, String url) {
        Timber.d("openUrl " + url);
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void startCallPhone(Fragment fragment, String phoneNumber) {
        // ACTION_CALL places the call without the dialer's confirmation and needs the CALL_PHONE
        // permission granted at runtime.
        fragment.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber)));
    }

    public static void startSendingEmail(Fragment fragment, String email) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
        // SENDTO with a mailto Uri limits the choices to apps that handle that scheme.
        fragment.startActivity(Intent.createChooser(intent, fragment.getString(R.string.CHOOSE_OPTION)));
    }

    public static void openMapApplication(Fragment fragment, float zoomLevel, double latitude, double longitude) {
        // Locale.US keeps a dot as the decimal separator, %f gives six decimals and the zoom is
        // truncated: 48.5, 2.25 and zoom 14.7 give
        // geo:48.500000,2.250000?z=14&q=48.500000,2.250000.
        String geo = String.format(Locale.US, "geo:%1$f,%2$f?z=%3$d&q=%1$f,%2$f", latitude, longitude, (int) zoomLevel);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(geo));
        // With no app for geo Uris, the method returns without starting anything or throwing.
        if (intent.resolveActivity(fragment.requireContext().getPackageManager()) != null) {
            fragment.startActivity(intent);
        }
    }

    public static void startShowingCalendarDateActivity(Context context, long calendarEventId) {
        Uri eventUri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, calendarEventId);
        context.startActivity(new Intent(Intent.ACTION_VIEW, eventUri));
    }

    /**
     * Opens the store page of the platform's app with this id (same package scheme as this app).
     */
    public static void openPlayMarket(Context context, int appId) {
        // Trailing digits of this app's package are replaced by the id, so com.ralvevex.app2449
        // with appId 17 gives com.ralvevex.app17. A package with no trailing digits just gets the
        // id appended.
        openStorePage(context, context.getPackageName().replaceAll("\\d+$", "") + appId);
    }

    public static void openRateApp(Context context) {
        openStorePage(context, context.getPackageName());
    }

    private static void openStorePage(Context context, String packageName) {
        try {
            openUrl(context, MARKET_URL + packageName);
        } catch (ActivityNotFoundException e) {
            // Reached when no app handles the market scheme; a failure here is not caught.
            openUrl(context, MARKET_WEB_URL + packageName);
        }
    }

    public static void startShareTextIntent(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        startShare(context, intent);
    }

    /**
     * @param imageUri a content Uri, as the media store gives
     */
    public static void startShareImageIntent(Context context, String imageUri) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(imageUri));
        startShare(context, intent);
    }

    public static void startShareImageIntent(Context context, String imagePath, String text) {
        startShareFile(context, "image/*", imagePath, text);
    }

    public static void startShareVideoIntent(Context context, String videoPath, String text) {
        startShareFile(context, "video/*", videoPath, text);
    }

    private static void startShareFile(Context context, String type, String path, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(type);
        // The path is wrapped as a file Uri, so callers pass a filesystem path, not a Uri string.
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
        intent.putExtra(Intent.EXTRA_TEXT, text);
        startShare(context, intent);
    }

    private static void startShare(Context context, Intent intent) {
        Intent chooser = Intent.createChooser(intent, context.getString(R.string.CHOOSE_OPTION));
        // NEW_TASK lets a context that is not an activity start the chooser.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
