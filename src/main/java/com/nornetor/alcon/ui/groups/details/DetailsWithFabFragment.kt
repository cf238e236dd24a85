/*
 * Keeps an extended floating action button at a vertical position worked out from the root view's
 * height and a top-bar offset delivered by LiveData. onOffsetChanged stores each offset it
 * receives, so the height callback can apply the latest offset again once the height is known.
 * Subclasses supply the views and the click action. A tap on the button first extends it and only
 * the next tap acts, while touching the scroll view collapses it.
 */
package com.nornetor.alcon.ui.groups.details

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.nornetor.alcon.R
import com.nornetor.alcon.ui.BaseFragment
import com.nornetor.alcon.ui.getTopBarHeightLiveData
import com.nornetor.alcon.ui.getViewHeight
import com.nornetor.alcon.ui.initFab
import com.nornetor.alcon.ui.show

abstract class DetailsWithFabFragment : BaseFragment() {
    private var createBtnPadding = 0
    private var viewHeight: Int = 0

    /**
     * Stays -1 until the first offset arrives and is passed on as-is if the height comes first.
     */
    private var lastOffset = -1

    abstract val fabView: ExtendedFloatingActionButton

    abstract val rootView: View

    abstract val nestedScrollView: NestedScrollView?

    abstract val recyclerView: RecyclerView?

    abstract fun fabClicked()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        requireActivity().getTopBarHeightLiveData()?.observe(viewLifecycleOwner, ::onOffsetChanged)

        initFabBtn()

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    // Positions the FAB from the top using the view height minus the top bar offset and padding.
    private fun onOffsetChanged(verticalOffset: Int) {
        lastOffset = verticalOffset

        val layoutParams = fabView.layoutParams as RelativeLayout.LayoutParams
        // Example: viewHeight 1000, offset 200, padding 48 gives a top margin of 752.
        val diff = viewHeight - (verticalOffset + createBtnPadding)

        // Layout params are reassigned only when the margin has actually changed.
        if (diff != layoutParams.topMargin) {
            layoutParams.setMargins(0,viewHeight - (verticalOffset + createBtnPadding),0,0)
            fabView.layoutParams = layoutParams
        }

        fabView.requestLayout()

        // While viewHeight is still 0, a non-negative offset makes diff zero or negative, so the
        // button stays hidden until a real height arrives.
        if ((fabView.visibility == View.INVISIBLE) && (diff > 0)) {
            Handler(Looper.getMainLooper()).postDelayed({
                fabView.show()
            }, 100)
        }
    }

    override fun showMenu() = false

    private fun initFabBtn() {
        rootView.getViewHeight {
            viewHeight = it

            onOffsetChanged(lastOffset)
        }

        recyclerView?.let {
            it.initFab(fabView)
        }

        createBtnPadding = resources.getDimensionPixelSize(R.dimen.floating_vertical_padding)
        fabView.shrink()
        fabView.setOnClickListener {
            // A collapsed button only extends on the first tap, so fabClicked runs on the second
            // tap.
            if (!fabView.isExtended) {
                fabView.extend()
                return@setOnClickListener
            }

            fabClicked()
            fabView.shrink()
        }

        nestedScrollView?.setOnTouchListener { _, motionEvent ->
            if (fabView.isExtended) {
                fabView.shrink()
            }
            fabView.show(
                motionEvent.action == MotionEvent.ACTION_UP,
                motionEvent.action == MotionEvent.ACTION_UP
            )
            // Returning false leaves the touch unconsumed, so the scroll view still scrolls.
            false
        }


    }
}
