/*
 * The kinds of AppDataModel section: location, phone or email.
 */
package com.ralvevex.app2449.model.about.appdata;

public enum SectionType {
    LOCATION,
    PHONE,
    EMAIL
}
