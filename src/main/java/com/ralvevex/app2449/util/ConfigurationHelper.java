/*
 * Runs a callback chosen by whether the device is a tablet: the one-callback form does nothing on
 * phones, and the two-callback form runs exactly one of tablet or phone.
 */
package com.ralvevex.app2449.util;

public class ConfigurationHelper {

    public interface OnCheckConfigurationPerformer {
        void perform();
    }

    public static void checkConfiguration(boolean isTablet, OnCheckConfigurationPerformer tablet) {
        if (isTablet) {
            tablet.perform();
        }
    }

    public static void checkConfiguration(boolean isTablet, OnCheckConfigurationPerformer tablet, OnCheckConfigurationPerformer phone) {
        if (isTablet) {
            tablet.perform();
        } else {
            phone.perform();
        }
    }
}
