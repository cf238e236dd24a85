/*
 * Loads play information for one content item inside the player activity and then opens a SCORM or
 * xAPI web content fragment with launch arguments. Construction requests the data, shows the
 * progress bar and observes the view model's live data, tied to the activity's lifecycle. Each
 * emission stores its SCORM item, sets the title's launch URL from the resource stream link and
 * passes the manager's content URL to playContent. The stored SCORM item is later read and
 * persisted through getScormObject and saveScormObject.
 */
package com.nornetor.alcon.data.content

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import androidx.fragment.app.Fragment
import com.evtelix.content.lrs.Logger
import com.evtelix.content.players.fragments.ContentFragment
import com.evtelix.content.players.fragments.ContentScormFragment
import com.evtelix.content.players.pdf.ContentXapiFragment
import com.evtelix.content.tincan.ScormItem
import com.evtelix.content.utils.Utils
import com.nornetor.alcon.R
import com.nornetor.alcon.databinding.ActivityPlayerBinding
import com.nornetor.alcon.ui.player.ContentPlayModel
import com.nornetor.alcon.ui.player.PlayerActivity
import com.nornetor.alcon.ui.player.PlayerViewModel
import com.nornetor.alcon.ui.show
import com.evtelix.content.tincan.DocumentsDataHelper
import java.net.URI
import java.net.URISyntaxException

class HtmlContentHelper(
    private val context: PlayerActivity,
    private val title: ContentPlayModel,
    private val contentLaunch: IHtmlContentLaunch,
    private val managerModel: ContentPlayManager,
    private val viewModel: PlayerViewModel,
    private val topBarHeight: Int,
    private val binding: ActivityPlayerBinding
) {
    companion object {
        private const val LOG_TAG = "HtmlContentHelper"
    }

    interface IHtmlContentLaunch {
        fun openHtmlFragment(fragment: Fragment)
    }

    /**
     * This is null until the first emission. While it is null, getScormObject returns null and
     * saveScormObject does nothing.
     */
    private var mScormMapItem: ScormItem? = null
    private val isFullScreen = isHideNavigationBar(title.contentType)

    init {
        prepareContent()
        viewModel.liveData.observe(context) {
            Log.d(LOG_TAG, "playerExtraData: $it")
            mScormMapItem = it.scormItem // for Scorm
            val contentUrlsObj = it.resource
            // The SCORM item is stored before this check, so it is kept even when an empty content
            // type closes the player.
            if (checkScormDataLoaded(it)) return@observe
            title.launchUrl = contentUrlsObj.links.stream
            val contentUrl = managerModel.getContentUrl(title)
            playContent(contentUrl)

        }
    }

    private fun prepareContent() {
        viewModel.getCoursePlayInfo(title)

        showProgress(true)
        // Lets the back key abort loading while play info is pending. Returning true consumes the
        // key.
        binding.progressBar.setOnKeyListener { v, keyCode, event ->
            // 4 is the back key: cancel loading and close the player
            if ((keyCode == 4)) {
                showProgress(false)
                showErrorMsgAndClose(null, null)
                true
            } else {
                false
            }
        }
    }

    private fun showProgress(show: Boolean) {
        binding.progressBar.show(show)
    }

    /**
     * A result intent is set only for a non-empty message, with titleID added only if it is
     * non-empty. With a null message, as on the back-key path, the activity just finishes.
     */
    private fun showErrorMsgAndClose(msg: String?, titleID: String?) {
        if (!TextUtils.isEmpty(msg)) {
            val data = Intent()
            data.putExtra("responseMsg", msg)
            if (!TextUtils.isEmpty(titleID)) {
                data.putExtra("titleID", titleID)
            }
            context.setResult(Activity.RESULT_OK, data)
        }
        context.finish()
    }

    private fun playContent(url: String?) {
        showProgress(false)
        val args: Bundle = PlayerActivity.createBasicBundle(title)
        args.putString("startUrl", url)
        args.putString("contentExternalDomain", externalDomain)
        args.putBoolean("contentFullScreen", isFullScreen)
        args.putBoolean("show_pdf_download_button", true)
        args.putInt("top_bar_height", topBarHeight)
        args.putBoolean("show_scorm_top_bar", true)
        args.putBoolean("show_scorm_loading", true)
        // Only the exact, case-sensitive type "SCORM" gets the SCORM fragment. Every other type,
        // including TINCAN, gets the xAPI fragment.
        val fragment: ContentFragment = if (title.contentType == "SCORM") {
            ContentScormFragment()
        } else {
            ContentXapiFragment()
        }
        fragment.arguments = args

        contentLaunch.openHtmlFragment(fragment)
    }

    /**
     * Returns true only when the player is being closed. TINCAN, matched ignoring case, always
     * continues. Otherwise an empty content type shows the streaming-issue message with the title
     * id and finishes the activity.
     */
    private fun checkScormDataLoaded(it: PlayerExtraData): Boolean {
        if (it.resource.contentType.equals("TINCAN", true)) {
            return false
        }

        if (it.resource.contentType.isEmpty()) {
            Logger.e(LOG_TAG, "onReceive the contentUrlsObj is null, will close the content")
            showErrorMsgAndClose(
                context.resources.getString(R.string.player_activity_content_streaming_issue),
                title.titleId
            )
            return true
        }
        return false
    }

    fun getScormObject(): String? {
        Logger.d(LOG_TAG, "getScormObject, scormMapJsonString")
        val scormMapJsonString = mScormMapItem?.scormMapJsonString
        Logger.d(LOG_TAG, "getScormObject, scormMapJsonString: $scormMapJsonString")
        return scormMapJsonString
    }

    fun saveScormObject(scormMapJsonString: String?, sessionId: String?) {
        Logger.d(LOG_TAG, "saveScormObject, scormMapJsonString: $scormMapJsonString")
        // New JSON and an end-of-session date are written only for non-null JSON. The sync flag
        // reset, the session id and the insert still happen when the JSON is null.
        mScormMapItem?.let { if (scormMapJsonString != null) {
            it.scormMapJsonString = scormMapJsonString
            it.endSessionDate = Utils.getDate(Utils.getNowDateMillis())
        } }
        if (mScormMapItem != null) {
            mScormMapItem!!.syncedFlag = 0
            mScormMapItem!!.sessionId = sessionId
            DocumentsDataHelper.insertScormMap(mScormMapItem, context, true)
        }
    }

    /**
     * Parses the fixed server address on every access and returns only its host. A syntax error is
     * printed and yields null.
     */
    private val externalDomain: String?
        get() {
            var serverDomainHost: String? = null
            try {
                val serverDomainUri = URI("https://api.learning.example")
                serverDomainHost = serverDomainUri.host
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }
            return serverDomainHost
        }

    private fun isHideNavigationBar(contentType: String?): Boolean {
        return false
    }
}
