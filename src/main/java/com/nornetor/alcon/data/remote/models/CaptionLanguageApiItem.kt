/*
 * Pairs a caption language's integer ID with its name; both fields are mutable.
 */
package com.nornetor.alcon.data.remote.models

data class CaptionLanguageApiItem(
    var captionLanguageID: Int,
    var captionLanguageName: String

)
