package com.nornetor.alcon.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.nornetor.alcon.R

/**
 * Base of the app's screens that take part in the activity's options menu. Each screen is a
 * MenuProvider for as long as its view is resumed; showMenu() false hides the activity's filters
 * (search) item on that screen. Subclasses call super.onCreateView.
 */
abstract class BaseFragment : Fragment(), MenuProvider {

    abstract fun showMenu(): Boolean

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.RESUMED)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) = Unit

    override fun onMenuItemSelected(menuItem: MenuItem) = false

    override fun onPrepareMenu(menu: Menu) {
        if (!showMenu()) menu.findItem(R.id.filtersFragment)?.isVisible = false
    }
}
