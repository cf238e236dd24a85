/*
 * Extends the shared application and caches a resource-defined tablet flag once created.
 */
package com.nornetor.alcon

class AlconApplication : ContentLibSupportApp() {
    var isTablet: Boolean = false

    override fun onCreate() {
        super.onCreate()
        isTablet = resources.getBoolean(R.bool.isTablet)
    }
}
