/*
 * Base list adapter for booking categories, whose subclasses only choose the row layout. Each row
 * is inflated from getItemLayoutRes and bound by BookingCategoryViewHolder with the shared
 * MenuController. A tap asks the navigation controller to open the booking services for that
 * category's id. setBookingCategories replaces the whole list and redraws it.
 */
package com.ralvevex.app2449.recycler.adapter.booking.category

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.model.booking.BookingCategory
import com.ralvevex.app2449.recycler.holder.booking.category.BookingCategoryViewHolder

abstract class BaseBookingCategoryAdapter(private val menuController: MenuController) : RecyclerView.Adapter<BookingCategoryViewHolder>() {

    private val bookingCategories: MutableList<BookingCategory>

    init {
        bookingCategories = ArrayList()
    }

    /**
     * Layout resource inflated for every category row, and the only part that subclasses supply.
     */
    abstract fun getItemLayoutRes(): Int

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookingCategoryViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(getItemLayoutRes(), parent, false)
        return BookingCategoryViewHolder(view, menuController)
    }

    override fun onBindViewHolder(holder: BookingCategoryViewHolder, position: Int) {
        holder.bind(bookingCategories[position])
        holder.itemView.setOnClickListener { menuController.getNavigationController().goBookingServices(bookingCategories[position].id) }
    }

    override fun getItemCount(): Int {
        return bookingCategories.size
    }

    fun setBookingCategories(bookingCategories: List<BookingCategory>) {
        this.bookingCategories.clear()
        this.bookingCategories.addAll(bookingCategories)
        notifyDataSetChanged()
    }
}
