/*
 * Location-type foreground service that keeps the app's JS running. onStartCommand posts the
 * ongoing notification, takes a partial wake lock and starts a pulse that renews the lock every 2
 * seconds and emits ZennoTixOperacaoPulso through the context in ZennoTixOperacaoEstado. It then
 * settles the pending start promise. The pulse stops the service when the context is gone;
 * onDestroy releases the lock and removes the notifications.
 */
package br.com.zennotix.motorista

import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.PowerManager

import androidx.core.app.NotificationCompat

import com.facebook.react.modules.core.DeviceEventManagerModule

class ZennoTixOperacaoService : Service() {
  private val handler = Handler(Looper.getMainLooper())
  private var vigilia: PowerManager.WakeLock? = null
  private val pulso =
      object : Runnable {
        override fun run() {
          val context = ZennoTixOperacaoEstado.contexto.get()
          // Without a live React instance no pulse can be delivered, so the service stops itself
          // and onDestroy does the cleanup.
          if (context == null || !context.hasActiveReactInstance()) {
            stopSelf()
            return
          }

          // Renova a vigília e envia um pulso ao JS a cada 2 segundos.
          vigilia?.acquire(60_000)
          context
              .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
              .emit("ZennoTixOperacaoPulso", null)
          handler.postDelayed(this, 2_000)
        }
      }

  override fun onBind(intent: Intent?): IBinder? = null

  override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
    try {
      ZennoTixOperacaoEstado.canais(this)
      val notificacao = NotificationCompat.Builder(this, ZennoTixOperacaoEstado.CANAL)
          .setSmallIcon(android.R.drawable.ic_dialog_map)
          .setContentTitle("MOVE JF Motorista ativo")
          .setContentText("Localização ativa para ofertas e viagens. Toque para abrir.")
          .setContentIntent(ZennoTixOperacaoEstado.abrir(this))
          .setCategory(NotificationCompat.CATEGORY_SERVICE)
          .setPriority(NotificationCompat.PRIORITY_LOW)
          .setOngoing(true)
          .setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
          .build()

      // From API 29 on, the location service type is passed to startForeground.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        startForeground(
            ZennoTixOperacaoEstado.NOTIFICACAO,
            notificacao,
            ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION,
        )
      } else {
        startForeground(ZennoTixOperacaoEstado.NOTIFICACAO, notificacao)
      }

      // The lock is created once per service instance. With reference counting off, each
      // acquire(60_000) just restarts the 60-second timeout, so the lock lapses about a minute
      // after the pulses stop.
      if (vigilia == null) {
        val gerenciador = getSystemService(Context.POWER_SERVICE) as PowerManager
        vigilia =
            gerenciador.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "ZENNOTIX:Operacao").apply {
                  setReferenceCounted(false)
                  acquire(60_000)
                }
      }

      // Removing pending runs first keeps a single pulse chain when onStartCommand runs more than
      // once.
      handler.removeCallbacks(pulso)
      handler.post(pulso)
      // The promise resolves only after startForeground has succeeded.
      ZennoTixOperacaoEstado.inicio?.resolve(null)
      ZennoTixOperacaoEstado.inicio = null
    } catch (error: Exception) {
      // Any failure rejects the pending start and stops the service.
      ZennoTixOperacaoEstado.inicio?.reject(
          "SERVICO_INDISPONIVEL",
          "Não foi possível manter a localização ativa.",
          error,
      )
      ZennoTixOperacaoEstado.inicio = null
      stopSelf()
    }
    // START_NOT_STICKY means the system does not recreate the service after killing it; a new
    // iniciar call is needed.
    return START_NOT_STICKY
  }

  override fun onTaskRemoved(rootIntent: Intent?) {
    // Encerra o serviço quando a tarefa do app é removida.
    stopSelf()
    super.onTaskRemoved(rootIntent)
  }

  override fun onDestroy() {
    handler.removeCallbacks(pulso)
    // isHeld skips the release once the timeout has already let the lock go.
    vigilia?.takeIf { it.isHeld }?.release()
    vigilia = null
    // The offer alert and its id are cleared too, so the first offer after a restart is announced
    // again.
    getSystemService(NotificationManager::class.java).cancel(ZennoTixOperacaoEstado.OFERTA)
    ZennoTixOperacaoEstado.ultimaOferta = null
    stopForeground(STOP_FOREGROUND_REMOVE)
    super.onDestroy()
  }
}
