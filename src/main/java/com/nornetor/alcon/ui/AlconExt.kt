package com.nornetor.alcon.ui

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.util.Patterns
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowInsets
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager

import androidx.annotation.DimenRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.drawable.toDrawable
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.transition.Fade
import androidx.transition.Slide
import androidx.transition.TransitionManager

import com.evtelix.content.players.pdf.ContentHelperInterface
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.nornetor.alcon.AlconApplication
import com.nornetor.alcon.ContentLibSupportApp
import com.nornetor.alcon.R
import com.nornetor.alcon.utils.RVEmptyObserver

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

fun View.hideKeyboard() {
    // The view needs a window token. When it is detached, nothing is hidden.
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(this.windowToken, 0)
}

/**
 * Inline function that executes the provided block of code if the result is true.
 * @param block The block of code to be executed if the result is true.
 * @return The result of the block of code if the result is true, otherwise null.
 * @sample val result = (5 > 3).ifTrue {
 *           "5 is greater than 3"
 *       }
 *       // result is "5 is greater than 3"
 */
inline fun <T : Any> Boolean.ifTrue(block: () -> T?): T? {
    // Get the boolean result
    val result = this
    // block may itself return null, so a null result does not prove the receiver was false.
    return if (result) {
        // Execute the block of code if the result is true
        block()
    } else {
        // Return null if the result is false
        null
    }
}

/**
 * Executes the specified [block] if the boolean value is `false`.
 *
 * @param block The function to be executed if the boolean value is `false`.
 * @return The result of the [block] function if the boolean value is `false`; otherwise, `null`.
 */
inline fun <T : Any> Boolean.ifFalse(block: () -> T?): T? {
    val result = this

    // Return the result of the block if the boolean value is false;
    // otherwise, return null
    return if (!result) {
        // A null result can also come from block itself.
        block()
    } else {
        null
    }
}

fun View.show(show: Boolean = true, animate: Boolean = false, duration: Long = 200L, invisible: Boolean = false) {
    if (animate && parent is ViewGroup) {
        val transition = Fade()
        transition.duration = duration
        transition.addTarget(this)
        val parentGroup = parent as ViewGroup
        // The transition has to begin before the visibility change below, so that change is
        // captured and faded on the next frame. Only this view is targeted, so sibling layout
        // shifts are not faded.
        TransitionManager.beginDelayedTransition(parentGroup, transition)
    }
    // show wins over invisible. INVISIBLE keeps the view's space in the layout, while GONE removes
    // it.
    visibility = if (show) View.VISIBLE else if (invisible) View.INVISIBLE else View.GONE
}

fun View.showWithSlideAnimation(show: Boolean = true) {
    if (parent is ViewGroup) {
        val slide = Slide(Gravity.RIGHT)
        slide.duration = 200L

        // Add the current view as the target for the animation
        slide.addTarget(this)

        // Begin the delayed transition using TransitionManager
        val parentGroup = parent as ViewGroup
        // This must run before visibility changes. The view slides in from or out to the right
        // edge of its parent over 200 ms.
        TransitionManager.beginDelayedTransition(parentGroup, slide)
    }

    visibility = if (show) View.VISIBLE else View.GONE

}

fun Application.isOnline(): Boolean = if (this is ContentLibSupportApp) connectionManger.isConnected() else false

inline fun <reified T : Parcelable> Intent.parcelable(key: String): T? = when {
    // API 33+ uses the typed overload. Older versions read the value untyped and use a safe cast,
    // so a value of another type gives null instead of throwing.
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getParcelableExtra(key, T::class.java)
    else                                                   -> @Suppress("DEPRECATION") getParcelableExtra(key) as? T
}

inline fun <reified T : Parcelable> Bundle.parcelable(key: String): T? = when {
    // Same rule as the Intent variant: a missing key or a wrong type yields null.
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getParcelable(key, T::class.java)
    else                                                   -> @Suppress("DEPRECATION") getParcelable(key) as? T
}


/**
 * Collection runs only while the owner is at least STARTED and restarts from a fresh collect each
 * time. Cancelling the returned job stops it for good.
 */
fun <T> Flow<T>.launchWhenStarted(owner: LifecycleOwner, action: suspend (T) -> Unit): Job =
        owner.repeatWhenStarted(owner.lifecycleScope) { onEach(action).collect() }


fun LifecycleOwner.repeatWhenStarted(coroutineScope: LifecycleCoroutineScope,
                                     block: suspend CoroutineScope.() -> Unit) = coroutineScope.launch {
    // repeatOnLifecycle cancels block when the owner drops below STARTED and relaunches it on the
    // next start. The launched job itself stays suspended until the lifecycle is DESTROYED.
    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED, block)
}


/**
 * Executes the given block of code if the Fragment is online.
 *
 * @param block The block of code to be executed if the Fragment is online.
 * @return The result of the block of code if the Fragment is online, otherwise null.
 * @receiver The Fragment instance on which the method is called.
 */
fun <T> Fragment.isOnline(block: () -> T): T? {

    // Check if the Fragment is online
    val isOnline = isOnline()

    // If the Fragment is online, execute the block of code and return its result
    return if (isOnline) block() else null
}

/**
 * Checks if the given Fragment is currently online.
 *
 * @return `true` if the Fragment has no activity or application, or if the Fragment's associated application is an instance of ContentLibSupportApp and the connection manager is currently connected, `false` otherwise.
 */
fun Fragment.isOnline(): Boolean {
    // Get the application associated with the Fragment
    val application = activity?.application ?: return true
    // Get the return value in case the Fragment's associated application is an instance of ContentLibSupportApp and the connection manager is currently connected
    return if (application is ContentLibSupportApp) {
        application.connectionManger.isConnected()
    } else {
        false
    }
}

// Returns whether the app is online; when it is not, a message is shown to the user
fun Context.isActionAvailable(): Boolean {
    // Without an activity this returns false and shows no message.
    val activity = getActivity()

    if (activity != null) {
        val isAvailable = activity.application.isOnline()

        if (!isAvailable) {
            // The Snackbar is anchored to the activity's android.R.id.content view.
            val snackbar = Snackbar.make(activity.findViewById(android.R.id.content), R.string.action_not_available, Snackbar.LENGTH_LONG)
            snackbar.show()
        }

        return isAvailable
    } else return false
}

fun FragmentActivity.getActionsLister(): ItemActionsListener? {
    if (this is ItemActionsListener)
        return this
    return null
}

// Named apart from getActionsLister(), whose JVM signature its getter would otherwise take.
@get:JvmName("actionsLister")
val FragmentActivity.actionsLister get() = getActionsLister()

fun FragmentActivity.getTopBarHeightLiveData(): LiveData<Int>? {
    if (this is MainActivity)
        return topBarHeightLiveData
    return null
}

fun Context.getActivity(): Activity? {
    // This unwraps ContextWrapper base contexts recursively until an Activity is found. Any other
    // context yields null.
    return this as? Activity ?: (this as? ContextWrapper)?.baseContext?.getActivity()
}

fun Application.getContentHelper(): ContentHelperInterface? = if (this is ContentHelperInterface) this else null


fun FragmentManager.getCurrentNavigationFragment(): Fragment? =
        primaryNavigationFragment?.childFragmentManager?.fragments?.firstOrNull()

fun <T : RecyclerView.ViewHolder> RecyclerView.Adapter<T>.registerEmptyView(emptyView: View) {
    // The adapter keeps the observer, and with it a reference to emptyView, until it is
    // unregistered.
    registerAdapterDataObserver(RVEmptyObserver(emptyView, this))
}

fun FragmentActivity.getSearchKeyword(): String = if (this is MainActivity) {
    keyword
} else ""

/**
 * The cast throws ClassCastException if the application is not an AlconApplication. The Context
 * variant below returns false instead.
 */
fun Application.isTablet(): Boolean = (this as AlconApplication).isTablet
fun Activity.isTablet(): Boolean = (application as AlconApplication).isTablet

fun Context.isTablet(): Boolean {
    return if (applicationContext is AlconApplication) {
        (applicationContext as AlconApplication).isTablet
    } else false
}

fun RecyclerView.initFab(button: ExtendedFloatingActionButton?=null) {
    button?.let {
        addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Every scroll-state change collapses an extended button. It is shown only at
                // SCROLL_STATE_IDLE and set to GONE while dragging or settling. Only the
                // reappearance is faded.
                if (button.isExtended) button.shrink()
                button.show(
                    show = newState == RecyclerView.SCROLL_STATE_IDLE,
                    animate = newState == RecyclerView.SCROLL_STATE_IDLE,
                )
                super.onScrollStateChanged(recyclerView, newState)
            }
        })
    }
}

fun RecyclerView.invalidateItemDecorationsWithDelay() {
    if (context.isTablet()) {
        // This runs on the main thread after 50 ms, so decorations are recomputed after the
        // current layout pass. Non-tablets skip it.
        Handler(Looper.getMainLooper()).postDelayed({
            invalidateItemDecorations()
        }, 50)
    }
}

fun RecyclerView.init(isTablet: Boolean, spanCount: Int, useStaggered: Boolean = false) {
    val defaultItemSpacingHorizontal = resources.getDimensionPixelSize(R.dimen.home_item_horizontal_padding)
    val defaultItemSpacingVertical = resources.getDimensionPixelSize(R.dimen.home_item_vertical_padding)
    // Tablets get a grid or staggered grid with spanCount columns. Phones get a single-column
    // list, and spanCount is ignored there.
    layoutManager = if (isTablet)
        getTabletLayoutManager(context, spanCount, useStaggered)
    else LinearLayoutManager(context)

    // The gap decoration matches the layout manager chosen above. The phone list only gets outer
    // margins.
    addItemDecoration(
        if (isTablet)
            if (useStaggered) {
                StaggeredGridGapItemDecoration(
                    defaultItemSpacingHorizontal,
                    defaultItemSpacingVertical,
                    defaultItemSpacingHorizontal,
                    defaultItemSpacingVertical,
                    spanCount,
                    resources.getDimensionPixelSize(R.dimen.home_item_inner_padding)
                )
            } else {
                GridSpacingItemDecoration(
                    defaultItemSpacingHorizontal,
                    defaultItemSpacingVertical,
                    defaultItemSpacingHorizontal,
                    defaultItemSpacingVertical,
                    spanCount,
                    resources.getDimensionPixelSize(R.dimen.home_item_inner_padding)
                )
            }
        else
            MarginDecoration(
                defaultItemSpacingHorizontal,
                defaultItemSpacingVertical,
                defaultItemSpacingHorizontal,
                defaultItemSpacingVertical
            )
    )
}


private fun getTabletLayoutManager(context: Context, spanCount: Int, useStaggered: Boolean = false): RecyclerView.LayoutManager {
    return if (useStaggered) {
        StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL)
    } else {
        // GridLayoutManager rejects a spanCount below 1.
        GridLayoutManager(context, spanCount)
    }
}

/**
 * Locks the orientation of the current activity to portrait mode
 * when the activity is not running on a tablet.
 */
fun Activity.lockOrientation() {
    // Tablets keep their orientation unchanged
    if (!this.isTablet()) {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
}


/**
 * Kotlin's % keeps the sign of the dividend, so -3 % 2 == -1. Testing != 0 rather than == 1 keeps
 * negative odd numbers odd.
 */
fun Int.isOdd(): Boolean {
    // Return true if the integer is not even
    return this % 2 != 0
}

fun Fragment.getWindowHeight(): Int {
    val windowHeight: Int

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        // Use the new API for Android 11 (API level 30) and above
        val windowMetrics = requireActivity().windowManager.currentWindowMetrics
        val insets = windowMetrics.windowInsets
            .getInsets(WindowInsets.Type.systemBars())
        // For example, bounds 2400 px tall with an 80 px top inset and a 48 px bottom inset gives
        // 2272.
        windowHeight = windowMetrics.bounds.height() - insets.top - insets.bottom
    } else {
        // Use the deprecated API for older versions
        val displayMetrics = resources.displayMetrics
        val decorView = requireActivity().window.decorView
        val insets = WindowInsetsCompat.toWindowInsetsCompat(decorView.rootWindowInsets, decorView)
            .getInsets(WindowInsetsCompat.Type.systemBars())
        windowHeight = displayMetrics.heightPixels - insets.top - insets.bottom
    }

    return windowHeight
}

fun Fragment.getWindowWidth(): Int {
    val windowWidth: Int

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        // Use the new API for Android 11 (API level 30) and above
        val windowMetrics = requireActivity().windowManager.currentWindowMetrics
        val insets = windowMetrics.windowInsets
            .getInsets(WindowInsets.Type.systemBars())
        // For example, bounds 1080 px wide with no side insets gives 1080. In landscape the
        // navigation bar inset comes off here.
        windowWidth = windowMetrics.bounds.width() - insets.left - insets.right
    } else {
        // Use the deprecated API for older versions
        val displayMetrics = resources.displayMetrics
        val decorView = requireActivity().window.decorView
        val insets = WindowInsetsCompat.toWindowInsetsCompat(decorView.rootWindowInsets, decorView)
            .getInsets(WindowInsetsCompat.Type.systemBars())
        windowWidth = displayMetrics.widthPixels - insets.left - insets.right
    }

    return windowWidth
}


/**
 * Retrieves a float value from a resource with the given resource ID.
 *
 * @param resId The resource ID of the float value.
 * @return The float value associated with the resource ID.
 */
fun Context.getFloatFromResource(@DimenRes resId: Int): Float {
    // Retrieve the float value associated with the resource ID
    val outValue = TypedValue()
    // resolveRefs = true follows references. The resource must be stored as a float item, since
    // outValue.float reads the raw data as a float.
    resources.getValue(resId, outValue, true)

    return outValue.float
}

/**
 * Initializes the dialog's size and position on the screen.
 *
 * @param width The screen width the dialog width is derived from.
 * @param res The resource ID of a float value to use for the dialog width.
 */
fun Dialog.initDialogSize(width: Int, @DimenRes res: Int) {
    // Get the window object and set its gravity to center
    window?.setGravity(Gravity.CENTER)

    // Get the layout parameters of the window
    val params: WindowManager.LayoutParams = window!!.attributes

    // Get the width percentage from the resource ID
    val widthInPercentage = context.getFloatFromResource(res)

    // Set the width of the dialog window to the width percentage of the screen width
    val dialogWidth = (width * widthInPercentage).toInt()

    // Set the height of the dialog window to wrap_content
    val height = WindowManager.LayoutParams.WRAP_CONTENT

    // For example, a width of 1080 with a factor of 0.9 gives 972, truncated toward zero. Height
    // wraps the content.
    window?.setLayout(dialogWidth, height)

    // Apply the layout parameters to the window
    window?.attributes = params
}

/**
 * Makes the background of this dialog transparent.
 *
 * This function sets the background of the dialog to transparent by setting the background drawable
 * of the dialog's window to a transparent color. It also requests the dialog to remove its title bar
 * so that the dialog appears as a floating window without any decorations.
 */
fun DialogFragment.makeTransparent() {
    // Get the window instance associated with the dialog
    val window = dialog?.window

    // If the window is not null, set its background drawable to transparent and remove its title bar
    window?.apply {
        // The transparent drawable replaces the window's default background, so the layout's own
        // background and corners show.
        setBackgroundDrawable(Color.TRANSPARENT.toDrawable())
        // requestFeature must be called before the window's content is set, otherwise the
        // framework throws.
        requestFeature(Window.FEATURE_NO_TITLE)
    }
}

/**
 * Set the height of the dialog based on a percentage of the given size.
 *
 * @param width        The size the dialog height is derived from.
 * @param percentage   The percentage of [width] to use as the dialog height.
 */
fun Dialog.initDialogHeight(width: Int, percentage: Float) {
    // Get the window object associated with this dialog.
    val window = window
    // Center the dialog on the screen.
    window?.setGravity(Gravity.CENTER)

    // Get the layout parameters of the dialog's window.
    val params = window!!.attributes

    // Set the height of the dialog based on the percentage of the given size.
    // The width is set to wrap_content.
    window.setLayout(
        WindowManager.LayoutParams.WRAP_CONTENT,
        (width * percentage).toInt(),
    )

    // Apply the layout parameters to the dialog's window.
    window.attributes = params
}

/**
 * Finds the activity associated with the current context.
 *
 * @return The activity associated with the current context, or null if no activity is found.
 */
fun Context.activity(): AppCompatActivity? {
    var current: Context? = this
    // Keep track of the current context using a mutable reference

    // Loop through the context hierarchy until an AppCompatActivity is found
    var activity: AppCompatActivity? = null
    // Activity is itself a ContextWrapper, so a plain Activity that is not an AppCompatActivity is
    // unwrapped further and normally ends in null. A null base context also ends the loop with
    // null.
    do {
        // If the current context context is an instance of AppCompatActivity, return it
        if (current is AppCompatActivity) {
            activity = current
            break
        }

        // If the current context is an instance of ContextWrapper, update the current context to its base context
        else if (current is ContextWrapper) {
            current = (current as ContextWrapper).baseContext
        }

        // If the current context is neither a ContextWrapper nor an Activity, return null
        else {
            activity = null
            break
        }
    } while (current != null)
    return activity
}

fun View.getViewHeight(listener: (height: Int) -> Unit) {
    val vto = viewTreeObserver
    vto.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Remove the listener before reporting, since global layout fires on every layout pass
            // and the callback would otherwise run again each time. It reads viewTreeObserver
            // again rather than reusing vto, because the observer captured earlier may no longer
            // be the live one.
            viewTreeObserver.removeOnGlobalLayoutListener(this)
            listener(measuredHeight)
        }
    })
}

// Define a reusable extension function to check for valid emails
fun CharSequence?.isValidEmail(): Boolean {
    // Use the android.util.Patterns.EMAIL_ADDRESS to check if the string is a valid email
    return !isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(this).matches()
}
