/*
 * Marker annotation for parameters and types, kept in class files but not visible at runtime.
 */
package com.nornetor.alcon.utils

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.TYPE)
annotation class HomeHolderId
