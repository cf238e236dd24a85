/*
 * Four resource kinds whose names match ResourceServerTypes, but whose ordinals start at zero.
 */
package com.nornetor.alcon.utils

enum class ResourceTypes {
  UPLOADED_FILE,
  EXTERNAL_URL,
  EMBEDDED_VIDEO,
  NONE

}
