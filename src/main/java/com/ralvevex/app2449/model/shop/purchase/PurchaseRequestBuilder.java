/*
 * Turns cart products and checkout choices into a PurchaseRequestModel. Each setter writes
 * straight into the one model created in the constructor and returns the builder for chaining.
 * setProducts converts every ProductModel into a PurchaseProduct with its PurchaseSubProduct
 * components. No call order is required, and build hands back that same model.
 */
package com.ralvevex.app2449.model.shop.purchase;

import com.ralvevex.app2449.model.shop.productdetails.Component;
import com.ralvevex.app2449.model.shop.productdetails.ProductModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PurchaseRequestBuilder implements Serializable {

    private static final long serialVersionUID = -6574078858540378862L;

    private final PurchaseRequestModel mRequest;

    public PurchaseRequestBuilder() {
        mRequest = new PurchaseRequestModel();
    }

    /**
     * Replaces the whole product list on each call. If a component has a negative selected
     * non-free count, the PurchaseSubProduct constructor throws and the list already on the
     * request stays as it was.
     */
    public PurchaseRequestBuilder setProducts(List<ProductModel> productsInCart) {
        List<PurchaseProduct> cartProducts = new ArrayList<>();
        for (ProductModel product : productsInCart) {
            List<Component> components = product.getPickedComponents();
            List<PurchaseSubProduct> subproducts = new ArrayList<>();
            // A product without picked components still gets an empty, non-null list, so its
            // components entry is serialized as an empty array.
            if (components != null && !components.isEmpty()) {
                for (Component subproduct : components) {
                    PurchaseSubProduct purchaseSubProduct = new PurchaseSubProduct(subproduct.getProductId(), subproduct.getSelectedNotFreeCount(), subproduct.getSelectedFreeCount());
                    subproducts.add(purchaseSubProduct);
                }
            }

            // Stays null when nothing was picked, so a product with no dimension yields
            // PurchaseProduct(id, subproducts, null, quantity).
            Integer selectedDimensionId = null;
            if (product.pickedDimension() != null) {
                selectedDimensionId = product.pickedDimension().getId();
            }

            cartProducts.add(new PurchaseProduct(product.getId(), subproducts, selectedDimensionId, product.quantityInCart()));
        }
        mRequest.setProducts(cartProducts);
        return this;
    }

    public PurchaseRequestBuilder setPaymentType(int paymentType) {
        mRequest.setPaymentType(paymentType);
        return this;
    }

    public PurchaseRequestBuilder setDelivery(PurchaseDelivery delivery) {
        mRequest.setDelivery(delivery);
        return this;
    }

    public PurchaseRequestBuilder setComment(String comment) {
        mRequest.setComment(comment);
        return this;
    }

    public PurchaseRequestBuilder setCouponCode(String couponCode) {
        mRequest.setCouponCode(couponCode);
        return this;
    }

    /**
     * Returns the live model rather than a copy, so setters called after build still change the
     * request that was already returned.
     */
    public PurchaseRequestModel build() {
        return mRequest;
    }
}
