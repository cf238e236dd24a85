/*
 * Integer codes one to four for how a resource is served.
 */
package com.nornetor.alcon.utils

object ResourceServerTypes {
  const val uploaded_file = 1
  const val external_url = 2
  const val embedded_video = 3
  const val none = 4
}
