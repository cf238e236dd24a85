/*
 * Immutable pairing of a language code with a closed-captions value.
 */
package com.nornetor.alcon.data.search

data class FilteredLanguage(val languageCode: String,
                            val closedCaptions: String)
