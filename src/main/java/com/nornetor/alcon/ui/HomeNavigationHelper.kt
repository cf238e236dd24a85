/*
 * Keeps the main activity's toolbar, bottom navigation, extended menu, search view, podcast widget
 * and header details in step with the current navigation destination. Constructing the helper runs
 * init. Init configures the action bar, registers an options-menu provider and adds a
 * destination-changed listener, which recomputes titles, visibility, app bar height and the
 * details header on every navigation. initSearchView is not called from init, so the host must
 * call it to attach the search and clear-filter handlers. Filter LiveData is observed with the
 * activity as lifecycle owner, and extended-menu taps come back through the ItemsClickListener
 * overrides.
 */
package com.nornetor.alcon.ui

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.annotation.DimenRes
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.MenuProvider
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import androidx.transition.TransitionManager
import android.view.Gravity
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import coil.load
import coil.transform.CircleCropTransformation
import com.nornetor.alcon.R
import com.nornetor.alcon.data.appprofile.AppProfile
import com.nornetor.alcon.databinding.ActivityMainBinding
import com.nornetor.alcon.ui.player.PodcastControlsHolder
import com.nornetor.alcon.ui.player.PodcastDetailsFragment
import com.nornetor.alcon.ui.search.SearchView
import com.nornetor.alcon.ui.search.SearchViewModel
import com.nornetor.alcon.ui.views.ExtendedMenu
import com.nornetor.alcon.ui.views.MainHeaderDetailsView
import com.nornetor.alcon.utils.detailsFragments
import com.nornetor.alcon.utils.hideBottomNavFragments
import com.nornetor.alcon.utils.withOutBackFragments
import com.nornetor.alcon.utils.withoutFiltersFragment

/**
 * Registers itself with the extended menu, so signOut, profile, downloads, privacy, terms and
 * community taps are handled by the overrides at the end of this class.
 */
@SuppressLint("UseCompatLoadingForDrawables")
class HomeNavigationHelper(
    private val navController: NavController,
    val activity: AppCompatActivity,
    val binding: ActivityMainBinding,
    val appProfile: AppProfile,
    val viewModel: MainActivityViewModel,
    val searchViewModel: SearchViewModel,
    private val controls: PodcastControlsHolder,
    private val headerDetailsView: MainHeaderDetailsView,
) : ExtendedMenu.ItemsClickListener {

    /**
     * Assigned in init and later read by onSupportNavigateUp, so init must finish before Up
     * navigation is handled.
     */
    private lateinit var appBarConfiguration: AppBarConfiguration


    init {
        // Runs all wiring during construction, so the helper must be created after the binding and
        // nav controller exist.
        init()
    }

    private fun init() {
        // Destinations in withOutBackFragments count as top level, so the action bar shows no Up
        // arrow on them.
        appBarConfiguration = AppBarConfiguration.Builder(withOutBackFragments.toSet()).build()
        activity.setSupportActionBar(binding.mainToolbar)
        activity.setupActionBarWithNavController(navController, appBarConfiguration)

        binding.mainBottomNavigationView.setOnItemSelectedListener {
            val isExtraSelected = it.itemId == R.id.extraMenu
            binding.extendedMenu.updateState(isExtraSelected)

            it.itemId == R.id.extraMenu
        }

        initExtendedMenu()
        // The built-in titles are blanked because toolbarTitle and toolbarSecondTitle display the
        // text instead.
        binding.toolbarLayout.isTitleEnabled = false
        binding.mainToolbar.title = ""
        binding.toolbarLayout.title = ""
        binding.mainBottomNavigationView.setNotSelectableItemId(R.id.extraMenu)
        setupNavControl()
        // addOnDestinationChangedListener reports the current destination straight away when one
        // exists, so the toolbar state is applied without waiting for the first navigation.
        visibilityNavElements(navController)

        activity.addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.main_menu, menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                // The filters screen opens only when activity.isActionAvailable() allows it;
                // returning false leaves the item unconsumed for other handlers.
                return if (menuItem.itemId == R.id.filtersFragment && activity.isActionAvailable()) {
                    navController.navigate(R.id.filtersFragment)
                    true
                } else {
                    false
                }
            }

            override fun onPrepareMenu(menu: Menu) {
                val searchOption = menu.findItem(R.id.filtersFragment)
                searchViewModel.areFiltersSelected()
                searchOption.setIcon(R.drawable.ic_search)
                searchViewModel.selectedCaptionLanguage

                super.onPrepareMenu(menu)
            }

        })
        // Every change to filtersSelected invalidates the options menu, so onPrepareMenu runs
        // again.
        searchViewModel.filtersSelected.observe(activity) {
            activity.invalidateOptionsMenu()
        }


    }

    private fun initExtendedMenu() {
        binding.extendedMenu.setItemsClickListener(this)
        binding.extendedMenu.setSlideOffsetListener(object : ExtendedMenu.SlideOffsetListener {
            override fun onSlide(slideOffset: Float) {
                // The slide offset becomes the overlay's alpha, so 0 leaves it transparent and 1
                // makes it fully opaque.
                binding.bottomSheetBackgroundLayer.alpha = slideOffset
            }

        })
    }

    fun initSearchView() {
        binding.searchView.setOnSearchListener(object : SearchView.SearchListener {
            @SuppressLint("CheckResult")
            override fun onSearch(keyword: String) {
                // Order matters: run the search, persist the filters, close the keyboard, then pop
                // back off the filters screen (the search view is shown only there).
                searchViewModel.search(keyword)
                searchViewModel.storeUserFilters()
                binding.searchView.hideKeyboard()
                navController.popBackStack()
            }

        })
        searchViewModel.selectedFilters.observe(activity) {
            // The subtitle is updated live only on home; elsewhere getToolbarSecondTitle decides
            // it on navigation, and on return to home it rereads the current value.
            if (navController.currentDestination?.id == R.id.navigation_home) {
                binding.toolbarSecondTitle.text = it
            }
        }

        binding.clearFiltersBtn.setOnClickListener {
            searchViewModel.clearFilters()
            binding.searchView.clean()
            // Searching with an empty keyword after clearing refreshes results to the unfiltered
            // state before the cleared filters are stored.
            searchViewModel.search("")
            searchViewModel.storeUserFilters()
        }
    }

    fun getKeyword() = binding.searchView.getKeyWord()


    fun dispatchTouchEvent(event: MotionEvent) {
        // Passes on each event it receives; which events reach it depends on the caller.
        binding.extendedMenu.dispatch(event)
    }


    fun onSupportNavigateUp() =
        NavigationUI.navigateUp(navController, appBarConfiguration)


    private fun setupNavControl() {
        val navView = binding.mainBottomNavigationView
        navView.setupWithNavController(navController)
    }

    private fun visibilityNavElements(navController: NavController) {
        navController.addOnDestinationChangedListener { controller: NavController, destination: NavDestination, arguments: Bundle? ->
            binding.toolbarSecondTitle.text = getToolbarSecondTitle(destination.id)
            binding.toolbarTitle.text = getToolbarTitle(destination.id)
            updateTitlePadding(binding.toolbarTitle, destination.id)
            // setupActionBarWithNavController was registered earlier and writes the destination
            // label into the action bar title, so it is blanked again here.
            binding.mainToolbar.title = ""
            // The avatar shows only on transcriptFragment, which myProfileClicked opens after
            // loading the photo.
            binding.profileAvatar.show(destination.id == R.id.transcriptFragment)
            binding.searchView.show(destination.id == R.id.filtersFragment)
            // Started before the clear button's gravity and visibility change, so those changes
            // animate inside customToolbar.
            TransitionManager.beginDelayedTransition(binding.customToolbar)
            val layoutParams =
                binding.clearFiltersBtn.layoutParams as FrameLayout.LayoutParams
            // For example, on filtersFragment the button sits at END|CENTER_VERTICAL; on every
            // other destination it sits at START|CENTER_VERTICAL.
            layoutParams.gravity =
                (if (destination.id == R.id.filtersFragment) Gravity.END else Gravity.START) or Gravity.CENTER_VERTICAL
            binding.clearFiltersBtn.layoutParams = layoutParams
            binding.clearFiltersBtn.show(!shouldHideClearButton(destination.id))
            binding.leaveGroupBtn.show(false)
            updateAppBarHeight(destination.id)
            if (destination.id in hideBottomNavFragments || destination.id in detailsFragments) {
                hideBothNavigation()
                // On destinations without bottom navigation the app bar is expanded, except PDF,
                // content assessment and collection curriculum, where it is collapsed; animate
                // false makes the change instant.
                binding.mainAppbar.setExpanded(!(destination.id == R.id.PDFViewFragment || destination.id == R.id.contentAssessmentFragment || destination.id == R.id.collectionCurriculumFragment),
                    false)
            } else {
                showBothNavigation()
            }
            binding.drawView.show(true)

            initDetailsView(destination.id)
            // Any destination outside detailsFragments cancels the view model's job.
            if (!isDetailsFragment(destination.id)) {
                viewModel.cancelJob()
            }
        }
    }

    private fun initDetailsView(id: Int) {
        // The details header appears only on destinations in detailsFragments.
        binding.toolbarDetails.detailsLayout.show(isDetailsFragment(id))

        if (isDetailsFragment(id)) {
            headerDetailsView.setCurrentDetails(id)

        }

        // The final flag is true only on podcastDetailsFragment.
        controls.showControls(
            binding.podcastWidget,
            binding.toolbarDetails.podcastControls,
            id == R.id.podcastDetailsFragment,
        )
        // The floating widget is hidden on the podcast details screen itself and whenever the
        // controls report not ready.
        binding.podcastWidget.show(id != R.id.podcastDetailsFragment && controls.isReady())
        // The listener is reassigned on each destination change; a tap navigates only when the
        // controls hold a non-null item.
        binding.podcastWidget.setOnClickListener {
            controls.getItem()?.let {
                navController.navigate(R.id.podcastDetailsFragment,
                    PodcastDetailsFragment.getBundle(it, false))
            }
        }
    }

    private fun shouldHideClearButton(@IdRes id: Int) =
        id in withoutFiltersFragment || isDetailsFragment(id)

    private fun isDetailsFragment(@IdRes id: Int) = id in detailsFragments


    private fun getToolbarTitle(@IdRes id: Int): String {
        val res: Int = when (id) {
            R.id.navigation_events -> R.string.title_my_events
            R.id.groupsFragment -> R.string.title_virtual_community
            R.id.navigation_collections -> R.string.title_my_collections
            R.id.trendingFragment -> R.string.title_trending
            R.id.focusFragment -> R.string.title_my_focus
            R.id.favouritesFragment -> R.string.title_favourites
            R.id.offlineFragment -> R.string.title_downloads
            else -> 0
        }
        // Zero means no title for this destination, because getString would fail on resource id 0.
        return if (res == 0) {
            ""
        } else {
            activity.getString(res)
        }
    }

    private fun updateTitlePadding(titleView: View, @IdRes id: Int) {
        (titleView.layoutParams as ViewGroup.MarginLayoutParams)
            .run {
                // For example, groupsFragment gets search_view_horizontal_margin as its start
                // margin, and every other destination gets main_toolbar_titles_horizontal_margin.
                marginStart = activity.resources.getDimensionPixelSize(
                    when (R.id.groupsFragment == id) {
                        true -> R.dimen.search_view_horizontal_margin
                        false -> R.dimen.main_toolbar_titles_horizontal_margin
                    }
                )
            }
    }

    private fun getToolbarSecondTitle(@IdRes id: Int) = when (id) {
        R.id.collectionDetailsFragment -> "some text"
        // Home shows the current filter summary, or an empty string before any value is set.
        R.id.navigation_home -> searchViewModel.selectedFilters.value ?: ""
        else -> ""
    }

    private fun updateAppBarHeight(@IdRes destinationId: Int) {
        // Width and height are set on the existing layout params object.
        binding.mainAppbar.layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
        binding.mainAppbar.layoutParams.height =
            activity.resources.getDimensionPixelSize(getAppBarHeight(destinationId))
    }

    @DimenRes
    private fun getAppBarHeight(@IdRes destinationId: Int): Int =
        when {
            isDetailsFragment(destinationId) -> R.dimen.app_bar_image_height
            else -> R.dimen.app_bar_height
        }.run {
            when {
                R.id.groupDetailsFragment == destinationId -> {
                    R.dimen.app_bar_group_height
                }

                R.id.topicDetailsFragment == destinationId -> {
                    R.dimen.app_bar_group_height
                }

                R.id.threadDetailsFragment == destinationId -> {
                    R.dimen.app_bar_group_height
                }

                else -> this
            }
        }


    private fun hideBothNavigation() {
        binding.mainBottomNavigationView.show(false)
        binding.extendedMenu.show(false)
    }

    private fun hideBottomNavigation() {
        binding.mainBottomNavigationView.show(false)
        binding.extendedMenu.show(false)
    }

    private fun showBothNavigation() {
        binding.mainBottomNavigationView.show()
        binding.extendedMenu.show()
    }

    override fun signOutClicked() {
        // Logs out before finishing the activity.
        appProfile.logout()
        activity.finish()
    }

    override fun myProfileClicked() {
        // Loads the profile photo with a circle crop into the avatar, which becomes visible once
        // transcriptFragment is reached.
        binding.profileAvatar.load(appProfile.profile.photoPath) {
            transformations(CircleCropTransformation())
        }
        navController.navigate(R.id.transcriptFragment)
    }

    override fun downloadsClicked() {
        navController.navigate(R.id.offlineFragment)
    }

    override fun privacyNoticeClicked() {
        // If getActionsLister returns null, nothing is shown.
        activity.getActionsLister()?.showEventLink(viewModel.getPrivacyUrl(appProfile.profile.marketID))
    }

    override fun termsConditionsClicked() {
        // Uses the same URL lookup as privacy, differing only by the false argument.
        activity.getActionsLister()
            ?.showEventLink(viewModel.getPrivacyUrl(appProfile.profile.marketID, false))
    }

    override fun communityClicked() {
        navController.navigate(R.id.groupsFragment)
    }

    private fun shouldShowLeaveButton(@IdRes destinationId: Int) =
        destinationId == R.id.groupDetailsFragment

}
