package app.ui.screens2

import androidx.compose.runtime.Composer
import app.dispatch.ResourceDimens

// What the settings' info and licence card (SettingsScreenContent2) names on ResourceDimens.

/** stringResource([id]) with the caller's Composer (B.e_2.J). */
fun ResourceDimens.stringResource(id: Int, composer: Composer): String = B.e_2.J(id, composer)
