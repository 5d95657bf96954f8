// Stand-in for React Native's NativeModule and ReactContextBaseJavaModule.
package com.facebook.react.bridge

interface NativeModule {
  fun getName(): String

  fun invalidate()
}

/**
 * The context argument is dropped; React Native's base module keeps it for
 * getReactApplicationContext.
 */
abstract class ReactContextBaseJavaModule(
    reactContext: ReactApplicationContext,
) : NativeModule {
  override fun invalidate() {}
}
