package com.ralvevex.app2449.util

import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.model.settings.Currency

/**
 * Reads the currency held by the MenuController on each call. Nothing is cached here.
 */
object CurrencyUtils {

    /** The currency prices show in: the user's, else the app's default. */
    fun currentCurrency(menuController: MenuController): Currency = menuController.currency
}
