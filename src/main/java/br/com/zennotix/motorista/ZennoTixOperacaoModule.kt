/*
 * Gives JS control of background operation. iniciar refuses to start unless the app is resumed and
 * notifications are allowed, then stores its promise in the shared state and starts
 * ZennoTixOperacaoService, which settles that promise. parar cancels any pending start, stops the
 * service and clears the offer alert. notificarOferta and limparOferta post and remove one offer
 * alert, skipping repeats of the same identifier.
 */
package br.com.zennotix.motorista

import android.Manifest
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.common.LifecycleState

import java.lang.ref.WeakReference

class ZennoTixOperacaoModule(private val context: ReactApplicationContext) :
    ReactContextBaseJavaModule(context) {

  override fun getName(): String = "ZennoTixOperacao"

  @ReactMethod
  fun iniciar(promise: Promise) {
    // Starts are accepted only while the React host is RESUMED; otherwise the call is rejected
    // with APP_INATIVO.
    if (context.lifecycleState != LifecycleState.RESUMED) {
      promise.reject("APP_INATIVO", "Abra o aplicativo para ativar sua localização.")
      return
    }

    ZennoTixOperacaoEstado.canais(context)
    val manager = context.getSystemService(NotificationManager::class.java)
    // On API 26 and later this is true if the user has turned off either channel; canais runs just
    // before, so both channels exist to be queried.
    val canalDesativado =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
            (manager.getNotificationChannel(ZennoTixOperacaoEstado.CANAL).importance ==
                NotificationManager.IMPORTANCE_NONE ||
                manager
                    .getNotificationChannel(ZennoTixOperacaoEstado.CANAL_OFERTAS)
                    .importance == NotificationManager.IMPORTANCE_NONE)

    if (!NotificationManagerCompat.from(context).areNotificationsEnabled() || canalDesativado) {
      promise.reject(
          "NOTIFICACAO_NEGADA",
          "Permita as notificações de localização e ofertas nas configurações.",
      )
      return
    }

    // The service's pulse reads this reference to reach JS.
    ZennoTixOperacaoEstado.contexto = WeakReference(context)
    // A start that is still pending is rejected before it is replaced, so each promise is settled
    // exactly once.
    ZennoTixOperacaoEstado.inicio?.reject("INICIO_CANCELADO", "Operação substituída.")
    ZennoTixOperacaoEstado.inicio = promise

    // If the start throws, the promise is removed from the shared state and rejected here, so the
    // service never settles it.
    try {
      ContextCompat.startForegroundService(
          context,
          Intent(context, ZennoTixOperacaoService::class.java),
      )
    } catch (error: Exception) {
      ZennoTixOperacaoEstado.inicio = null
      promise.reject(
          "SERVICO_INDISPONIVEL",
          "Não foi possível ativar a localização em segundo plano.",
          error,
      )
    }
  }

  @ReactMethod
  fun parar() {
    ZennoTixOperacaoEstado.inicio?.reject("INICIO_CANCELADO", "Operação encerrada.")
    ZennoTixOperacaoEstado.inicio = null
    context.stopService(Intent(context, ZennoTixOperacaoService::class.java))
    limparOferta()
  }

  @ReactMethod
  fun notificarOferta(identificador: String, prazoMs: Double) {
    // Repeats of the last identifier and deadlines of zero or less are ignored. For example, after
    // notificarOferta("a", 30000.0) a second call with "a" does nothing until limparOferta clears
    // ultimaOferta.
    if (identificador == ZennoTixOperacaoEstado.ultimaOferta || prazoMs <= 0) return
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
        ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) !=
            PackageManager.PERMISSION_GRANTED) {
      // Sem permissão, a oferta não é anunciada.
      return
    }

    // setTimeoutAfter removes the alert once the deadline passes; a deadline of 15000.5 becomes
    // 15000 ms, because toLong truncates.
    val alerta = NotificationCompat.Builder(context, ZennoTixOperacaoEstado.CANAL_OFERTAS)
        .setSmallIcon(android.R.drawable.ic_dialog_map)
        .setContentTitle("Nova corrida disponível")
        .setContentText("Abra o MOVE JF para conferir e responder a oferta.")
        .setContentIntent(ZennoTixOperacaoEstado.abrir(context))
        .setCategory(NotificationCompat.CATEGORY_EVENT)
        .setPriority(NotificationCompat.PRIORITY_HIGH)
        .setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
        .setAutoCancel(true)
        .setTimeoutAfter(prazoMs.toLong())
        .build()

    context.getSystemService(NotificationManager::class.java).notify(ZennoTixOperacaoEstado.OFERTA, alerta)
    // The identifier is stored only after a successful notify, so a call skipped for lack of
    // permission does not block a later call with the same identifier.
    ZennoTixOperacaoEstado.ultimaOferta = identificador
  }

  @ReactMethod
  fun limparOferta() {
    context.getSystemService(NotificationManager::class.java).cancel(ZennoTixOperacaoEstado.OFERTA)
    ZennoTixOperacaoEstado.ultimaOferta = null
  }

  /**
   * When the React instance is torn down, the service and offer alert are stopped, and the shared
   * context is dropped.
   */
  override fun invalidate() {
    parar()
    ZennoTixOperacaoEstado.contexto.clear()
    super.invalidate()
  }
}
