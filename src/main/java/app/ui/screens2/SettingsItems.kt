/*
 * Draws one small piece of settings or dialog UI, chosen by an integer index, as a plain
 * two-argument function that the compose runtime can call in place of a composable lambda. The
 * companion creates eleven shared instances for indexes 0 to 10. A second set of eleven fields
 * points at the same objects under other names, so either name gives the identical instance.
 * invoke first checks whether the group can be skipped, then runs a when over index inside runWith
 * with the given composer.
 */
package app.ui.screens2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.AuroraColors
import app.navigation.BackIcons
import app.util.CloseIcons
import com.example.spotifyclone.R

/**
 * index is fixed at construction and picks the branch in invoke. Values 0 to 10 each have their
 * own branch, and any other value shows the CSV help block.
 */
class SettingsItems(val index: Int) : Function2<Composer, Int, Unit> {
    companion object {
        @JvmField val removeIcon = SettingsItems(0)
        @JvmField val effectsHeader = SettingsItems(1)
        @JvmField val streamingQualityItem = SettingsItems(2)
        @JvmField val loudnessItem = SettingsItems(3)
        @JvmField val downloadQualityItem = SettingsItems(4)
        @JvmField val redeemKeyItem = SettingsItems(5)
        @JvmField val licenseCodeItem = SettingsItems(6)
        @JvmField val licenseHintItem = SettingsItems(7)
        @JvmField val settingsIconItem = SettingsItems(8)
        @JvmField val listItemIcon = SettingsItems(9)
        @JvmField val backButton = SettingsItems(10)
        // The names the holders read these under. LibraryComposables2 reads 15 and 17 as the titles of
        // AudioSettingsContent's streaming-quality and loudness dialogs; the rest follow from the kind
        // order, which sorts each file's lambdas by name (lambda-13 < lambda-15 < lambda-2): search file,
        // then settings file, then the dialog file, as in ComposeContentRenderer.
        @JvmField val searchLambda9 = removeIcon
        @JvmField val libraryLambda13 = effectsHeader
        @JvmField val libraryLambda15 = streamingQualityItem
        @JvmField val libraryLambda17 = loudnessItem
        @JvmField val libraryLambda2 = downloadQualityItem
        @JvmField val libraryLambda5 = redeemKeyItem
        @JvmField val libraryLambda6 = licenseCodeItem
        @JvmField val libraryLambda7 = licenseHintItem
        @JvmField val libraryLambda8 = settingsIconItem
        @JvmField val libraryLambda9 = listItemIcon
        @JvmField val dialogLambda1 = backButton
    }

    override fun invoke(composer: Composer, flags: Int) {
        // When the low two flag bits equal 2 and the composer reports it is skipping, the whole
        // group is skipped and nothing is emitted. Otherwise the item is drawn again.
        if ((flags and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // The item is drawn by a composable lambda run with this composer, since invoke itself is
        // the plain Function2 the compose runtime calls.
        app.ui.screens.runWith(composer) {
        // For example, loudnessItem has index 3, so this takes the bold loudness title branch.
        // libraryLambda17 is the same object, so it draws exactly the same title.
        when (index) {
            0 -> {
                // Each Aurora colour is read through the composer, turned into a ULong and wrapped
                // by Color, so the value is taken as packed Color bits.
                Icon(imageVector = CloseIcons.getCloseIcon(),
                    contentDescription = "Rimuovi",
                    modifier = Modifier.size(18.dp),
                    tint = Color(AuroraColors.getOutline(composer).toULong()))
            }
            1 -> {
                Text(text = "Stile & Effetti Visivi",
                    color = MaterialTheme.colorScheme.onSurface,
                    fontWeight = FontWeight.Bold)
            }
            2 -> {
                Text(text = "Qualità Streaming Audio \uD83C\uDF9A\uFE0F",
                    fontWeight = FontWeight.Bold)
            }
            3 -> {
                Text(text = "Normalizzazione Loudness (AES TD1008) \uD83C\uDF9A\uFE0F",
                    fontWeight = FontWeight.Bold)
            }
            4 -> {
                Text(text = "Qualità Download Audio \uD83C\uDFA7",
                    fontWeight = FontWeight.Bold)
            }
            5 -> {
                // Indexes 5 to 7 set neither weight nor colour, so they use the surrounding
                // content colour and default text style.
                Text(text = "Riscatta Chiave Sonora Pro \uD83D\uDC51")
            }
            6 -> {
                Text(text = "Codice Licenza")
            }
            7 -> {
                Text(text = "SONORA-XXXX-YYYY")
            }
            8 -> {
                // Unlike index 10, this back icon takes its description from a string resource and
                // has an explicit 20 dp size.
                Icon(imageVector = BackIcons.getBackIcon(),
                    contentDescription = stringResource(R.string.desc_back),
                    modifier = Modifier.size(20.dp),
                    tint = Color(AuroraColors.getHighlight(composer).toULong()))
            }
            9 -> {
                Icon(imageVector = CloseIcons.settings(),
                    contentDescription = stringResource(R.string.desc_settings),
                    modifier = Modifier.size(18.dp),
                    tint = Color(AuroraColors.getSurface(composer).toULong()))
            }
            10 -> {
                // No size modifier is given, so this icon uses Icon's default size.
                Icon(imageVector = BackIcons.getBackIcon(),
                    contentDescription = "Indietro",
                    tint = Color(AuroraColors.getHighlight(composer).toULong()))
            }
            else -> {
                // The 16 dp padding surrounds the title and body text as one block.
                Column(modifier = Modifier.padding(16.dp)) {
                    Text(text = "Cosa deve contenere il CSV?",
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.titleMedium)
                    // A 5 dp gap separates the bold title from the explanation text below it.
                    Spacer(modifier = Modifier.height(5.dp))
                    Text(text = "Bastano titolo e artista. Per risultati migliori includi anche album e ISRC. Sonora riconosce intestazioni come title, track name, artist, album e isrc.",
                        style = MaterialTheme.typography.bodyMedium)
                }
            }
        }
        }
    }
}
