/*
 * Turns the inflated menu layout into a bottom sheet and reports which menu item was tapped and
 * how far the sheet has slid to listeners set by the host. The sheet behavior is only created in
 * onAttachedToWindow, so updateState and dispatch do nothing before the view is attached. The
 * parent must be a CoordinatorLayout. Each item click collapses the sheet before the item is
 * routed by view id.
 */
package com.nornetor.alcon.ui.views

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.nornetor.alcon.R
import com.nornetor.alcon.databinding.ExtraMenuBottomSheetBinding

private const val bgViewId = 3131423

class ExtendedMenu(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), View.OnClickListener {

    private lateinit var binding: ExtraMenuBottomSheetBinding
    /**
     * Stays null until onAttachedToWindow runs; every use goes through a safe call.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    private var itemsListener: ItemsClickListener? = null
    private var slideListener: SlideOffsetListener? = null

    init {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        // The layout is inflated with attachToParent false and then added by hand.
        binding = ExtraMenuBottomSheetBinding.inflate(
            LayoutInflater.from(context),
            this,
            false
        )
        binding.signOut.setOnClickListener(this)
        binding.myProfile.setOnClickListener(this)
        binding.downloads.setOnClickListener(this)
        binding.menuVrCommunity.setOnClickListener(this)
        binding.settings.setOnClickListener(this)
        binding.privacyNotice.setOnClickListener(this)
        binding.tc.setOnClickListener(this)
        addView(binding.root)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The cast throws if the parent does not supply CoordinatorLayout params.
        val params = layoutParams as CoordinatorLayout.LayoutParams
        params.behavior = BottomSheetBehavior<View>()
        // The params are assigned back so the new behavior takes effect; BottomSheetBehavior.from
        // then reads that same behavior from them.
        layoutParams = params
        bottomSheetBehavior = BottomSheetBehavior.from(this)
        bottomSheetBehavior?.addBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {}

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // The offset is passed straight through to the host, which may not have set a
                // listener yet.
                slideListener?.onSlide(slideOffset)
            }

        })
    }

    /**
     * Acts as a toggle. It expands only when expand is true and the sheet is collapsed; any other
     * call collapses it. For example, updateState(true) while the sheet is expanded collapses it.
     */
    fun updateState(expand: Boolean) {
        bottomSheetBehavior?.let {
            it.state =
                if (expand && it.state == BottomSheetBehavior.STATE_COLLAPSED) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    /**
     * Meant to be fed the host's touch events: a press outside the expanded sheet collapses it.
     */
    fun dispatch(event: MotionEvent) {
        if (event.action == MotionEvent.ACTION_DOWN && bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) {
            val rect = Rect()
            binding.BottomSheetBehavior.getGlobalVisibleRect(rect)
            // The raw coordinates are screen-relative, which matches the global visible rect.
            if (!rect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }
    }

    fun setItemsClickListener(listener: ItemsClickListener) {
        itemsListener = listener
    }

    fun setSlideOffsetListener(slide: SlideOffsetListener) {
        slideListener = slide
    }

    override fun onClick(v: View?) {
        // The sheet collapses first, even when the id matches no branch or no listener is set.
        updateState(false)
        itemsListener?.run {
            when (v?.id) {
                R.id.my_profile -> myProfileClicked()
                R.id.downloads -> downloadsClicked()
                R.id.tc -> termsConditionsClicked()
                R.id.privacy_notice -> privacyNoticeClicked()
                R.id.sign_out -> signOutClicked()
                R.id.menu_vr_community -> communityClicked()
            }
        }
    }

    interface ItemsClickListener {
        fun myProfileClicked()
        fun downloadsClicked()
        fun termsConditionsClicked()
        fun privacyNoticeClicked()
        fun signOutClicked()
        fun communityClicked()
    }

    interface SlideOffsetListener {
        fun onSlide(slideOffset: Float)
    }
}
