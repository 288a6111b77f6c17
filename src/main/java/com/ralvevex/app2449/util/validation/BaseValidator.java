/*
 * Single-check contract implemented by every validator here and by ValidationHelper.
 */
package com.ralvevex.app2449.util.validation;

public interface BaseValidator {
    boolean isValid();
}
