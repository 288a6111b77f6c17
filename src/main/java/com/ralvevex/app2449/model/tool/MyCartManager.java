/*
 * Holds the shopping cart as a list of product entries and enforces stock limits when items are
 * added. The static entry points take a MenuController, fetch its MyCartManager, change the cart
 * or the passed product, then call invalidateOptionsMenu so the activity rebuilds its menu. Before
 * an add, the stock check sums quantityInCart over all entries sharing the product id, or the
 * picked dimension id, and compares that sum with the available quantity; a failed check shows a
 * toast and leaves the cart unchanged. Entries are matched with ShopProductModel.equals.
 */
package com.ralvevex.app2449.model.tool;

import android.support.v7.app.AppCompatActivity;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.model.shop.ShopDimensionModel;
import com.ralvevex.app2449.model.shop.ShopProductModel;
import com.ralvevex.app2449.model.shop.ShopSubProductModel;
import com.ralvevex.app2449.util.toast.ShowToastHelper;
import com.ralvevex.app2449.util.toast.ToastType;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class MyCartManager {

    /**
     * Lets both add paths share one stock check while each supplies its own change to the cart or
     * product.
     */
    private interface OnProductAddedToCartListener {
        void onProductAdded(MyCartManager myCart, ShopProductModel product);
    }

    /**
     * Replaced wholesale by setCart and handed out as-is by cart(), so callers share this list.
     */
    private List<ShopProductModel> mCart = new ArrayList<>();

    public static void tryToRemoveWishFromCart(MenuController menuController, int productId) {
        MyCartManager myCartManager = menuController.getMyCartManager();
        myCartManager.tryToRemoveWishFromCart(productId);
    }
    /**
     * After the stock check this adds one to the passed product's own quantityInCart only; unlike
     * onProductAddedToCart it does not go through increaseQuantity.
     */
    public static void onProductQuantityIncremented(MenuController menuController, ShopProductModel product) {
        Timber.d("incrementProductQuantity, %s", product);

        onProductAddedToCartAction(menuController,
                product,
                (myCartManager, shopProductModel) -> shopProductModel.setQuantityInCart(shopProductModel.quantityInCart() + 1));
    }

    public static void onProductAddedToCart(MenuController menuController, ShopProductModel product) {
        Timber.d("onProductAdded, " + product);

        onProductAddedToCartAction(menuController, product, (myCartManager, shopProductModel)
                -> myCartManager.increaseQuantity(shopProductModel));
    }

    private static void onProductAddedToCartAction(MenuController menuController, ShopProductModel product,
                                                   OnProductAddedToCartListener onProductAddedToCartListener) {
        Timber.d("onProductAddedToCartAction, " + product);

        // A picked dimension switches both the stock check and the warning text from the product
        // level to that dimension.
        ShopDimensionModel dimension = product.pickedDimension();

        MyCartManager myCart = menuController.getMyCartManager();
        boolean productCanBeAdded;
        int warningMessageRedId;
        if (dimension != null) {
            productCanBeAdded = myCart.canAddOneMoreDimension(dimension);
            warningMessageRedId = R.string.PRODUCT_SIZE_IS_OUT_OF_STOCK;

        } else {
            productCanBeAdded = myCart.canAddOneMoreProduct(product);
            warningMessageRedId = R.string.PRODUCT_IS_OUT_OF_STOCK;
        }

        AppCompatActivity activity = menuController.getActivity();
        // The change runs only after the check passes, and the menu is rebuilt only then; a failed
        // check just shows the toast.
        if (productCanBeAdded) {
            onProductAddedToCartListener.onProductAdded(myCart, product);
            activity.invalidateOptionsMenu();

        } else {
            ShowToastHelper.show(activity, warningMessageRedId, ToastType.INFO);
        }
    }

    /**
     * The passed product's count is zeroed first, then removeProduct drops the first equal cart
     * entry whose own count is at most 1.
     */
    public static void onProductRemovedFromCart(MenuController menuController, ShopProductModel product) {
        Timber.d("onProductRemovedFromCart, " + product);

        product.setQuantityInCart(0);

        MyCartManager myCart = menuController.getMyCartManager();
        myCart.removeProduct(product);

        menuController.getActivity().invalidateOptionsMenu();
    }

    /**
     * Does nothing unless an equal entry exists; a count of 1 on the passed product removes the
     * entry, otherwise the passed product's count drops by one.
     */
    public static void onProductQuantityDecremented(MenuController menuController, ShopProductModel product) {
        Timber.d("decrementProductQuantity, " + product);

        MyCartManager myCart = menuController.getMyCartManager();
        myCart.decreaseQuantity(product);

        menuController.getActivity().invalidateOptionsMenu();
    }

    public static void onSubProductRemoved(MenuController menuController, ShopProductModel product, ShopSubProductModel subProduct) {
        MyCartManager myCart = menuController.getMyCartManager();
        myCart.removeSubProduct(product, subProduct);

        menuController.getActivity().invalidateOptionsMenu();
    }

    /**
     * Clears the wish flag on every entry with this id, not only the first.
     */
    private void tryToRemoveWishFromCart(int productId) {
        for (ShopProductModel shopProductModel : mCart) {
            if (shopProductModel.id() == productId && shopProductModel.isWished()){
                shopProductModel.setIsWished(false);
            }
        }
    }

    /**
     * Returns the first equal entry with a count of 0 or 1; equal entries with larger counts are
     * skipped, and -1 means none qualifies.
     */
    private int findIndexToRemove(ShopProductModel product) {
        for (int i = 0; i < mCart.size(); i++) {
            ShopProductModel productInCart = mCart.get(i);
            if (!product.equals(productInCart)) {
                continue;
            }
            int productInCartQuantity = productInCart.quantityInCart();
            if (productInCartQuantity <= 1) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Returns the cart's own instance, not the argument, so changes made through it alter the
     * stored entry.
     */
    private ShopProductModel find(ShopProductModel product) {
        for (ShopProductModel cartProduct : mCart) {
            if (product.equals(cartProduct)) {
                return cartProduct;
            }
        }

        return null;
    }

    /**
     * Searches the cart product's picked sub-products; a null or empty list yields null.
     */
    private ShopSubProductModel findSubProduct(ShopProductModel product, ShopSubProductModel subProduct) {
        List<ShopSubProductModel> pickedSubProducts = product.pickedSubProducts();
        if (pickedSubProducts != null && !pickedSubProducts.isEmpty()) {
            for (ShopSubProductModel shopSubProduct : pickedSubProducts) {
                if (subProduct.equals(shopSubProduct)) {
                    return shopSubProduct;
                }
            }
        }

        return null;
    }

    /**
     * For an equal entry, adds one to both the entry and the passed product and refreshes the
     * entry's prices from the passed product; otherwise sets the passed count to 1 and adds a new
     * entry built from it. Two adds of a new product leave the passed count at 2.
     */
    private void increaseQuantity(ShopProductModel updatingProduct) {
        ShopProductModel cartProduct = find(updatingProduct);
        if (cartProduct != null) {
            cartProduct.setQuantityInCart(cartProduct.quantityInCart() + 1);
            cartProduct.updatePrices(updatingProduct);
            updatingProduct.setQuantityInCart(updatingProduct.quantityInCart() + 1);

        } else {
            updatingProduct.setQuantityInCart(1);
            mCart.add(new ShopProductModel(updatingProduct));
        }
    }

    private void decreaseQuantity(ShopProductModel updatingProduct) {
        ShopProductModel cartProduct = find(updatingProduct);
        if (cartProduct != null) {
            int updatingProductQuantity = updatingProduct.quantityInCart();
            if (updatingProductQuantity == 1) {
                removeProduct(updatingProduct);

            } else {
                updatingProduct.setQuantityInCart(updatingProductQuantity - 1);

            }
        }
    }

    private void removeProduct(ShopProductModel product) {
        int indexToRemove = findIndexToRemove(product);
        if (indexToRemove != -1)
            mCart.remove(indexToRemove);
    }

    /**
     * Exits silently if the product or sub-product is not in the cart; otherwise clears both free
     * and non-free counts before detaching the sub-product.
     */
    private void removeSubProduct(ShopProductModel product, ShopSubProductModel subProduct) {
        ShopProductModel cartProduct = find(product);
        if (cartProduct == null)
            return;

        ShopSubProductModel cartSubProduct = findSubProduct(cartProduct, subProduct);
        if (cartSubProduct == null)
            return;

        cartSubProduct.clearNumberOfNonFree();
        cartSubProduct.clearNumberOfFree();
        cartProduct.removePickedSubProduct(cartSubProduct);
    }

    public boolean isEmpty() {
        return mCart.isEmpty();
    }

    public void clear() {
        mCart.clear();
    }

    /**
     * Sums counts over all entries, so entries holding 2 and 3 give 5.
     */
    public int totalQuantity() {
        int total = 0;
        for (ShopProductModel product : mCart) {
            total += product.quantityInCart();
        }

        return total;
    }

    public List<ShopProductModel> cart() {
        return mCart;
    }

    /**
     * True when any dimension still has stock, or when the product has nonzero quantity and its
     * limit is not reached. With a product quantity of 3 and 3 in the cart, it is still true if
     * one dimension allows 2 and the cart holds 1.
     */
    public boolean canProductBeAdded(ShopProductModel product) {
        List<ShopDimensionModel> dimensions = product.dimensions();

        boolean productCanBeAdded;
        boolean dimensionAvailable = false;
        if (dimensions != null && !dimensions.isEmpty()) {
            for (ShopDimensionModel dimension : dimensions) {
                if (canAddOneMoreDimension(dimension)) {
                    dimensionAvailable = true;
                    break;
                }
            }
        }

        boolean productAvailable = product.quantity() != 0 &&
                canAddOneMoreProduct(product);
        productCanBeAdded = productAvailable || dimensionAvailable;

        return productCanBeAdded;
    }

    /**
     * Uses != rather than <, so adding stops exactly when the summed cart count equals the stock;
     * a stock of 3 with 2 in the cart allows one more.
     */
    private boolean canAddOneMoreProduct(ShopProductModel product) {
        return productQuantitiesInCart(product.id()) != product.quantity();
    }

    /**
     * Counts only entries whose picked dimension has this id, summing their quantities.
     */
    private boolean canAddOneMoreDimension(ShopDimensionModel dimension) {
        return dimensionQuantitiesInCart(dimension.id()) != dimension.quantity();
    }

    private int productQuantitiesInCart(int productId) {
        int numberOfProducts = 0;
        for (ShopProductModel product : mCart) {
            if (product.id() == productId) {
                numberOfProducts += product.quantityInCart();
            }
        }

        return numberOfProducts;
    }

    private int dimensionQuantitiesInCart(int dimensionId) {
        int numberOfDimensions = 0;
        for (ShopProductModel product : mCart) {
            ShopDimensionModel dimension = product.pickedDimension();
            if (dimension != null && dimension.id() == dimensionId) {
                numberOfDimensions += product.quantityInCart();
            }
        }

        return numberOfDimensions;
    }

    public void setCart(List<ShopProductModel> cart) {
        this.mCart = cart;
    }
}
