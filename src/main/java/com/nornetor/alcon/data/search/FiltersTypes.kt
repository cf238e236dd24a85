/*
 * Enumerates five filter kinds: franchises, categories, subcategories, content and caption
 * languages.
 */
package com.nornetor.alcon.data.search

enum class FiltersTypes {
    FRANCHISES, CATEGORIES, SUBCATEGORIES, CONTENT_LANGUAGE, CAPTION_LANGUAGE
}
