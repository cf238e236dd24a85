/*
 * Extends the Material bottom navigation bar so several selection listeners can be attached at
 * once and one item id can be kept from showing as selected. Each constructor widens every item
 * icon to twice its height. It then registers the view itself as the only listener the base class
 * sees. On each tap, onNavigationItemSelected forwards the item to every added listener and
 * decides whether the bar marks it selected.
 */
package com.nornetor.alcon.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.MenuItem
import android.widget.ImageView
import androidx.core.view.children
import com.evtelix.content.R
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView

class AlconBottomNavigationView : BottomNavigationView, NavigationBarView.OnItemSelectedListener {

    /**
     * Found among the direct children once the base constructor has built them. It is null if no
     * child is a BottomNavigationMenuView, and then the icon resizing is skipped.
     */
    private val navigationMenuView: BottomNavigationMenuView? = getBottomNavigationMenuView()

    private val clickListeners = mutableListOf<NavigationBarView.OnItemSelectedListener>()

    /**
     * 0 or less means every item can be selected.
     */
    private var notSelectableItem = 0

    constructor(context: Context) : super(context) {
        navigationMenuView?.children?.forEach { view ->
            if (view is BottomNavigationItemView) {
                val imageView = view.findViewById<ImageView>(R.id.navigation_bar_item_icon_view)
                val params = imageView.layoutParams
                // For example, a 24 px tall icon becomes 48 px wide.
                params.width = params.height * 2
                imageView.layoutParams = params
            }
        }
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        navigationMenuView?.children?.forEach { view ->
            if (view is BottomNavigationItemView) {
                val imageView = view.findViewById<ImageView>(R.id.navigation_bar_item_icon_view)
                val params = imageView.layoutParams
                params.width = params.height * 2
                imageView.layoutParams = params
            }
        }
        init()
    }

    private fun init() {
        // Must go to super: calling the override would add this view to its own list, and
        // forwarding would then call itself without end.
        super.setOnItemSelectedListener(this)
    }

    /**
     * Appends instead of replacing, so every listener added stays and is called on each selection.
     * Passing null removes all listeners added so far.
     */
    override fun setOnItemSelectedListener(listener: NavigationBarView.OnItemSelectedListener?) {
        if (listener == null) clickListeners.clear() else clickListeners.add(listener)
    }

    fun setNotSelectableItemId(itemId: Int) {
        notSelectableItem = itemId
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        clickListeners.forEach {
            it.onNavigationItemSelected(item)
        }
        // Listeners run even for the blocked id; returning false only stops the bar from marking
        // it selected. With id 5 blocked, tapping 5 returns false and any other item returns true.
        return notSelectableItem <= 0 || item.itemId != notSelectableItem
    }

    private fun getBottomNavigationMenuView(): BottomNavigationMenuView? {
        for (i in 0 until this.childCount) {
            val view = this.getChildAt(i)
            if (view is BottomNavigationMenuView) {
                return view
            }
        }
        return null
    }

    private fun getNavigationItemView(itemPosition: Int): BottomNavigationItemView? {
        navigationMenuView?.let {
            for (i in 0 until it.childCount) {
                val child = it.getChildAt(i)
                if (i == itemPosition) {
                    return child as? BottomNavigationItemView
                }
            }
        }
        return null
    }
}
