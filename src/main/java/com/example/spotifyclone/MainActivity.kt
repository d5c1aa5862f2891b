/*
 * Hosts the Compose UI and routes incoming intent URIs. On the first creation and on each later
 * intent, the URI goes to the party session and to the playlist import coordinator, and it is also
 * published through pendingPartyInvite for observers. onCreate initializes the network client and
 * the view model before any handler runs or content is set.
 */
package com.example.spotifyclone

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import app.home.ActivityStopObserver
import app.home.MainActivityContent
import app.viewmodel.MainViewModel
import app.viewmodel.services
import com.example.spotifyclone.network.NetworkClient
import kotlinx.coroutines.flow.MutableStateFlow

class MainActivity : FragmentActivity() {
    @JvmField
    val pendingPartyInvite = MutableStateFlow<Uri?>(null)
    val viewModel: MainViewModel by viewModels()
    /**
     * Built on first access, and the lambda reads viewModel only when it is invoked.
     */
    val lazyDependency by lazy { AndroidMenuStateProvider { viewModel } }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        NetworkClient.initialize(applicationContext)
        // Protezione overlay/tapjacking: blocca i touch quando un'altra app
        // disegna sopra Sonora.
        window.decorView.filterTouchesWhenObscured = true
        viewModel.initialize(applicationContext)
        // Deep link ricevuto all'avvio a freddo.
        val uri = intent?.data
        pendingPartyInvite.value = uri
        lifecycle.addObserver(ActivityStopObserver(this))
        viewModel.services().partySession.handlePartyInvite(intent?.data)
        // A music service's sign-in redirect (sonora://spotify-callback) goes to the playlist import.
        viewModel.playlistImportCoordinator.value.handleImportCallback(this, intent?.data)
        setContent {
            MainActivityContent(this, 2)()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later getIntent calls return this intent instead of the one that
        // launched the activity.
        setIntent(intent)
        val uri = intent.data
        viewModel.services().partySession.handlePartyInvite(uri)
        viewModel.playlistImportCoordinator.value.handleImportCallback(this, uri)
        pendingPartyInvite.value = intent.data
    }
}
