/*
 * Normalizes status strings and sorts them into completed and not-started groups. Run
 * getTitleStatus first, because isCompleted and isNotStarted match only the exact lowercase
 * constants.
 */
package com.nornetor.alcon.data.remote.models

import java.util.Locale

class TITLE_STATUS {
    companion object {
        const val COMPLETED = "completed"
        const val NOT_ATTEMPTED = "notattempted"
        const val IN_PROGRESS = "inprogress"
        const val PASSED = "passed"
        const val FAILED = "failed"
        const val FAIL = "fail"
        const val IN_PROGRESS_SPACED = "in progress"

        const val NOT_STARTED = "not started"

        const val NOT_ATTEMPTED_SPACED = "not attempted"

        /**
         * Null or empty input becomes NOT_ATTEMPTED; otherwise " Passed " becomes "passed".
         */
        fun getTitleStatus(serverStatus: String?) =
            if (serverStatus.isNullOrEmpty()) NOT_ATTEMPTED
            else serverStatus.trim().lowercase(Locale.ROOT)

        fun isCompleted(status: String) =
            when (status) {
                // Failed outcomes also count as completed.
                COMPLETED, PASSED, FAILED, FAIL -> true
                else -> false
            }

        fun isNotStarted(status: String) =
            when (status) {
                NOT_ATTEMPTED, NOT_STARTED, NOT_ATTEMPTED_SPACED -> true
                else -> false
            }
    }
}
