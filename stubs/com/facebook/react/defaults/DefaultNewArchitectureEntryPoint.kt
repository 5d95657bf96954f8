// Stand-in for React Native's DefaultNewArchitectureEntryPoint: the architecture settings.
package com.facebook.react.defaults

import com.facebook.react.common.ReleaseLevel

object DefaultNewArchitectureEntryPoint {
  @JvmStatic lateinit var releaseLevel: ReleaseLevel

  @JvmStatic val fabricEnabled: Boolean = true
}
