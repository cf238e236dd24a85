@file:JvmName("XapiClientModelKt")

package com.nornetor.alcon.data.remote.xapi

/* Constants */
const val lrs_endpoint_url = "https://api.lrs-provider.example/lrs/"
