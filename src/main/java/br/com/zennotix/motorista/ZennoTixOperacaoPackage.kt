/*
 * Registers one ZennoTixOperacaoModule for each React context, so JS can reach it as
 * ZennoTixOperacao; MainApplication adds this package to the host's list.
 */
package br.com.zennotix.motorista

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

/**
 * Exposes the ZennoTixOperacao module to JS. It provides no native views.
 */
class ZennoTixOperacaoPackage : ReactPackage {
  override fun createNativeModules(context: ReactApplicationContext): List<NativeModule> =
      listOf(ZennoTixOperacaoModule(context))

  override fun createViewManagers(
      context: ReactApplicationContext,
  ): List<ViewManager<*, *>> = emptyList()
}
