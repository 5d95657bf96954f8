// Stand-in for Expo's ReactActivityDelegateWrapper: no Expo lifecycle listeners are linked, so it
// hands every call on to the wrapped delegate.
package expo.modules

import android.app.Activity
import android.os.Bundle

import com.facebook.react.ReactActivityDelegate

class ReactActivityDelegateWrapper(
    activity: Activity,
    isNewArchitectureEnabled: Boolean,
    private val delegate: ReactActivityDelegate,
) : ReactActivityDelegate(activity, null) {
  override fun onCreate(savedInstanceState: Bundle?) = delegate.onCreate(savedInstanceState)

  override fun onResume() = delegate.onResume()

  override fun onPause() = delegate.onPause()

  override fun onDestroy() = delegate.onDestroy()
}
