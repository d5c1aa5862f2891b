/*
 * Draws the party invite card: a header with a close action, a white QR box, the party code in
 * large type, a hint line, and two actions that copy the link or share the code plus link. The
 * card only reads `qrBitmap`; while it is null a spinner stands in. When the caller passes a
 * non-null bitmap, recomposition swaps in the image. Clipboard and share work go through the
 * supplied `context` inside the button callbacks, so nothing runs until the user taps.
 */
package party.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun PartyContent(partyCode: String, onClose: () -> Unit, qrBitmap: Bitmap?, context: Context, link: String) {
    // Despite its name, `qrSize` sizes only the loading spinner; the QR image itself fills the
    // padded box width.
    val qrSize = 36.dp
    val qrBoxSize = 200.dp
    val codeSpacing = 16.dp
    val sectionPadding = 16.dp
    val rowHeight = 46.dp
    val rowSpacing = 20.dp
    val contentPadding = 24.dp

    val cornerRadius = 16.dp
    val borderPadding = 10.dp
    val buttonSpacing = 10.dp
    val borderWidth = 1.dp
    // One rounded shape is built once and reused for clipping the QR box, so its corners match
    // `cornerRadius`.
    val qrContainerShape = RoundedCornerShape(cornerRadius)
    // The same grey is used for the card border and the outlined copy button's border, so both
    // outlines match.
    val borderColor = Color(0xFF353534)

    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(28.dp),
        color = Color(0xFF1B1D1C),
        border = BorderStroke(borderWidth, borderColor)
    ) {
        Column(
            modifier = Modifier.padding(contentPadding),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "Codice Sonora Party",
                    color = Color.White,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleMedium
                )
                IconButton(onClick = onClose, modifier = Modifier.size(28.dp)) {
                    Icon(imageVector = Icons.Default.Close, contentDescription = null, tint = Color.White)
                }
            }

            Spacer(modifier = Modifier.height(sectionPadding))

            // Modifier order matters: clip comes before background, so the white fill takes the
            // rounded corners. Padding comes after background, so it leaves a white margin: 200dp
            // minus 2 × 10dp gives a 180dp area for the image.
            Box(
                modifier = Modifier
                    .size(qrBoxSize)
                    .clip(qrContainerShape)
                    .background(Color.White)
                    .padding(borderPadding),
                contentAlignment = Alignment.Center
            ) {
                if (qrBitmap != null) {
                    // Keyed on the bitmap instance, so the painter and its ImageBitmap are rebuilt
                    // only when a different bitmap arrives, not on every recomposition.
                    val bitmapPainter = remember(qrBitmap) {
                        BitmapPainter(qrBitmap.asImageBitmap())
                    }
                    // `fillMaxWidth` with `ContentScale.Fit` scales the bitmap to the 180dp inner
                    // width while keeping its aspect ratio inside the box.
                    Image(
                        painter = bitmapPainter,
                        contentDescription = "QR Code Sonora Party",
                        modifier = Modifier.fillMaxWidth(),
                        contentScale = ContentScale.Fit
                    )
                } else {
                    // QR code not generated yet
                    CircularProgressIndicator(
                        modifier = Modifier.size(qrSize),
                        color = Color.Black,
                        strokeWidth = 3.dp
                    )
                }
            }

            Spacer(modifier = Modifier.height(codeSpacing))
            // Shows the raw `partyCode` string unchanged; the wide letter spacing spreads its
            // characters apart for reading aloud or typing.
            Text(
                text = partyCode,
                color = Color.White,
                style = MaterialTheme.typography.headlineLarge.copy(
                    fontSize = 32.sp,
                    fontWeight = FontWeight.ExtraBold,
                    letterSpacing = 4.sp
                )
            )
            Text(
                text = "Mostra questo QR o condividi il link per far accedere i tuoi amici",
                modifier = Modifier.padding(horizontal = 8.dp),
                color = Color(0xFF8E9192),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodySmall
            )

            Spacer(modifier = Modifier.height(rowSpacing))

            // Both buttons use `weight(1f)`, so after the 10dp gap they split the remaining width
            // into equal halves.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(buttonSpacing)
            ) {
                OutlinedButton(
                    onClick = {
                        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        clipboard.setPrimaryClip(ClipData.newPlainText(null, link))
                    },
                    modifier = Modifier.weight(1f).height(rowHeight),
                    shape = RoundedCornerShape(rowSpacing),
                    colors = ButtonDefaults.outlinedButtonColors(contentColor = Color.White),
                    border = BorderStroke(borderWidth, borderColor)
                ) {
                    Text(text = "Copia link")
                }

                Button(
                    onClick = {
                        val intent = Intent(Intent.ACTION_SEND).apply {
                            type = "text/plain"
                            putExtra(Intent.EXTRA_TEXT, "$partyCode\n$link")
                        }
                        context.startActivity(Intent.createChooser(intent, null))
                    },
                    modifier = Modifier.weight(1f).height(rowHeight),
                    shape = RoundedCornerShape(rowSpacing),
                    colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.primary)
                ) {
                    Text(text = "Condividi")
                }
            }
        }
    }
}
