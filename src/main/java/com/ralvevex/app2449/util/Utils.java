/*
 * Shared helpers for null-tolerant checks and comparisons, list copying, RxJava unsubscription and
 * color parsing. Other helpers resolve file paths and names from content URIs. Another greys
 * TextInputLayout labels by writing private fields through reflection.
 */
package com.ralvevex.app2449.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;
import android.widget.FrameLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import rx.Subscription;

public class Utils {

    public static <T> T requireNonNull(T o) {
        if (o == null) throw new NullPointerException();
        return o;
    }

    public static boolean isEmpty(String string) {
        return string == null || string.isEmpty();
    }

    public static <T> boolean isEmpty(Collection<T> col) {
        return col == null || col.isEmpty();
    }

    public static boolean equalsObjects(Object o1, Object o2) {
        // Two nulls are equal. Otherwise o1.equals decides, so the result is only as symmetric as
        // that class's equals.
        return (o1 == null && o2 == null) || (o1 != null && o2 != null && o1.equals(o2));
    }

    /**
     * Raw lists are compared element by element in order. A null element in list1 throws
     * NullPointerException, while a null in list2 only compares unequal.
     */
    public static boolean equalsObjectLists(List list1, List list2) {
        if (list1 == null && list2 == null) {
            return true;
        } else if (list1 == null || list2 == null) {
            return false;
        } else {
            if (list1.size() != list2.size()) {
                return false;
            }

            for (int i = 0; i < list1.size(); i++) {
                if (!list1.get(i).equals(list2.get(i))) {
                    return false;
                }
            }

            return true;
        }
    }

    public static <T> List<T> cloneList(List<T> array) {
        // Null and empty input both give a new empty ArrayList. Otherwise the result is a shallow
        // copy the caller can change without touching the source.
        return isEmpty(array) ? new ArrayList<>() : new ArrayList<>(array);
    }

    public static void tryRxUnsubscribe(Subscription subscription) {
        // Null and already-unsubscribed subscriptions are skipped, so repeated calls have no
        // further effect.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /**
     * Returns null for empty input or for any exception from ColorHelper.parseColor, so callers
     * must handle a null Integer.
     */
    public static Integer parseColor(String color) {
        if (!isEmpty(color)) {
            try {
                return ColorHelper.parseColor(color);
            } catch (Exception e) {
            }
        }
        return null;
    }

    public static String getRealImagePathFromURI(Context context, Uri uri) {
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        // Without a cursor, the URI's own path is used. Otherwise the DATA column of the first row
        // is returned and the cursor is closed.
        if (cursor == null) {
            return uri.getPath();
        } else {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            String image = cursor.getString(idx);
            cursor.close();
            return image;
        }
    }

    public static String getFileName(Context context, Uri uri) {
        String result = null;
        // Only content URIs are queried, for their DISPLAY_NAME. Try-with-resources closes the
        // cursor.
        if (uri.getScheme().equals("content")) {
            try (android.database.Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    result = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
                }
            }
        }
        // The fallback is the last path segment, so "/a/b/photo.jpg" gives "photo.jpg". A path
        // with no slash is kept whole.
        if (result == null) {
            result = uri.getPath();
            int cut = result.lastIndexOf('/');
            if (cut != -1) {
                result = result.substring(cut + 1);
            }
        }
        return result;
    }

    public static void setInputTextLayoutGrey(EditText... inputTextLayoutList) {
        // The grey is 0x7f7f7f. Each EditText's parent is cast to FrameLayout and is then written
        // as a TextInputLayout.
        int textLabelColor = Color.parseColor("#7f7f7f");
        FrameLayout parent;
        for (EditText inputTextLayout : inputTextLayoutList) {
            parent = (FrameLayout) inputTextLayout.getParent();
            try {
                // Reflection sets the private default and focused hint colors. A ColorStateList
                // with a single empty state set matches every state, so the label stays grey
                // whether focused or not. Failures such as a missing field are printed, and the
                // loop goes on to the next input.
                Field field = TextInputLayout.class.getDeclaredField("mDefaultTextColor");
                field.setAccessible(true);
                field.set(parent, new ColorStateList(new int[][]{new int[0]}, new int[]{textLabelColor}));

                field = TextInputLayout.class.getDeclaredField("mFocusedTextColor");
                field.setAccessible(true);
                field.set(parent, new ColorStateList(new int[][]{new int[0]}, new int[]{textLabelColor}));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
