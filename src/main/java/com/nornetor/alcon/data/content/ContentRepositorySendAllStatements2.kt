package com.nornetor.alcon.data.content

import android.util.Log
import com.evtelix.content.tincan.RSTinCanOfflineConnector

/**
 * Both outcomes of sending the statements are only logged; nothing is retried here.
 */
internal class ContentRepositorySendAllStatements2 : RSTinCanOfflineConnector.sendAllInterface {
    override fun completionBlock() {
        Log.d("SYNC_XAPI_TAG", "all statements are sent")
    }

    override fun errorBlock(error: String) {
        Log.e("SYNC_XAPI_TAG", "statements sending error :$error")
    }

}
