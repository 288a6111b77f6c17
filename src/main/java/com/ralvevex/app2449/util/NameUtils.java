/*
 * Joins a first and last name into a display name, falling back to the literal "Someone" when both
 * are empty.
 */
package com.ralvevex.app2449.util;

public final class NameUtils {

    public static String buildFullName(String firstName, String lastName) {
        boolean firstNameEmpty = Utils.isEmpty(firstName);
        boolean lastNameEmpty = Utils.isEmpty(lastName);
        if (firstNameEmpty && lastNameEmpty) {
            return "Someone";
        }

        StringBuilder builder = new StringBuilder();
        if (!firstNameEmpty) {
            builder.append(firstName);
            // The space is appended whenever a first name exists, so a first name alone yields "X
            // " with a trailing space.
            builder.append(' ');
        }

        if (!lastNameEmpty) {
            builder.append(lastName);
        }
        return builder.toString();
    }
}
