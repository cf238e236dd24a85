/*
 * Enumerates content kinds; string lookups by name must match these constant names exactly,
 * including case.
 */
package com.nornetor.alcon.data.content

enum class ContentType {
    VIDEO,
    DOCUMENT,
    INTERACTIVE,
    EVENT_URL,
    TINCAN,
    SCORM,
    PDF,
    AUDIO,
    EPUB,
    NONE
}
