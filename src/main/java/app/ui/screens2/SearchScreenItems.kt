/*
 * Builds the lazy-list item blocks for two parts of the screens: the search screen header and the
 * activation entry in settings. Each function takes its states and callbacks once and returns a
 * composable LazyItemScope block that the caller places in a lazy list. In the header, typing goes
 * only through onQueryChange. The keyboard's search action hides the keyboard, clears focus and
 * then calls onSearch with the current query. The activation item reads the stored code, masks it
 * and passes it, with the shared states, to ActivationSectionContent.
 */
package app.ui.screens2

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Key
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import app.activation.ActivationManager
import app.data.AppServices
import app.theme.accentColor
import app.theme.textPrimaryColor
import app.theme.textSecondaryColor
import app.ui.components.SettingsSection
import app.ui.search.searchFilterChips
import kotlinx.coroutines.CoroutineScope

/**
 * Header item of the search screen: title row with an optional back button, the search field and,
 * while the query is not blank, a row of filter chips.
 */
internal fun searchHeaderItem(
    keyboardController: SoftwareKeyboardController?,
    focusManager: FocusManager,
    onSearch: (String) -> Unit,
    query: String,
    onQueryChange: (String) -> Unit,
    onBack: (() -> Unit)?,
    filters: List<String>,
    selectedFilter: MutableState<String>,
): @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(16.dp))
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The back button and its spacer appear only when onBack is given; otherwise the title
            // starts at the row's left edge.
            if (onBack != null) {
                IconButton(onClick = onBack, modifier = Modifier.size(36.dp)) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                }
                Spacer(modifier = Modifier.width(8.dp))
            }
            Text(
                "Esplora",
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.headlineLarge.copy(fontWeight = FontWeight.Bold)
            )
        }
    }
    Spacer(modifier = Modifier.height(16.dp))

    val textColor = textPrimaryColor()
    val hintColor = textSecondaryColor()
    TextField(
        value = query,
        onValueChange = onQueryChange,
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(24.dp))
            .background(Color(0xFF1E201E).copy(alpha = 0.85f), RectangleShape)
            .border(
                1.dp,
                Brush.linearGradient(
                    listOf(Color.White.copy(alpha = 0.2f), Color.White.copy(alpha = 0.05f))
                ),
                RoundedCornerShape(24.dp)
            ),
        placeholder = { SearchPlaceholder(hintColor) },
        leadingIcon = { SearchLeadingIcon(keyboardController, focusManager, onSearch, query, hintColor) },
        trailingIcon = { SearchTrailingIcon(query, onQueryChange, onSearch, hintColor) },
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
        keyboardActions = KeyboardActions(onSearch = {
            keyboardController?.hide()
            focusManager.clearFocus()
            onSearch(query)
        }),
        singleLine = true,
        shape = RoundedCornerShape(24.dp),
        colors = TextFieldDefaults.colors(
            focusedTextColor = textColor,
            unfocusedTextColor = textColor,
            focusedIndicatorColor = accentColor(),
            unfocusedIndicatorColor = Color.Transparent
        )
    )
    Spacer(modifier = Modifier.height(16.dp))

    if (query.isNotBlank()) {
        val chipsContent = remember { { scope: androidx.compose.foundation.lazy.LazyListScope -> scope.searchFilterChips(filters, selectedFilter) } }
        // selectedFilter is passed unchanged to searchFilterChips, so the chosen filter lives in
        // state the caller owns.
        LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // chipsContent gets the LazyRow's own LazyListScope, so the chips become items of this
            // row.
            chipsContent(this)
        }
        Spacer(modifier = Modifier.height(16.dp))
    }
}

/**
 * Settings item showing the activated code; codes longer than 8 characters are shown as the
 * first 7 characters, "****" and the last 4 characters.
 */
internal fun activationItem(
    isActivated: MutableState<Boolean>,
    activationManager: ActivationManager?,
    context: Context,
    scope: CoroutineScope,
    activationCodeInput: MutableState<String>,
    activationError: MutableState<String?>,
    isActivating: MutableState<Boolean>,
    activationMessage: MutableState<String?>,
): @Composable LazyItemScope.() -> Unit = {
    val activatedCode = remember(isActivated.value) {
        // The block is keyed on isActivated.value, so the stored code is read again whenever
        // activation changes. Without an activation manager nothing is read and activatedCode is
        // null.
        if (activationManager != null) {
            // The code comes from app settings under "activated_code", not from
            // activationCodeInput.
            AppServices.getInstance(context).settings.getString("activated_code")
        } else {
            null
        }
    }
    val maskedCode = activatedCode?.let {
        // For example, a 12-character code ABCDEFGHIJKL shows as ABCDEFG****IJKL, which hides only
        // its eighth character. Codes of 8 or fewer characters are shown whole.
        if (it.length > 8) it.take(7) + "****" + it.takeLast(4) else it
    }
    val showConfirmDialog = remember { mutableStateOf(false) }
    val dialogError = remember { mutableStateOf<String?>(null) }
    val isProcessing = remember { mutableStateOf(false) }

    SettingsSection(
        stringResource(2131820991),
        Icons.Default.Key
    ) {
        // showConfirmDialog, isProcessing and dialogError are remembered here and passed down, so
        // this item and ActivationSectionContent share the same instances. The other states come
        // from the caller.
        ActivationSectionContent(
            maskedCode,
            context,
            scope,
            activationCodeInput,
            activationError,
            isActivated,
            isActivating,
            showConfirmDialog,
            isProcessing,
            dialogError,
            activationMessage
        )
    }
}
