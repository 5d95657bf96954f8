/*
 * Drives the ZennoTixOperacao module as JS would and checks the results through Robolectric
 * shadows. The tests cover the foreground service start, with its location type, wake lock and a
 * notification that opens the app, and every reason iniciar is refused. They also cover the
 * periodic pulse event, what a React teardown or parar shuts down, and the offer notification with
 * its timeout and its repeat rule. Each test opens a fresh app with abrirApp. A start request
 * becomes a running service only when the test calls App.servico, so a test can inspect the module
 * between the request and the service's start.
 */
package br.com.zennotix.motorista

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Looper

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPowerManager
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ZennoTixOperacaoTest {
  /**
   * Event name counted by pulsos among the events recorded on the React context.
   */
  private val pulso = "ZennoTixOperacaoPulso"

  /**
   * Passes only when the notification's content PendingIntent wraps an intent aimed at
   * MainActivity; a null notification fails at the !!.
   */
  private fun abreOApp(notificacao: Notification?) =
      assertEquals(MainActivity::class.java.name, shadowOf(notificacao!!.contentIntent).savedIntent.component!!.className)

  private fun pulsos(app: App) = app.contexto.emittedEvents.count { it.first == pulso }

  @Test
  fun iniciarPoeOServicoEmPrimeiroPlano() {
    val app = abrirApp()
    val promessa = PromessaJs()
    app.modulo.iniciar(promessa)
    // iniciar keeps the promise pending until the service has started, so nothing is settled right
    // after the call.
    assertTrue(promessa.resultados.isEmpty())

    // Running the service is what settles the promise, as the last check shows.
    val servico = app.servico().get()
    val sombra = shadowOf(servico)
    assertEquals(ZennoTixOperacaoEstado.NOTIFICACAO, sombra.lastForegroundNotificationId)
    assertEquals(ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION, servico.foregroundServiceType)
    assertEquals(ZennoTixOperacaoEstado.CANAL, sombra.lastForegroundNotification.channelId)
    abreOApp(sombra.lastForegroundNotification)
    // The most recently created wake lock must still be held while the service runs.
    val vigilia = ShadowPowerManager.getLatestWakeLock()
    assertTrue(vigilia.isHeld)
    assertEquals("ZENNOTIX:Operacao", shadowOf(vigilia).tag)
    assertEquals(listOf("resolvida"), promessa.resultados)
  }

  @Test
  fun iniciarRecusado() {
    val app = abrirApp()
    // Pausing moves the React context out of RESUMED, and iniciar must then reject at once with
    // APP_INATIVO.
    app.controle.pause()
    val pausado = PromessaJs()
    app.modulo.iniciar(pausado)
    assertEquals(listOf("APP_INATIVO"), pausado.resultados)
    app.controle.resume()

    // Notifications turned off for the whole app must give NOTIFICACAO_NEGADA.
    shadowOf(app.notificacoes).setNotificationsEnabled(false)
    val desativadas = PromessaJs()
    app.modulo.iniciar(desativadas)
    assertEquals(listOf("NOTIFICACAO_NEGADA"), desativadas.resultados)
    shadowOf(app.notificacoes).setNotificationsEnabled(true)

    // Blocking either channel alone must be enough to refuse. Each channel's importance is saved
    // and restored, so the next round and the later checks start unblocked.
    for (canal in listOf(ZennoTixOperacaoEstado.CANAL, ZennoTixOperacaoEstado.CANAL_OFERTAS)) {
      // Both channels must already exist once the app is open; a missing channel gives null here
      // and fails the test.
      val bloqueado = app.notificacoes.getNotificationChannel(canal)
      val importancia = bloqueado.importance
      bloqueado.importance = NotificationManager.IMPORTANCE_NONE
      app.notificacoes.createNotificationChannel(bloqueado)
      val promessa = PromessaJs()
      app.modulo.iniciar(promessa)
      // The channel id is the assertion message, so a failure names the blocked channel.
      assertEquals(canal, listOf("NOTIFICACAO_NEGADA"), promessa.resultados)
      bloqueado.importance = importancia
      app.notificacoes.createNotificationChannel(bloqueado)
    }
    // None of the refused calls may have asked Android to start the service.
    assertNull(shadowOf(app.aplicacao).nextStartedService)

    // A second iniciar while the first is still pending must reject the first with
    // INICIO_CANCELADO; the second promise is not checked.
    val primeira = PromessaJs()
    app.modulo.iniciar(primeira)
    app.modulo.iniciar(PromessaJs())
    assertEquals(listOf("INICIO_CANCELADO"), primeira.resultados)
  }

  @Test
  fun pulsoEDesmontagemDoReact() {
    val app = abrirApp()
    app.modulo.iniciar(PromessaJs())
    val servico = app.servico().get()
    // Running the main looper's due tasks must emit one pulse at once. Two more must follow within
    // four seconds of looper time, for a total of 1 + 2 = 3.
    shadowOf(Looper.getMainLooper()).idle()
    assertEquals(1, pulsos(app))
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
    assertEquals(3, pulsos(app))

    // The permission lets the offer notification be posted, so the teardown has one to remove.
    shadowOf(app.aplicacao).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    app.modulo.notificarOferta("desmontagem", 15_000.0)
    val pendente = PromessaJs()
    app.modulo.iniciar(pendente)
    // Destroying the host tears down the context and invalidates the module. The pending start
    // must then be cancelled and the service asked to stop. The offer notification must be removed
    // and ZennoTixOperacaoEstado.contexto cleared.
    app.aplicacao.reactHost.destroy("teste", null)
    assertEquals(listOf("INICIO_CANCELADO"), pendente.resultados)
    assertEquals(ZennoTixOperacaoService::class.java.name, shadowOf(app.aplicacao).nextStoppedService.component!!.className)
    assertNull(app.notificacao(ZennoTixOperacaoEstado.OFERTA))
    assertNull(ZennoTixOperacaoEstado.contexto.get())

    // After four more seconds the service must have stopped itself, and the count must stay at 3,
    // so no further pulse was emitted to the torn-down context.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
    assertTrue(shadowOf(servico).isStoppedBySelf)
    assertEquals(3, pulsos(app))
  }

  @Test
  fun pararEncerraAOperacao() {
    val app = abrirApp()
    app.modulo.iniciar(PromessaJs())
    val servico = app.servico()
    shadowOf(app.aplicacao).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    app.modulo.notificarOferta("parar", 15_000.0)
    val pendente = PromessaJs()
    app.modulo.iniciar(pendente)
    // parar must cancel the pending start and request the stop. Once the service is destroyed, no
    // notification may remain and the wake lock must be released.
    app.modulo.parar()
    assertEquals(listOf("INICIO_CANCELADO"), pendente.resultados)
    assertEquals(ZennoTixOperacaoService::class.java.name, shadowOf(app.aplicacao).nextStoppedService.component!!.className)
    servico.destroy()
    assertTrue(shadowOf(app.notificacoes).allNotifications.isEmpty())
    assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld)
  }

  @Test
  fun notificarOferta() {
    val app = abrirApp()
    // Without POST_NOTIFICATIONS granted, nothing is posted.
    app.modulo.notificarOferta("oferta", 15_000.0)
    assertNull(app.notificacao(ZennoTixOperacaoEstado.OFERTA))

    shadowOf(app.aplicacao).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    // 15_000.9 ms must become a 15000 ms timeout, so the fraction is dropped rather than rounded
    // to 15001.
    app.modulo.notificarOferta("oferta", 15_000.9)
    val alerta = app.notificacao(ZennoTixOperacaoEstado.OFERTA)
    assertEquals(ZennoTixOperacaoEstado.CANAL_OFERTAS, alerta!!.channelId)
    assertEquals(Notification.PRIORITY_HIGH, alerta.priority)
    assertEquals(15_000L, alerta.timeoutAfter)
    abreOApp(alerta)

    app.notificacoes.cancelAll()
    // After cancelAll, neither repeating an offer already notified nor an offer with a 0 ms
    // deadline may leave a notification shown.
    app.modulo.notificarOferta("oferta", 15_000.0)
    app.modulo.notificarOferta("prazo-vencido", 0.0)
    assertNull(app.notificacao(ZennoTixOperacaoEstado.OFERTA))
  }

  @Test
  fun limparOfertaPermiteRepeti() {
    val app = abrirApp()
    shadowOf(app.aplicacao).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    app.modulo.notificarOferta("limpar", 15_000.0)
    assertNotNull(app.notificacao(ZennoTixOperacaoEstado.OFERTA))
    // limparOferta must both remove the notification and let the same offer id be notified again.
    app.modulo.limparOferta()
    assertNull(app.notificacao(ZennoTixOperacaoEstado.OFERTA))
    app.modulo.notificarOferta("limpar", 15_000.0)
    assertNotNull(app.notificacao(ZennoTixOperacaoEstado.OFERTA))
  }

  @Test
  fun tarefaRemovidaParaOServico() {
    val app = abrirApp()
    app.modulo.iniciar(PromessaJs())
    val servico = app.servico().get()
    // Removing the task from recents must make the service stop itself.
    servico.onTaskRemoved(Intent())
    assertTrue(shadowOf(servico).isStoppedBySelf)
  }
}
