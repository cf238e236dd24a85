/*
 * Holds one language's code, names and publish flag; every field can be reassigned.
 */
package com.nornetor.alcon.data.remote.models

data class LanguageApiItem(
    var languageCode: String,
    var languageName: String,
    var languageNameISO: String,
    var publishFlag: Boolean
)
