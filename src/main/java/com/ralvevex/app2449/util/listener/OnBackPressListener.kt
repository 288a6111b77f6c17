package com.ralvevex.app2449.util.listener

/**
 * A screen that handles the back key itself.
 */
interface OnBackPressListener {

    /**
     * @return true when the press was handled here and must go no further; by default the press
     * goes on to the usual back navigation.
     */
    fun onBackPressed(): Boolean = false
}
