/*
 * Builds the app's React Native host on first use from the autolinked packages plus
 * ZennoTixOperacaoPackage. On process start it sets the New Architecture release level, loads
 * React Native and passes app creation and configuration changes to the Expo lifecycle dispatcher.
 */
package br.com.zennotix.motorista

import android.app.Application
import android.content.res.Configuration

import com.facebook.react.PackageList
import com.facebook.react.ReactApplication
import com.facebook.react.ReactHost
import com.facebook.react.ReactNativeApplicationEntryPoint
import com.facebook.react.common.ReleaseLevel
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint

import expo.modules.ApplicationLifecycleDispatcher
import expo.modules.ExpoReactHostFactory

class MainApplication : Application(), ReactApplication {

  /**
   * Because the host is lazy, the package list, including the operation package, is built once, on
   * the first access to reactHost.
   */
  override val reactHost: ReactHost by lazy {
    ExpoReactHostFactory.getDefaultReactHost(
        applicationContext,
        PackageList(this).packages.apply {
          // Módulo nativo da operação em segundo plano.
          add(ZennoTixOperacaoPackage())
        }
    )
  }

  override fun onCreate() {
    super.onCreate()
    DefaultNewArchitectureEntryPoint.releaseLevel =
        try {
          // "stable".uppercase() gives "STABLE", which valueOf maps to ReleaseLevel.STABLE; the
          // catch returns the same constant if the name is not a valid enum entry.
          ReleaseLevel.valueOf("stable".uppercase())
        } catch (e: IllegalArgumentException) {
          ReleaseLevel.STABLE
        }
    ReactNativeApplicationEntryPoint.loadReactNative(this)
    ApplicationLifecycleDispatcher.onApplicationCreate(this)
  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    ApplicationLifecycleDispatcher.onConfigurationChanged(this, newConfig)
  }
}
