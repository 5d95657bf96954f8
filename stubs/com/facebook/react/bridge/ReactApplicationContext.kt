// Stand-in for React Native's ReactApplicationContext: the application's context as JS sees it.
// It holds the native modules by name; what the emitter sends to JS is kept, in order, in
// emittedEvents for JS (a test) to read.
package com.facebook.react.bridge

import android.content.Context
import android.content.ContextWrapper

import com.facebook.react.common.LifecycleState
import com.facebook.react.modules.core.DeviceEventManagerModule

class ReactApplicationContext(base: Context) : ContextWrapper(base) {
  var lifecycleState: LifecycleState = LifecycleState.BEFORE_CREATE
  val emittedEvents = mutableListOf<Pair<String, Any?>>()
  private val nativeModules = LinkedHashMap<String, NativeModule>()
  private var active = false
  private val emitter =
      object : DeviceEventManagerModule.RCTDeviceEventEmitter {
        override fun emit(eventName: String, data: Any?) {
          emittedEvents.add(eventName to data)
        }
      }

  internal fun initializeModules(modules: List<NativeModule>) {
    modules.forEach { nativeModules[it.getName()] = it }
    active = true
  }

  internal fun tearDown() {
    active = false
    nativeModules.values.forEach { it.invalidate() }
  }

  fun hasActiveReactInstance(): Boolean = active

  fun getNativeModule(moduleName: String): NativeModule? = nativeModules[moduleName]

  /**
   * Any interface other than RCTDeviceEventEmitter fails the cast and throws here, whereas React
   * Native returns the requested JS module.
   */
  fun <T> getJSModule(jsInterface: Class<T>): T = jsInterface.cast(emitter)
}
