/*
 * Four Int codes, 1 through 4, one per event kind.
 */
package com.nornetor.alcon.data.remote

const val FutureEvents = 1
const val Past_Events = 2
const val All_Events = 3
const val Registered_Only = 4
