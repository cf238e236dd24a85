@file:JvmName("SearchRemoteDataSourceKt")

package com.nornetor.alcon.data.search

/**
 * Creates Query parameters to fetch any filter/s
 *
 * @param languageCode Language application
 * @param franchiseId Selected franchise id
 * @param categories List of selected category/ies
 * @param subcategories List of selected subcategory/ies
 * @param contentLanguage Selected content language
 * @param captionLanguage Selected caption language
 * @param searchString Words to be searched in any resources
 * @param learnerID user id
 *
 * @return Map of Keys and Values
 */
fun createQueryParams(languageCode: String,
                      franchiseId : String,
                      categories: List<String> = listOf(),
                      subcategories: List<String> = listOf(),
                      contentLanguage: String = "",
                      captionLanguage: String = "",
                      searchString: String = "",
                      learnerID: String): Map<String, String>
{
    // Every key is always present. Unset lists and strings are sent as "" rather than left out.
    // Lists join with commas, so categories ["1","2"] give "Categories" = "1,2". Key casing is
    // mixed ("franchiseId" next to "LanguageCode") and is sent exactly as written.
    return mapOf("LanguageCode" to languageCode,
        "franchiseId" to franchiseId,
        "Categories" to categories.joinToString(","),
        "SubCategories" to subcategories.joinToString(","),
        "ContentLanguage" to contentLanguage,
        "CaptionLanguage" to captionLanguage,
        "SearchString" to searchString,
        "LearnerId" to learnerID)
}
