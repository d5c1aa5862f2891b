/*
 * When first composed, and each time vm changes, this reads the smart-cache flag from private
 * preferences (default true) into the view model. It then starts calCacheForShareArtwork on the IO
 * dispatcher and calls onSmartCacheReady.
 */
package app.ui.screens2

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.viewModelScope
import app.viewmodel.MainViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private val smartCachePrefFile: String = "sonora_smart_cache_prefs"

@Composable
private fun SmartCacheLoader(vm: MainViewModel?, context: Context) {
    LaunchedEffect(vm) {
        if (vm != null) {
            val prefs: SharedPreferences = context.getSharedPreferences(smartCachePrefFile, Context.MODE_PRIVATE)
            val enabled = prefs.getBoolean("smart_cache_enabled", true)
            vm.smartCacheEnabled.value = enabled
            vm.viewModelScope.launch(Dispatchers.IO) {
                calCacheForShareArtwork(vm, context)
            }
        }
        // This runs right after the launch, so the caching job may still be running when
        // onSmartCacheReady is called.
        vm?.onSmartCacheReady(context)
    }
}
