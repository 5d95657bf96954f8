/*
 * Test helpers that launch MainActivity from the package's launcher intent and expose, from the
 * running application, its React context, the ZennoTixOperacao module and the notification
 * manager. abrirApp checks that the launch intent targets MainActivity and drives the activity
 * from create through resume. App then reads its fields once, at construction, so they reflect the
 * app as it stood just after launch. PromessaJs plays the JS side of a native call and records how
 * each call was settled.
 */
package br.com.zennotix.motorista

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext

import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController

/** The app as Android's launcher starts it; JS takes the module from the running host. */
class App(val controle: ActivityController<MainActivity>) {
  /**
   * Read through the controller on every access, so it always gives the controller's current
   * activity instance.
   */
  val activity: Activity get() = controle.get()
  val aplicacao = RuntimeEnvironment.getApplication() as MainApplication
  /**
   * The !! throws if the host has no context yet, so an App must be built only after the
   * activity's setup, as abrirApp does.
   */
  val contexto: ReactApplicationContext = aplicacao.reactHost.currentReactContext!!
  /**
   * The cast throws if no module is registered under this name or if it has another class.
   */
  val modulo = contexto.getNativeModule("ZennoTixOperacao") as ZennoTixOperacaoModule
  val notificacoes = aplicacao.getSystemService(NotificationManager::class.java)

  /**
   * Gives the notification now shown under this id without a tag, or null when none is shown.
   */
  fun notificacao(id: Int): Notification? = shadowOf(notificacoes).getNotification(id)

  /** Runs, as Android would, the service that the app asked to start. */
  fun servico(): ServiceController<ZennoTixOperacaoService> {
    // Takes the oldest recorded start request off the queue, so each call consumes one request.
    val intent = shadowOf(aplicacao).nextStartedService
    // onCreate runs before onStartCommand, with flags 0 and start id 1, in the order Android uses.
    return Robolectric.buildService(ZennoTixOperacaoService::class.java, intent).create().startCommand(0, 1)
  }
}

fun abrirApp(): App {
  val aplicacao = RuntimeEnvironment.getApplication()
  // The !! fails if the manifest declares no launcher activity.
  val intent = aplicacao.packageManager.getLaunchIntentForPackage(aplicacao.packageName)!!
  assertEquals(MainActivity::class.java.name, intent.component!!.className)
  return App(Robolectric.buildActivity(MainActivity::class.java, intent).setup())
}

/** A JS promise: what it was settled with, in order. */
class PromessaJs : Promise {
  /**
   * One entry per settlement: "resolvida" for a resolve, or the error code for either reject;
   * values, messages and throwables are dropped. An empty list means the promise is still pending.
   */
  val resultados = mutableListOf<String>()

  override fun resolve(value: Any?) {
    resultados.add("resolvida")
  }

  override fun reject(code: String, message: String?) {
    resultados.add(code)
  }

  override fun reject(code: String, message: String?, throwable: Throwable?) {
    resultados.add(code)
  }
}
