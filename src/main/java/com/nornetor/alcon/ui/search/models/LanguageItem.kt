/*
 * Holds a language code and its display name as two mutable strings.
 */
package com.nornetor.alcon.ui.search.models

data class LanguageItem(
    var languageCode: String,
    var languageName: String
)
