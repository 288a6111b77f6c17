/*
 * Kinds of toast that ShowToastHelper.show maps to a Toasty style.
 */
package com.ralvevex.app2449.util.toast;

public enum ToastType {
    SIMPLE, ERROR, SUCCESS, INFO
}
