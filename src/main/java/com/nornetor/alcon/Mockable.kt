/*
 * Declares a marker annotation kept at runtime for reflection.
 */
package com.nornetor.alcon

@Retention(AnnotationRetention.RUNTIME)
annotation class Mockable
