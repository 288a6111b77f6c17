/*
 * Lets an address container sit in a ValidationHelper chain as a BaseValidator, taking its result
 * straight from the container's areInputsValid.
 */
package com.ralvevex.app2449.util.validation;

import com.ralvevex.app2449.view.address.BaseAddressContainer;

public class AddressContainerValidator implements BaseValidator {

    private final BaseAddressContainer mAddressContainer;

    public AddressContainerValidator(BaseAddressContainer addressContainer) {
        mAddressContainer = addressContainer;
    }

    @Override
    public boolean isValid() {
        return mAddressContainer.areInputsValid();
    }
}
