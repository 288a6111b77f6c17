/*
 * Keeps the in-memory shopping cart as a list of ProductModel entries matched by ProductModel
 * equality, and keeps each entry's count and its picked dimension's count in step. Adding or
 * incrementing raises an existing entry's count or stores a new entry at 1; decrementing lowers it
 * and drops the entry at 1. Increment and decrement callers hear of changes through
 * OnUpdateProductListener only when a dimension is picked. synchronizeProductWithCart copies cart
 * state onto products shown elsewhere, and updateCounter drives the toolbar cart badge.
 */
package com.ralvevex.app2449.model.tool

import android.view.Menu
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.ralvevex.app2449.R
import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.model.settings.AppSettings
import com.ralvevex.app2449.model.shop.productdetails.Component
import com.ralvevex.app2449.model.shop.productdetails.Dimension
import com.ralvevex.app2449.model.shop.productdetails.ProductModel
import com.ralvevex.app2449.util.Utils

class ProductCartManager {

    /**
     * Replaced wholesale by setCart, so the list may be one the caller also holds; every other
     * method mutates it in place.
     */
    private var productModels: MutableList<ProductModel> = ArrayList()

    fun addProduct(productModel: ProductModel) {
        addOrUpdateProductInCart(productModel)
    }

    fun removeProduct(productModel: ProductModel) {
        productModels.remove(productModel)
    }

    private fun addOrUpdateProductInCart(productModel: ProductModel) {
        val foundModel: ProductModel? = find(productModel)

        foundModel?.let {
            // The new count comes from the stored copy's quantityInCart.
            it.setQuantityInCart(it.quantityInCart() + 1)
            it.updatePrices(productModel)
            // This runs after the count is raised, so the dimension gets the new quantity. No
            // listener is notified here.
            changeDimensionQuantity(it, null)
        } ?: run {
            // A new product starts at 1 in the caller's own model before a new ProductModel built
            // from it is stored, so the caller's object also reports 1.
            productModel.setQuantityInCart(1)

            productModels.add(ProductModel(productModel))
        }
    }

    fun removeComponent(product: ProductModel, component: Component) {
        val parent = find(product)
        // Does nothing when the product is not in the cart or the component is not among its
        // picked components.
        parent?.let {
            val subProduct = findComponent(it, component)
            subProduct?.let {
                subProduct.clearNumberOfNonFree()
                subProduct.clearNumberOfFree()
                parent.removePickedSubProduct(subProduct)
            }
        }
    }

    fun clear() {
        productModels.clear()
    }

    fun synchronizeProductWithCart(productToSynchronize: ProductModel) {
        // check if taken product has dimension
        if (productToSynchronize.isAnyDimension()) {
            val dimensions: MutableList<Dimension> = productToSynchronize.getDimensions()

            // try to synchronize, if successfully, it will replace the taken dimension
            // with the existed one in cart
            tryToSynchronize(productToSynchronize, dimensions)
        } else {
            tryToSynchronize(productToSynchronize)
        }
    }

    /**
     * Every cart entry with the same id contributes its picked dimension, so a product held in the
     * cart under several dimensions gets each of them swapped in.
     */
    private fun tryToSynchronize(productToSynchronize: ProductModel,
            productToSynchronizeDimensions: MutableList<Dimension>) {
        productModels.forEach {
            if (it.id == productToSynchronize.id) {
                val dimension: Dimension = it.pickedDimension()
                synchronize(productToSynchronizeDimensions, dimension)
            }
        }
    }

    /**
     * If several entries share the id, the last one's count wins; with no match the product keeps
     * its own count.
     */
    private fun tryToSynchronize(productToSynchronize: ProductModel) {
        productModels.forEach {
            if (it.id == productToSynchronize.id) {
                productToSynchronize.setQuantityInCart(it.quantityInCart())
            }
        }
    }

    /**
     * Replaces by id in place: dimensions with ids [4, 7, 9] and a picked id 7 put the cart's
     * object at index 1, so its count shows on the product.
     */
    private fun synchronize(productToSynchronizeDimensions: MutableList<Dimension>,
                            pickedDimension: Dimension) {
        val size: Int = productToSynchronizeDimensions.size

        for (i in 0 until size) {
            val dimensionToTest: Dimension = productToSynchronizeDimensions[i]
            if (dimensionToTest.id == pickedDimension.id) {
                productToSynchronizeDimensions[i] = pickedDimension
            }
        }
    }

    /**
     * Matching uses Component equality; when Utils.isEmpty reports no picked components, the
     * result is null.
     */
    private fun findComponent(product: ProductModel, component: Component): Component? {
        val components = product.getPickedComponents()
        if (!Utils.isEmpty(components)) {
            for (componentCheck in components) {
                if (component == componentCheck) {
                    return componentCheck
                }
            }
        }
        return null
    }

    fun find(searchModel: ProductModel): ProductModel? {
        return productModels.firstOrNull { searchModel == it }
    }

    fun incrementProductQuantity(product: ProductModel, listener: OnUpdateProductListener) {
        increaseQuantity(product, listener)
    }

    fun decrementProductQuantity(product: ProductModel, listener: OnUpdateProductListener) {
        decreaseQuantity(product, listener)
    }

    /**
     * Counts like addOrUpdateProductInCart, but the dimension update is given the passed product
     * rather than the stored entry, and the listener may be notified.
     */
    private fun increaseQuantity(productModel: ProductModel, listener: OnUpdateProductListener?) {
        val foundModel: ProductModel? = find(productModel)
        foundModel?.let {
            it.setQuantityInCart(it.quantityInCart() + 1)
            it.updatePrices(productModel)
        } ?: run {
            productModel.setQuantityInCart(1)

            productModels.add(ProductModel(productModel))
        }

        changeDimensionQuantity(productModel, listener)
    }

    /**
     * A product not in the cart is ignored and no listener fires; otherwise a count of 3 becomes 2
     * and the dimension receives 2.
     */
    private fun decreaseQuantity(productModel: ProductModel, listener: OnUpdateProductListener?) {
        find(productModel)?.let {
            var amount: Int = it.quantityInCart()
            // At a count of 1 the entry is removed, and its count is then set to 0 so the
            // dimension receives 0.
            if (amount == 1) {
                removeProduct(it)
                it.setQuantityInCart(0)
            } else {
                it.setQuantityInCart(--amount)
            }
            changeDimensionQuantity(it, listener)
        }
    }

    /**
     * Products without a picked dimension get neither a dimension update nor a listener call.
     */
    private fun changeDimensionQuantity(foundModel: ProductModel, listener: OnUpdateProductListener?) {
        val dimension: Dimension? = foundModel.pickedDimension()
        dimension?.let {
            it.setQuantityInCart(foundModel.quantityInCart())
            listener?.onProductUpdated(foundModel)
        }
    }

    fun setCart(productModels: MutableList<ProductModel>) {
        this.productModels = productModels
    }

    fun cart(): List<ProductModel> {
        return productModels
    }

    @JvmOverloads
    fun updateCounter(menu: Menu, menuController: MenuController,
                      onCartClickListener: View.OnClickListener? = null) {
        val alertMenuItem = menu.findItem(R.id.menu_item_cart)
        if (isShowCartIcon(menuController)) {
            (alertMenuItem.actionView as FrameLayout).let {
                // The optional callback runs first; navigation to the cart follows 500 ms later
                // through the view's postDelayed.
                it.setOnClickListener {
                    onCartClickListener?.onClick(it)

                    val delayMilliseconds = 500L
                    it.postDelayed({ menuController.navigationController.goMyCart() }, delayMilliseconds)
                }
                val redCircle = it.findViewById<FrameLayout>(R.id.view_alert_red_circle)
                val countTextView = it.findViewById<TextView>(R.id.view_alert_count_textview)
                // Counts entries, not units: two entries with quantities 3 and 1 show 2, and 0
                // hides the red circle.
                val alertCount = cart().size
                updateAlertIcon(alertCount, countTextView, redCircle)
            }
        } else {
            alertMenuItem.isVisible = false
        }
    }

    private fun isShowCartIcon(menuController: MenuController): Boolean {
        if (menuController.menuConfigStorage().menuConfig().isShopAvailable) {
            val settings: AppSettings = menuController.appConfigStorage().appSettings()
            if (!settings.isPricesHidden) {
                return true
            }
        }
        return false
    }

    private fun updateAlertIcon(alertCount: Int, countTextView: TextView, redCircle: FrameLayout) {
        countTextView.text = alertCount.toString()
        redCircle.visibility = if (alertCount > 0) View.VISIBLE else View.GONE
    }

    companion object {
        private const val GOTO_CART_DELAY = 500L
    }

    interface OnUpdateProductListener {

        fun onProductUpdated(productModel: ProductModel)
    }
}
