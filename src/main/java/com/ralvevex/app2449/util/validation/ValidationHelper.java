/*
 * Runs the added validators in insertion order and stops at the first failure, so only that
 * validator shows its message and takes focus.
 */
package com.ralvevex.app2449.util.validation;

import java.util.ArrayList;
import java.util.List;

public class ValidationHelper implements BaseValidator {

    private List<BaseValidator> mValidators;

    public ValidationHelper() {
        mValidators = new ArrayList<>();
    }

    public ValidationHelper add(BaseValidator validator) {
        mValidators.add(validator);
        return this;
    }

    @Override
    public boolean isValid() {
        // An empty list yields true.
        for (BaseValidator validator : mValidators) {
            if (!validator.isValid()) {
                return false;
            }
        }
        return true;
    }
}
