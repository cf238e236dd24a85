package com.nornetor.alcon.data.content

// accepts type name and returns default value if not found
inline fun <reified T : Enum<T>> valueOf(type: String, default: T) =
    try {
        // Exact, case-sensitive match; e.g. "video" falls back to default.
        java.lang.Enum.valueOf(T::class.java, type)
    } catch (e: IllegalArgumentException) {
        default
    }
