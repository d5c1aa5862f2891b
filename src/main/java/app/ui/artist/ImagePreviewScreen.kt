/*
 * Renders a form for editing an image, a title and a subtitle, with a circular preview above them.
 * The caller owns all state: the text fields write straight into the title and subtitle
 * MutableState values, and the image picker launcher comes from outside, so imagePath changes only
 * through whatever callback the caller registered with that launcher. The preview resolves the
 * path through AuthRepository, then shows a local file, a remote address or a music-note
 * placeholder. Cancel calls onDismiss, and Save hands the current three values to onAction.
 */
package app.ui.artist

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.MusicNote
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import app.auth.AuthRepository
import app.ui.theme.accentColor
import app.ui.theme.backgroundColor
import app.ui.theme.highlightColor
import app.library.compose.AsyncImage
import java.io.File

/**
 * Reading imagePath, title and subtitle inside the body makes this recompose whenever the caller
 * or a field changes them. The preview and both fields therefore stay in sync with the hoisted
 * state.
 */
@Composable
fun ImagePreviewScreen(
    imagePicker: ManagedActivityResultLauncher<String, Uri?>,
    imagePath: MutableState<String>,
    title: MutableState<String>,
    subtitle: MutableState<String>,
    onDismiss: () -> Unit,
    onAction: (String, String, String) -> Unit
) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(20.dp),
        color = backgroundColor()
    ) {
        Column(
            modifier = Modifier.padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.title_image_viewer),
                modifier = Modifier.align(Alignment.Start),
                color = highlightColor(),
                style = MaterialTheme.typography.headlineMedium.copy(
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold
                )
            )
            Spacer(Modifier.height(16.dp))
            // Use the resolved media location when there is one, else the raw path
            val finalSrc = AuthRepository.resolveMediaUrl(imagePath.value) ?: imagePath.value
            // For a remote address this File simply does not exist, and the check below relies on
            // that to tell the two sources apart.
            val file = File(finalSrc)
            if (finalSrc.isNotBlank() && (file.exists() || finalSrc.startsWith("http"))) {
                // A local file is given to AsyncImage as a File and anything else as the string,
                // so an existing file wins even if its path also starts with "http".
                val imgModel: Any = if (file.exists()) file else finalSrc
                AsyncImage(
                    model = imgModel,
                    contentDescription = stringResource(R.string.content_image_preview),
                    modifier = Modifier
                        .size(90.dp)
                        .clip(CircleShape)
                        .border(2.dp, accentColor(), CircleShape),
                    contentScale = ContentScale.Crop
                )
            } else {
                // Same 90dp circle as the preview so the layout does not shift between the two
                // states. The border matches the accent background, so only the icon stands out.
                Box(
                    modifier = Modifier
                        .size(90.dp)
                        .clip(CircleShape)
                        .background(accentColor())
                        .border(2.dp, accentColor(), CircleShape),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        imageVector = Icons.Rounded.MusicNote,
                        contentDescription = stringResource(R.string.content_no_image),
                        modifier = Modifier.size(54.dp),
                        tint = MaterialTheme.colorScheme.onPrimary
                    )
                }
            }
            Spacer(Modifier.height(14.dp))

            Button(
                onClick = { imagePicker.launch("image/*") },
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(24.dp),
                colors = ButtonDefaults.buttonColors(containerColor = accentColor())
            ) {
                Text(text = stringResource(R.string.action_choose_image))
            }
            Spacer(Modifier.height(14.dp))

            // Edits are written directly into the caller's state, so they stay there even after
            // Cancel is pressed.
            OutlinedTextField(
                value = title.value,
                onValueChange = { title.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text(text = stringResource(R.string.hint_add_title)) },
                singleLine = true,
                colors = OutlinedTextFieldDefaults.colors(
                    focusedTextColor = highlightColor(),
                    unfocusedTextColor = highlightColor(),
                    focusedBorderColor = accentColor(),
                    unfocusedBorderColor = Color.Gray
                )
            )
            Spacer(Modifier.height(12.dp))

            // With singleLine false, newlines are allowed. maxLines only caps the visible height
            // at three lines and does not limit the length. The supporting text shows
            // subtitle.value.length as a live character count, for example "12" for a 12-character
            // subtitle.
            OutlinedTextField(
                value = subtitle.value,
                onValueChange = { subtitle.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text(text = stringResource(R.string.label_enter_subtitle)) },
                supportingText = { Text(text = "${subtitle.value.length}") },
                singleLine = false,
                maxLines = 3,
                colors = OutlinedTextFieldDefaults.colors(
                    focusedTextColor = highlightColor(),
                    unfocusedTextColor = highlightColor(),
                    focusedBorderColor = accentColor(),
                    unfocusedBorderColor = Color.Gray
                )
            )
            Spacer(Modifier.height(18.dp))

            Row(
                modifier = Modifier.fillMaxWidth()
            ) {
                // The weighted spacer takes up all free width, pushing Cancel and Save to the end
                // of the row.
                Spacer(Modifier.weight(1f))
                TextButton(onClick = onDismiss) {
                    Text(text = stringResource(R.string.action_cancel))
                }
                Spacer(Modifier.width(8.dp))
                // onAction receives title, subtitle and imagePath in that order. It gets the raw
                // imagePath, not the finalSrc used for the preview.
                Button(
                    onClick = { onAction(title.value, subtitle.value, imagePath.value) },
                    shape = RoundedCornerShape(20.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = accentColor(),
                        contentColor = MaterialTheme.colorScheme.onPrimary
                    )
                ) {
                    Text(text = stringResource(R.string.action_save))
                }
            }
        }
    }
}
