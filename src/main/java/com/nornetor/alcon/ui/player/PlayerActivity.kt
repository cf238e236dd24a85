/*
 * Plays one item passed in the launching intent under ARG_PARAM by choosing a content fragment and
 * swapping it into fragment_container. A CourseItem asks PlayerViewModel for a ContentPlayModel.
 * launchNxContent then does one of three things: it opens a fragment directly, fetches a stream
 * link first for audio or video that is not downloaded, or hands tutorial content to
 * HtmlContentHelper, which calls back with its fragment. A ResourceItem goes straight to
 * ContentResourceFragment with the intent extras. currentFragment is shared by focus and back
 * handling, and the SCORM get and save calls rely on htmlContentHelper, which only the tutorial
 * path assigns.
 */
package com.nornetor.alcon.ui.player

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.evtelix.content.players.IOnFocusListenable
import com.evtelix.content.players.fragments.ContentBaseFragment
import com.evtelix.content.players.htmlplayer.listeners.AppScormDataTransferInterface
import com.nornetor.alcon.R
import com.nornetor.alcon.data.content.ContentPlayManager
import com.nornetor.alcon.data.content.HtmlContentHelper
import com.nornetor.alcon.databinding.ActivityPlayerBinding
import com.nornetor.alcon.ui.show
import com.nornetor.alcon.ui.home.models.HomeUiItem
import com.nornetor.alcon.ui.search.models.CourseItem
import com.nornetor.alcon.ui.search.models.ResourceItem
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class PlayerActivity : Hilt_PlayerActivity(), AppScormDataTransferInterface {

    companion object {
        const val PLAYER_ACTIVITY_REQUEST_CODE = 10
        const val CONTENT_PLAY_MODEL_KEY = "content_type_key"
        /**
         * Copies the model's title id, title name and resource id into a new Bundle under fixed
         * string keys.
         */
        fun createBasicBundle(playModel: ContentPlayModel) = Bundle().apply {
            putString("title_id", playModel.titleId)
            putString("title_name", playModel.title)
            putString("resource_id", playModel.resourceId)
        }
    }
    @Inject
    lateinit var contentManger: ContentPlayManager

    private val viewModel by viewModels<PlayerViewModel>()

    private var item: HomeUiItem? = null
    private lateinit var binding: ActivityPlayerBinding

    private lateinit var htmlContentHelper: HtmlContentHelper
    private lateinit var currentFragment: Fragment
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // If the extras are null or the key is missing, item stays null and nothing is launched,
        // so the container stays empty.
        item = intent.extras?.getParcelable<HomeUiItem>(ARG_PARAM)
        item?.let {
            if(it is CourseItem) {
                // The observer is registered before the request, so the model that
                // getContentPlayModel delivers reaches launchNxContent.
                viewModel.contentData.observe(this) { model: ContentPlayModel? ->
                    launchNxContent(model!!)
                }
                binding.progressBar.show()
                viewModel.getContentPlayModel(it)
            } else if(it is ResourceItem) {
                launchResourceContent()
            }
        }

    }

    private fun launchResourceContent() {
        currentFragment = ContentResourceFragment().apply {
            arguments = intent.extras
        }

        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.fragment_container, currentFragment).commit()
    }


    private fun launchNxContent(contentPlayModel: ContentPlayModel) {
        if (!viewModel.isTutorialContent(contentPlayModel.contentType)) {

            // Audio and video that are not downloaded first go through getCoursePlayInfo, whose
            // stream link they play. Downloaded media and all other types open a fragment straight away.
            if (!contentPlayModel.isDownloaded
                    && (contentPlayModel.contentType == "AUDIO" || contentPlayModel.contentType == "VIDEO")
            ) {
                // Each emission sets the model's launchUrl to the returned stream link and opens a
                // new fragment, so a repeated emission replaces the current one.
                viewModel.liveData.observe(this) {
                    contentPlayModel.launchUrl = it.resource.links.stream
                    openContentFragment(viewModel.getFragmentByContentType(contentPlayModel, false, contentManger))
                }
                viewModel.getCoursePlayInfo(contentPlayModel)
            } else {
                openContentFragment(
                    viewModel.getFragmentByContentType(
                        contentPlayModel,
                        false,
                        contentManger,
                    )
                )
            }
        } else {
            // HtmlContentHelper gets the toolbar height and the binding, and returns its fragment
            // through openHtmlFragment. Keeping the helper in a field lets the SCORM methods reach
            // it later.
            htmlContentHelper = HtmlContentHelper(
                this,
                contentPlayModel,
                object : HtmlContentHelper.IHtmlContentLaunch {
                    override fun openHtmlFragment(fragment: Fragment) {
                        openContentFragment(fragment)
                    }
                },
                contentManger,
                viewModel,
                toolbarSize,
                binding
            )
        }
    }

    /**
     * Resolves the theme's actionBarSize to pixels, so 56dp at density 2.0 gives 112. It falls
     * back to 50 when the theme does not resolve the attribute.
     */
    private val toolbarSize: Int
        get() {
            val typedValue = TypedValue()
            return if (theme.resolveAttribute(
                    android.R.attr.actionBarSize, typedValue, true
                )
            ) {
                TypedValue.complexToDimensionPixelSize(
                    typedValue.data, resources.displayMetrics
                )
            } else {
                50
            }
        }

    /**
     * The body is empty, so any call from this activity or its fragments leaves the orientation
     * unchanged.
     */
    override fun setRequestedOrientation(requestedOrientation: Int) {

    }

    private fun openContentFragment(fragment: Fragment?) {
        // A null fragment shows a generic error toast and closes the activity instead of leaving
        // the container empty.
        if (fragment == null) {
            // handle error case
            Toast.makeText(
                this, R.string.error_unknown, Toast.LENGTH_LONG
            ).show()
            finish()
            return
        }

        // A fragment can arrive asynchronously after the activity is destroyed, and then no
        // transaction is committed. The tag contentBaseFragment lets the fragment be looked up
        // later.
        if (!this.isDestroyed) {
            currentFragment = fragment
            val fragmentManager = supportFragmentManager
            val fragmentTransaction = fragmentManager.beginTransaction()
            fragmentTransaction.replace(R.id.fragment_container, currentFragment, "contentBaseFragment")
                .commit()
        }
    }

    /**
     * Gets the Scorm JSON data for content that is being played.
     *
     * @return The SCORM JSON string
     */
    override fun getScormJsonString(): String? {
        // This is only valid after launchNxContent has taken the tutorial path, the only place
        // htmlContentHelper is assigned.
        return htmlContentHelper.getScormObject()
    }

    /**
     * Saves the Scorm JSON data for content that is being played.
     *
     * @param scormMapJsonString The SCORM JSON map model String.
     * @param sessionId          The session the scorm data relates to.
     */
    override fun saveScormJsonString(scormMapJsonString: String?, sessionId: String) {
        // Passes the SCORM data and session id straight to the helper, under the same precondition
        // as getScormJsonString.
        htmlContentHelper.saveScormObject(scormMapJsonString, sessionId)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // The isInitialized check covers focus changes before any fragment is set, for example
        // while the course model is still loading.
        if (::currentFragment.isInitialized && currentFragment is IOnFocusListenable) {
            (currentFragment as IOnFocusListenable).onWindowFocusChanged(hasFocus)
        }
    }

    /**
     * A null or empty message sets no result here, and titleID is added only when non-empty. The
     * finish override then sets its own result whenever item is non-null.
     */
    private fun showErrorMsgAndClose(msg: String?, titleID: String?) {
        if (!TextUtils.isEmpty(msg)) {
            val intent = Intent()
            intent.putExtra("responseMsg", msg)
            if (!TextUtils.isEmpty(titleID)) {
                intent.putExtra("titleID", titleID)
            }
            setResult(RESULT_OK, intent)
        }
        finish()
    }

    override fun finish() {
        // When an item was passed in, the caller gets it back under courseItem with RESULT_OK.
        // This is set before super.finish so the result is delivered.
        item?.let {
            val returnIntent = Intent()
            returnIntent.putExtra("courseItem", it)
            setResult(RESULT_OK, returnIntent)
        }
        super.finish()
    }

    override fun onBackPressed() {
        // A ContentBaseFragment can block back navigation by returning false from
        // allowBackPressed. Any other fragment, or no fragment, gets the default behaviour.
        if(::currentFragment.isInitialized && currentFragment is ContentBaseFragment &&
            !(currentFragment as ContentBaseFragment).allowBackPressed()) {
            return
        }
        super.onBackPressed()
    }
}
