// Stand-in for React Native's entry point: its native libraries can't load on a JVM, so nothing
// is loaded.
package com.facebook.react

import android.content.Context

object ReactNativeApplicationEntryPoint {
  @JvmStatic fun loadReactNative(context: Context) {}
}
