/*
 * Builds the page view for one position on the infinite pager.
 */
package com.ralvevex.app2449.adapter;

import android.view.View;

public interface InfiniteViewFactory {

    View makeView(int position);

}
