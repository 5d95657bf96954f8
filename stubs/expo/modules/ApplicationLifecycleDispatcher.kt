// Stand-in for Expo's ApplicationLifecycleDispatcher: no Expo module listens here, so there is
// nothing to dispatch.
package expo.modules

import android.app.Application
import android.content.res.Configuration

object ApplicationLifecycleDispatcher {
  @JvmStatic fun onApplicationCreate(application: Application) {}

  @JvmStatic fun onConfigurationChanged(application: Application, newConfig: Configuration) {}
}
