package com.ralvevex.app2449.model.shop.productdetails;

import com.ralvevex.app2449.model.Price;
import com.ralvevex.app2449.model.file.GeekFile;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A shop product with its files, descriptions, dimensions and components. The picked dimension,
 * picked components and quantity in cart are kept on the device; two products are the same cart
 * line when id, picked dimension and picked components match.
 */
public class ProductModel extends BaseProductModel {

    @SerializedName("id")
    private int mId;
    @SerializedName("name")
    private String mName;
    @SerializedName("simpleDescription")
    private String mSimpleDescription;
    @SerializedName("quantity")
    private int mQuantity;
    @SerializedName("isWished")
    private boolean mIsWished;
    @SerializedName("files")
    private List<GeekFile> mFiles;
    @SerializedName("descriptions")
    private List<Description> mDescriptions;
    @SerializedName("additionalProducts")
    private List<AdditionalProduct> mAdditionalProducts;
    @SerializedName("productsForSet")
    private List<AdditionalProduct> mProductsForSet;
    @SerializedName("components")
    private List<Component> mComponents;
    @SerializedName("isAnyComponent")
    private boolean mIsAnyComponent;
    @SerializedName("numberOfFreeComponents")
    private int mNumberOfFreeComponents;

    @SerializedName("pickedDimension")
    private Dimension mPickedDimension;
    @SerializedName("pickedComponents")
    private List<Component> mPickedComponents;
    @SerializedName("quantityInCart")
    private int mQuantityInCart;

    public ProductModel() {
    }

    /**
     * Copy for the cart: prices, picked dimension and picked components are copied so later
     * changes to the original do not reach it.
     */
    public ProductModel(ProductModel copy) {
        mPrices = Price.arrayCopy(copy.mPrices);
        mIsDiscount = copy.mIsDiscount;
        mDiscountPrices = Price.arrayCopy(copy.mDiscountPrices);
        // Dimensions, files, descriptions, additional products and components are shared with the
        // original, not copied.
        mDimensions = copy.mDimensions;
        mId = copy.mId;
        mName = copy.mName;
        mSimpleDescription = copy.mSimpleDescription;
        mQuantity = copy.mQuantity;
        mIsWished = copy.mIsWished;
        mFiles = copy.mFiles;
        mDescriptions = copy.mDescriptions;
        mAdditionalProducts = copy.mAdditionalProducts;
        mProductsForSet = copy.mProductsForSet;
        mComponents = copy.mComponents;
        mIsAnyComponent = copy.mIsAnyComponent;
        mNumberOfFreeComponents = copy.mNumberOfFreeComponents;
        // A null picked dimension stays null, and any other one gets its own instance.
        mPickedDimension = copy.mPickedDimension == null ? null : new Dimension(copy.mPickedDimension);
        mPickedComponents = copyComponents(copy.mPickedComponents);
        mQuantityInCart = copy.mQuantityInCart;
    }

    /**
     * Null stays null rather than becoming empty. componentsEqual treats both the same.
     */
    private static List<Component> copyComponents(List<Component> components) {
        if (components == null) {
            return null;
        }
        List<Component> copies = new ArrayList<>();
        for (Component component : components) {
            copies.add(new Component(component));
        }
        return copies;
    }

    public int getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public String getSimpleDescription() {
        return mSimpleDescription;
    }

    /**
     * Stock of the product without dimensions.
     */
    public int getQuantity() {
        return mQuantity;
    }

    public boolean getIsWished() {
        return mIsWished;
    }

    public void setIsWished(boolean isWished) {
        mIsWished = isWished;
    }

    public List<GeekFile> getFiles() {
        return mFiles;
    }

    /**
     * The first file, or null when there is none.
     */
    public GeekFile firstFile() {
        return mFiles == null || mFiles.isEmpty() ? null : mFiles.get(0);
    }

    /**
     * The picture of the first file (a video's preview), or null.
     */
    public String productPicture() {
        GeekFile file = firstFile();
        return file == null ? null : file.imageName();
    }

    public List<Description> getDescriptions() {
        return mDescriptions;
    }

    public List<AdditionalProduct> getAdditionalProducts() {
        return mAdditionalProducts;
    }

    public List<AdditionalProduct> getProductsForSet() {
        return mProductsForSet;
    }

    public List<Component> getComponents() {
        return mComponents;
    }

    public boolean getIsAnyComponent() {
        return mIsAnyComponent;
    }

    public int getNumberOfFreeComponents() {
        return mNumberOfFreeComponents;
    }

    /**
     * Free picks still left: the allowance minus the components taken free, never below 0.
     */
    public int availableFreeComponents() {
        // Example: an allowance of 3 with free counts 2 and 2 gives 3 - 4 = -1, clamped to 0.
        int taken = 0;
        if (mComponents != null) {
            for (Component component : mComponents) {
                taken += component.getSelectedFreeCount();
            }
        }
        return Math.max(mNumberOfFreeComponents - taken, 0);
    }

    /**
     * Takes copies of the components with a selected count as the picked ones.
     */
    public void fillPickedSubProducts() {
        // Replaces the list on every call, so earlier picks are dropped. Components with a total
        // quantity of 0 are left out.
        mPickedComponents = new ArrayList<>();
        if (mComponents != null) {
            for (Component component : mComponents) {
                if (component.getTotalQuantity() > 0) {
                    mPickedComponents.add(new Component(component));
                }
            }
        }
    }

    public List<Component> getPickedComponents() {
        return mPickedComponents;
    }

    public void removePickedSubProduct(Component component) {
        if (mPickedComponents != null) {
            // Removes the first element equal to component. It does nothing when there is no
            // picked list.
            mPickedComponents.remove(component);
        }
    }

    public Dimension pickedDimension() {
        return mPickedDimension;
    }

    public void setPickedDimension(Dimension pickedDimension) {
        mPickedDimension = pickedDimension;
    }

    public int quantityInCart() {
        return mQuantityInCart;
    }

    public void setQuantityInCart(int quantityInCart) {
        mQuantityInCart = quantityInCart;
    }

    /**
     * With dimensions, out of stock when every dimension is; else when the stock is 0 or less.
     */
    public boolean isOutOfStock() {
        if (isAnyDimension()) {
            for (Dimension dimension : mDimensions) {
                if (!dimension.isOutOfStock()) {
                    return false;
                }
            }
            return true;
        }
        // Only reached without dimensions. A stock of 0 or a negative stock counts as out of
        // stock.
        return mQuantity <= 0;
    }

    /**
     * True while the quantity in cart is below the stock of the picked dimension (or of the
     * product when none is picked).
     */
    public boolean canAddProduct() {
        // A picked dimension's stock replaces the product's own stock.
        int stock = mPickedDimension != null ? mPickedDimension.getQuantity() : mQuantity;
        return mQuantityInCart < stock;
    }

    /**
     * Price of the whole cart line: one item (the picked dimension's price when there is one,
     * discounted where a discount applies) plus the paid components, times the quantity in cart.
     */
    public double totalPrice(int currencyId) {
        // Example: an item at 10.0 plus 2 paid units of a 1.5 component gives 13.0, and with 3 in
        // cart the line costs 39.0. Free units add nothing.
        double itemPrice = mPickedDimension != null ? mPickedDimension.actualPrice(currencyId) : discountedPrice(currencyId);
        if (mPickedComponents != null) {
            for (Component component : mPickedComponents) {
                itemPrice += component.getSelectedNotFreeCount() * component.price(currencyId);
            }
        }
        return itemPrice * mQuantityInCart;
    }

    /**
     * Takes the newer prices of the same product, and of its picked dimension.
     */
    public void updatePrices(ProductModel product) {
        mPrices = Price.arrayCopy(product.mPrices);
        mIsDiscount = product.mIsDiscount;
        mDiscountPrices = Price.arrayCopy(product.mDiscountPrices);
        // The picked dimension keeps its old prices unless both products have one.
        if (mPickedDimension != null && product.mPickedDimension != null) {
            mPickedDimension.updatePrices(product.mPickedDimension);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ProductModel)) {
            return false;
        }
        ProductModel other = (ProductModel) o;
        // Cart line identity: quantity in cart and prices are not compared. The same line with
        // different quantities is equal.
        return mId == other.mId
                && (mPickedDimension == null ? other.mPickedDimension == null : mPickedDimension.equals(other.mPickedDimension))
                && componentsEqual(mPickedComponents, other.mPickedComponents);
    }

    private static boolean componentsEqual(List<Component> first, List<Component> second) {
        // A null list and an empty list count as the same picks.
        boolean firstEmpty = first == null || first.isEmpty();
        boolean secondEmpty = second == null || second.isEmpty();
        if (firstEmpty || secondEmpty) {
            return firstEmpty == secondEmpty;
        }
        if (first.size() != second.size()) {
            return false;
        }
        // Compared by position, so the same components in another order make a different line.
        for (int i = 0; i < first.size(); i++) {
            Component a = first.get(i);
            Component b = second.get(i);
            if (!a.equals(b) || a.getSelectedFreeCount() != b.getSelectedFreeCount()
                    || a.getSelectedNotFreeCount() != b.getSelectedNotFreeCount()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Only the id, which equal lines always share. Lines that differ only in their picks share
        // a hash bucket.
        return mId;
    }

    @Override
    public String toString() {
        return ProductModel.class.getSimpleName() + "<" + mId + ", " + mName + ", inCart " + mQuantityInCart + ">";
    }
}
