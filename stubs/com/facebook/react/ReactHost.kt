// Stand-in for React Native's ReactHost. No JS engine runs on a JVM: the host makes one
// ReactApplicationContext with the packages' native modules, where JS (a test) finds them, and
// passes the activity's lifecycle on to it.
package com.facebook.react

import android.app.Activity
import android.content.Context

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.common.LifecycleState

class ReactHost(private val context: Context, private val packages: List<ReactPackage>) {
  var currentReactContext: ReactApplicationContext? = null
    private set

  /**
   * Builds the context at once, on the calling thread, and only on the first call; React Native's
   * start runs asynchronously and returns a task.
   */
  fun start() {
    if (currentReactContext != null) return
    val reactContext = ReactApplicationContext(context)
    reactContext.initializeModules(packages.flatMap { it.createNativeModules(reactContext) })
    currentReactContext = reactContext
  }

  fun onHostResume(activity: Activity?) {
    currentReactContext?.lifecycleState = LifecycleState.RESUMED
  }

  fun onHostPause(activity: Activity?) {
    currentReactContext?.lifecycleState = LifecycleState.BEFORE_RESUME
  }

  fun onHostDestroy(activity: Activity?) {
    currentReactContext?.lifecycleState = LifecycleState.BEFORE_CREATE
  }

  fun destroy(reason: String, ex: Exception?) {
    currentReactContext?.tearDown()
    currentReactContext = null
  }
}
