/*
 * Three constants with no fields or behaviour.
 */
package com.ralvevex.app2449.fragment.about.aboutus;

public enum AboutUsType {
    ABOUT_US,
    ABOUT_BUSINESS,
    ABOUT_US_NOTIFICATION
}
