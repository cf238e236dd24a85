/*
 * Hosts the main screen and implements ItemActionsListener, turning item actions from lists into
 * navigation, player launches, dialogs and view-model calls. onCreate builds the binding, the
 * details header, the NavController and HomeNavigationHelper in that order, because each later
 * piece is handed the earlier ones. Most network-bound actions first pass isActionAvailable(),
 * while already downloaded courses skip that check. LiveData from MainActivityViewModel refreshes
 * the header, asks before removing downloads and shows errors in a Snackbar. When PlayerActivity
 * returns RESULT_OK while online, the rating dialog is opened.
 */
package com.nornetor.alcon.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import android.webkit.MimeTypeMap
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.activity.viewModels
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.snackbar.Snackbar
import com.nornetor.alcon.R
import com.nornetor.alcon.data.appprofile.AppProfile
import com.nornetor.alcon.databinding.ActivityMainBinding
import com.nornetor.alcon.ui.collections.CollectionModel
import com.nornetor.alcon.ui.details.CollectionDetailsFragment
import com.nornetor.alcon.ui.details.DetailsFragment
import com.nornetor.alcon.ui.events.details.EventDetailsFragment
import com.nornetor.alcon.ui.events.models.EventAssessmentItem
import com.nornetor.alcon.ui.events.models.EventModel
import com.nornetor.alcon.ui.groups.ThreadModel
import com.nornetor.alcon.ui.groups.TopicModel
import com.nornetor.alcon.ui.groups.details.GroupDetailsFragment
import com.nornetor.alcon.ui.groups.details.threads.ThreadDetailsFragment
import com.nornetor.alcon.ui.groups.details.topic.TopicDetailsFragment
import com.nornetor.alcon.ui.home.models.HomeUiItem
import com.nornetor.alcon.ui.login.LoginActivity
import com.nornetor.alcon.ui.pdfview.PDFViewFragment
import com.nornetor.alcon.ui.player.AppAudioPlayer
import com.nornetor.alcon.ui.player.PlayerActivity
import com.nornetor.alcon.ui.player.PodcastControlsHolder
import com.nornetor.alcon.ui.player.PodcastDetailsFragment
import com.nornetor.alcon.ui.rating.RecommendDialog
import com.nornetor.alcon.ui.search.SearchViewModel
import com.nornetor.alcon.ui.search.models.CourseItem
import com.nornetor.alcon.ui.search.models.ResourceItem
import com.nornetor.alcon.ui.views.MainHeaderDetailsView
import com.nornetor.alcon.ui.views.showConfirmationDialog
import com.nornetor.alcon.utils.ConnectionStateManager
import com.nornetor.alcon.utils.SourceTypes
import dagger.hilt.android.AndroidEntryPoint
import java.net.URLEncoder
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity(), ItemActionsListener {

    private lateinit var binding: ActivityMainBinding
    private lateinit var navController: NavController
    /**
     * Set in onCreate; keyword, onSupportNavigateUp and dispatchTouchEvent all read it, so they
     * must not run before onCreate finishes.
     */
    private lateinit var navHelper: HomeNavigationHelper
    private lateinit var detailsHeaderView: MainHeaderDetailsView

    private val viewModel: MainActivityViewModel by viewModels()
    private val searchViewModel: SearchViewModel by viewModels()

    /**
     * The Hilt base class sets the injected fields during super.onCreate, so they can only be read
     * after that call.
     */
    @Inject
    lateinit var connectionManager: ConnectionStateManager

    @Inject
    lateinit var appProfile: AppProfile

    @Inject
    lateinit var appAudioPlayer: AppAudioPlayer

    @Inject
    lateinit var controlsHolder: PodcastControlsHolder

    /**
     * Holds the visible app bar height, which is the full height plus a zero or negative offset;
     * for example, height 200 with offset -80 stores 120. Other code can observe it because it is
     * public.
     */
    val topBarHeightLiveData = MutableLiveData<Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        lockOrientation()
        installSplashScreen()
        // The theme is set after the splash screen is installed and before the binding is
        // inflated, so the inflated views use this theme.
        setTheme(R.style.Theme_AlconMobile_NoActionBar)

        // Starting LoginActivity with NEW_TASK and CLEAR_TASK clears this task, but onCreate has
        // no return here, so the rest of the setup still runs.
        if (!appProfile.isLoggedIn()) {
            Intent(this, LoginActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(this)
            }
        }

        // Podcast controls start hidden; launchPoscast later gives them an item through intiItem.
        controlsHolder.hideAllControls()

        // The header view is created inside apply so it gets this binding's toolbarDetails and
        // leaveGroupBtn before navHelper receives it.
        binding = ActivityMainBinding.inflate(layoutInflater).apply {
            detailsHeaderView = MainHeaderDetailsView(
                toolbarDetails,
                leaveGroupBtn,
                viewModel,
                this@MainActivity
            )
        }

        initOffsetChangedListener()
        setContentView(binding.root)

        // navController must exist before HomeNavigationHelper is constructed with it.
        navController =
            (binding.mainNavHost.getFragment() as NavHostFragment).navController
        // Stops toolbar layout changes from also animating its parent views.
        binding.mainToolbar.layoutTransition.setAnimateParentHierarchy(false)

        navHelper = HomeNavigationHelper(
            navController,
            this@MainActivity,
            binding,
            appProfile,
            viewModel,
            searchViewModel,
            controlsHolder,
            detailsHeaderView
        )

        navHelper.initSearchView()

        viewModel.bindView.observe(this) {
            detailsHeaderView.getAdapter().updateItems(it)
        }

        // The emitted item's title fills the confirmation text, and the item is removed from
        // downloads only if the user confirms.
        viewModel.removeView.observe(this) {
            val removeConfirmMsg = getString(R.string.remove_downloaded_label, it.title)
            showConfirmationDialog(this@MainActivity, removeConfirmMsg) { _ ->
                viewModel.removeFromDownloads(it)
            }
        }

        viewModel.errorLiveData().observe(this) {
            // customResId takes priority over networkMsg, and a null error or an empty pair falls
            // back to error_unknown; for example, customResId 0 with networkMsg "Timeout" shows
            // "Timeout".
            val message = if (it != null && (it.customResId != 0 || it.networkMsg.isNotEmpty())) {
                if (it.customResId != 0) getString(it.customResId) else it.networkMsg
            } else {
                getString(R.string.error_unknown)
            }

            Snackbar.make(
                findViewById(android.R.id.content),
                message,
                Snackbar.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Registered as a property initializer, so it exists before the activity is started. It
     * handles PlayerActivity results from launchContent, and opens rating only for RESULT_OK, when
     * online, and when a "courseItem" extra is present.
     */
    private val resultLauncher = registerForActivityResult(StartActivityForResult()) { result ->
        val data = result.data
        if (result.resultCode == Activity.RESULT_OK) {
            if (application.isOnline()) {
                if (data != null) {
                    @Suppress("DEPRECATION")
                    val courseItem = data.getParcelableExtra<HomeUiItem?>("courseItem")
                    courseItem?.let { item ->
                        openRatingDialog(item)
                    }
                }
            }
        }
    }

    /**
     * fontScale is fixed at 1 so the system font size setting does not resize this activity's
     * text; the override is applied while attaching the base context, before any resources are
     * used.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
        newBase?.let {
            val resCfg = Configuration(it.resources.configuration)
            resCfg.fontScale = 1f
            applyOverrideConfiguration(resCfg)
        }
    }

    /**
     * Assessment items open contentAssessmentFragment and return early, resources and courses go
     * to PlayerActivity, and any other item type does nothing.
     */
    override fun launchContent(item: HomeUiItem) {
        if (item is EventAssessmentItem) {
            Bundle().apply {
                putParcelable("assessmentArg", item)
                navController.navigate(
                    R.id.contentAssessmentFragment,
                    this
                )
            }
            return
        }

        if (item is ResourceItem || item is CourseItem) {
            val isCourseItem = item is CourseItem
            if (isCourseItem) {
                // The launch is logged even when the network gate below keeps the player from
                // opening.
                viewModel.logLearnerAssignmentLaunch((item as CourseItem).assignmentID)
            }
            // A downloaded course opens without the isActionAvailable() check.
            if ((isCourseItem && (item as CourseItem).downloaded) || isActionAvailable()) {
                val intent = Intent(this, PlayerActivity::class.java)
                intent.putExtra("courseItem", item)
                resultLauncher.launch(intent)
            }
        }
    }

    /**
     * Follows the same logging and gating as launchContent, but primes controlsHolder with the
     * item and shows the podcast details screen instead of the player activity.
     */
    override fun launchPoscast(item: HomeUiItem, autoPlay: Boolean) {
        val isCourseItem = item is CourseItem
        if (isCourseItem) {
            viewModel.logLearnerAssignmentLaunch((item as CourseItem).assignmentID)
        }
        if ((isCourseItem && (item as CourseItem).downloaded) || isActionAvailable()) {
            controlsHolder.intiItem(item)
            navController.navigate(
                R.id.podcastDetailsFragment,
                PodcastDetailsFragment.getBundle(item, autoPlay)
            )
        }
    }

    val keyword: String
        get() = navHelper.getKeyword()

    override fun showGroupDetails(item: HomeUiItem, sourceType: SourceTypes) {
        navController.navigate(
            R.id.groupDetailsFragment,
            GroupDetailsFragment.getBundle(item, sourceType)
        )
    }

    override fun leaveGroupDetails(groupId: String) {
        if (isActionAvailable()) {
            // The leave request goes to the view model first, then back navigation leaves the
            // group screen.
            viewModel.leaveGroup(groupId)
            onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun showTopicDetails(item: HomeUiItem, sourceType: SourceTypes) {
        // The cast throws if the item is not a TopicModel, and topics that are not followed open
        // nothing.
        if ((item as TopicModel).isFollowing) {
            navController.navigate(
                R.id.topicDetailsFragment,
                TopicDetailsFragment.getBundle(item, sourceType)
            )
        }
    }

    override fun showThreadDetails(
        item: ThreadModel,
        isTopicOwner: Boolean,
        isPrivateMessage: Boolean,
        allowListOnlyFlag: Boolean,
        sourceType: SourceTypes
    ) {
        navController.navigate(
            R.id.threadDetailsFragment,
            ThreadDetailsFragment.getBundle(item, isTopicOwner, isPrivateMessage, allowListOnlyFlag)
        )
    }

    override fun showDetails(item: HomeUiItem, sourceType: SourceTypes) {
        // The start button is given the "start now" label before the details screen opens.
        updateStartBtnLabel(R.string.start_now)
        navController.navigate(R.id.detailsFragment, DetailsFragment.getBundle(item, sourceType))
    }

    override fun showEventDetails(item: EventModel, sourceType: SourceTypes) {
        navController.navigate(
            R.id.eventDetailsFragment,
            EventDetailsFragment.getBundle(item, sourceType)
        )
    }

    override fun showCollectionDetails(item: CollectionModel, sourceType: SourceTypes) {
        // Collections hide the start button, so no label is set.
        updateStartBtnLabel(visible = false)
        navController.navigate(
            R.id.collectionDetailsFragment,
            CollectionDetailsFragment.getBundle(item)
        )
    }

    override fun loadDetailsInfo(item: HomeUiItem, sourceType: SourceTypes) {
        viewModel.loadHomeItem(item, sourceType)
    }

    override fun onSupportNavigateUp(): Boolean {
        return navHelper.onSupportNavigateUp()
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // navHelper sees every touch first; the result still comes from normal dispatch.
        navHelper.dispatchTouchEvent(event)
        return super.dispatchTouchEvent(event)
    }

    private fun initOffsetChangedListener() {
        binding.mainAppbar.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            topBarHeightLiveData.value = appBarLayout.height + verticalOffset
        }
    }

    /**
     * When visible is true, resId must be a real string resource. The default 0 is only used with
     * visible false, where no text is set.
     */
    private fun updateStartBtnLabel(
        @StringRes resId: Int = 0,
        visible: Boolean = true,
        @DrawableRes bgResId: Int = R.drawable.details_btn_bg
    ) {
        with(binding.toolbarDetails) {
            startBtn.setBackgroundResource(bgResId)
            startBtn.show(visible)
            if (visible) {
                startBtn.text = getString(resId)
            }
        }
    }

    override fun openRatingDialog(item: HomeUiItem) {
        // Also reached from the player result callback, so rating needs this check to pass as
        // well.
        if (isActionAvailable()) {
            val dialogFrag = RecommendDialog()
            val bundle = Bundle().apply {
                putParcelable("courseItem", item)
            }
            dialogFrag.arguments = bundle
            dialogFrag.show(supportFragmentManager, "RatingFragment")
        }
    }

    override fun downloadCourse(item: CourseItem) {
        // An already downloaded item goes to the view model without the network gate.
        if (item.downloaded || isActionAvailable()) {
            viewModel.downloadCourse(item)
        }
    }

    override fun addToFavorite(item: HomeUiItem, bookmark: Boolean, isCourse: Boolean) {
        if (isActionAvailable()) {
            viewModel.addToFavorite(item, bookmark, isCourse)
        }
    }

    /**
     * An empty path shows error_unknown, a path whose extension is "pdf" opens the in-app PDF
     * viewer, and any other path opens in a Custom Tab.
     */
    override fun showEventLink(path: String) {
        if (path.isNotEmpty()) {
            if (path.getExtension() == "pdf") {
                navController.navigate(R.id.PDFViewFragment, PDFViewFragment.getBundle(path, ""))
            } else {
                openUrl(this, path)
            }
        } else {
            Snackbar.make(
                findViewById(android.R.id.content),
                R.string.error_unknown,
                Snackbar.LENGTH_LONG
            ).show()
        }
    }

    private fun openUrl(context: Context, url: String) {
        // The Custom Tab toolbar and the navigation bar both use colorPrimary.
        val colorSchemeParams =
            CustomTabColorSchemeParams.Builder()
                .setToolbarColor(ContextCompat.getColor(context, R.color.colorPrimary))
                .setNavigationBarColor(ContextCompat.getColor(context, R.color.colorPrimary))
                .build()
        val builder = CustomTabsIntent.Builder()
        builder.setDefaultColorSchemeParams(colorSchemeParams)
        val customTabsIntent = builder.build()
        customTabsIntent.launchUrl(this, Uri.parse(url))
    }

    /**
     * The query and fragment are cut first; encoding then turns '/' and spaces into escapes, so the
     * extension is taken from after the last dot of what is left. For example, "files/My Doc.PDF?v=2"
     * becomes "files%2FMy%20Doc.PDF", which gives "pdf" after lowercasing. If encoding throws, the
     * cut string is used instead.
     */
    private fun String.getExtension(): String {
        var toEncode = substringBefore('#').substringBefore('?')
        toEncode = try {
            val encoded = URLEncoder.encode(toEncode, "UTF-8")
            // URLEncoder encodes spaces as '+'; use %20 instead
            encoded.replace("+", "%20")
        } catch (e: Exception) {
            toEncode
        }
        return MimeTypeMap.getFileExtensionFromUrl(toEncode).lowercase(Locale.getDefault())
    }
}
