// Stand-in for React Native's ReactActivityDelegate: takes the application's host, loads the main
// component (no JS surface to render on a JVM) and passes the activity's lifecycle to the host.
package com.facebook.react

import android.app.Activity
import android.os.Bundle

open class ReactActivityDelegate(
    private val activity: Activity,
    private val mainComponentName: String?,
) {
  protected open val reactHost: ReactHost
    get() = (activity.application as ReactApplication).reactHost

  open fun onCreate(savedInstanceState: Bundle?) {
    loadApp(mainComponentName)
  }

  protected open fun loadApp(appKey: String?) {
    reactHost.start()
  }

  open fun onResume() = reactHost.onHostResume(activity)

  open fun onPause() = reactHost.onHostPause(activity)

  open fun onDestroy() = reactHost.onHostDestroy(activity)
}
