/*
 * Callback through which each picker hands back the Uri of the resource that was chosen or
 * recorded.
 */
package com.ralvevex.app2449.util.picker;

import android.net.Uri;

public interface ResourceUriListener {

    void onUriReceived(Uri newUri);
}
