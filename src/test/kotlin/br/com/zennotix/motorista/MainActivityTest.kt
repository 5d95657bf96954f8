/*
 * Launches the app from its launcher intent and checks the state React is left in. The application
 * class is MainApplication and the release level is stable. The ZennoTixOperacao module is
 * registered and the React context is resumed. A second test checks what a back press on the root
 * activity does at the SDK level the runner starts with and at Android R.
 */
package br.com.zennotix.motorista

import android.os.Build

import com.facebook.react.common.LifecycleState
import com.facebook.react.common.ReleaseLevel
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
  @Test
  fun inicioPeloLancador() {
    val app = abrirApp()
    assertTrue(RuntimeEnvironment.getApplication() is MainApplication)
    // The application must set the release level during startup, because the property is lateinit
    // and reading it unset would throw.
    assertEquals(ReleaseLevel.STABLE, DefaultNewArchitectureEntryPoint.releaseLevel)
    assertNotNull(app.contexto.getNativeModule("ZennoTixOperacao"))
    // RESUMED is reached only because setup carried the activity through onResume, which passes
    // the resume on to the host.
    assertEquals(LifecycleState.RESUMED, app.contexto.lifecycleState)
  }

  @Test
  fun voltarNaAtividadeRaiz() {
    val atual = abrirApp().activity
    // At the runner's starting SDK level, a back press must finish the root activity.
    atual.onBackPressed()
    assertTrue(atual.isFinishing)

    // SDK_INT is forced to R (API 30) only after the first app is open, so only the second launch
    // runs under it. There a back press must move the task to the back and leave the activity
    // alive.
    ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.R)
    val antiga = abrirApp().activity
    antiga.onBackPressed()
    assertTrue(shadowOf(antiga).isTaskMovedToBack)
    assertFalse(antiga.isFinishing)
  }
}
