/*
 * Checks that GridViewPreferenceLoader, run through h8.D_2.G on the IO dispatcher, returns the
 * stored library grid flag: false while unset, true once written.
 */
package app.ui.screens2

import android.content.Context
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The decompiled suspend block runs through withContext (h8.D_2.G) as the app's callers start it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GridViewPreferenceLoaderTest {
    @Test
    fun readsTheStoredGridFlagOnTheIoDispatcher() = runBlocking {
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("spotify_clone_prefs", Context.MODE_PRIVATE)
        // The current continuation is handed to the call, so its returned value or later
        // resumption becomes load's result.
        val load: suspend () -> Any? = {
            suspendCoroutineUninterceptedOrReturn { c -> h8.D_2.G(Dispatchers.IO, GridViewPreferenceLoader(prefs, null), c) }
        }
        assertEquals(false, load())
        // commit writes synchronously, so the next load sees true.
        prefs.edit().putBoolean("library_is_grid_view", true).commit()
        assertEquals(true, load())
    }
}
