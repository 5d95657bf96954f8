/*
 * Holds process-wide state shared by the bridge module and the foreground service: channel and
 * notification ids, the pending start promise, a weak link to the React context and the last offer
 * announced. It also builds the tap intent that reopens the app and creates both notification
 * channels.
 */
package br.com.zennotix.motorista

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext

import java.lang.ref.WeakReference

object ZennoTixOperacaoEstado {
  const val CANAL = "zennotix-operacao"
  const val CANAL_OFERTAS = "zennotix-ofertas"
  /**
   * NOTIFICACAO is the ongoing service notification, and OFERTA is the single offer alert. Because
   * every offer reuses one id, a new alert replaces the previous one, and cancel(OFERTA) removes
   * it.
   */
  const val NOTIFICACAO = 7101

  const val OFERTA = 7102

  /**
   * Set by the module's iniciar and settled by the service once it runs in the foreground.
   */
  var inicio: Promise? = null
  /**
   * Weak, so the service never keeps the React context alive; the service stops its pulse once
   * get() returns null.
   */
  var contexto: WeakReference<ReactApplicationContext?> = WeakReference(null)
  var ultimaOferta: String? = null

  fun abrir(context: Context): PendingIntent {
    // !! throws if the package has no launch activity.
    val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
    return PendingIntent.getActivity(
        context,
        0,
        intent,
        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
    )
  }

  fun canais(context: Context) {
    // Notification channels exist only from API 26 on.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return

    val manager = context.getSystemService(NotificationManager::class.java)
    manager.createNotificationChannel(
        NotificationChannel(
            CANAL,
            "Localização do motorista",
            NotificationManager.IMPORTANCE_LOW,
        ),
    )
    manager.createNotificationChannel(
        NotificationChannel(
            CANAL_OFERTAS,
            "Ofertas de corrida",
            NotificationManager.IMPORTANCE_HIGH,
        ).apply { enableVibration(true) },
    )
  }
}
