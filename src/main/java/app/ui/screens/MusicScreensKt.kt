/*
 * Compose screens and widgets for a music client, all driven by parameters and callbacks.
 * AuthScreen runs login, registration, code verification, password reset and an optional
 * post-login prompt through suspend callbacks that return Result. It shows one dialog at a time,
 * chosen by remembered flags. The only side effect it has outside the UI is changing the window's
 * soft-input mode. EqualizerSheet draws an EqualizerUiState and reports every change back through
 * its callbacks. LikeButton, AlbumArtOverlay, PlaylistCard and TrackCard are leaf widgets, and
 * UserProfileScreen builds its list from the two cards. launchFuture turns a coroutine into a
 * ListenableFuture, and the JvmName wrappers at the end expose two widgets to Java callers that
 * pass raw values and a composer.
 */
@file:JvmName("MusicScreensKt")

package app.ui.screens

import android.app.Activity
import android.view.WindowManager
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.MusicNote
import androidx.compose.material.icons.filled.Replay
import androidx.compose.material.icons.rounded.Email
import androidx.compose.material.icons.rounded.Info
import androidx.compose.material.icons.rounded.Lock
import androidx.compose.material.icons.rounded.Person
import androidx.compose.material.icons.rounded.Visibility
import androidx.compose.material.icons.rounded.VisibilityOff
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.concurrent.futures.CallbackToFutureAdapter
import coil.compose.AsyncImage
import com.example.spotifyclone.model.Playlist
import com.example.spotifyclone.model.PublicUserProfile
import com.example.spotifyclone.model.Track
import com.example.spotifyclone.model.displayCoverUrl
import app.viewmodel.EqualizerUiState
import dimens.LocalDimensions
import com.google.common.util.concurrent.ListenableFuture
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

// Lazily built vector icon, shared by the icon getter that fills it.
var cachedIcon: ImageVector? = null

/**
 * Two-tab login and registration form. submit calls onLogin on tab 0 and onRegister on tab 1. A
 * login that succeeds with true opens the login verification dialog. A login that succeeds with
 * false goes to the post-auth prompt or to onAuthenticated. A successful registration always opens
 * the registration verification dialog. A successful verification also goes to the prompt or to
 * onAuthenticated. When showPostAuthPrompt is true, onAuthenticated waits until the user answers
 * the prompt and its callback returns. Failures only set errorText and leave the user on the form.
 */
@Composable
fun AuthScreen(
    onLogin: suspend (String, String) -> Result<Boolean>,
    onRegister: suspend (String, String, String) -> Result<Unit>,
    onVerifyLogin: suspend (String, String) -> Result<Unit>,
    onResendLoginCode: suspend (String) -> Result<Unit>,
    onVerifyRegistration: suspend (String, String) -> Result<Unit>,
    onResendRegistrationCode: suspend (String) -> Result<Unit>,
    initialIdentifier: String = "",
    noticeMessage: String? = null,
    showPostAuthPrompt: Boolean,
    onPostAuthConfirm: suspend () -> Unit,
    onPostAuthDismiss: suspend () -> Unit,
    onAuthenticated: () -> Unit = {}
) {
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    val scope = rememberCoroutineScope()
    // The safe cast gives null when the composition context is not an Activity. The effect below
    // then finds no window and changes nothing.
    val activity = context as? Activity
    // While the screen is shown, the window uses ADJUST_RESIZE, so the keyboard shrinks the layout
    // and the scrolling column can bring the focused field into view. Because the effect is keyed
    // on activity, a new activity restores the old one's mode and sets up its own.
    DisposableEffect(activity) {
        val window = activity?.window
        // The current mode is read before it is overwritten so onDispose can restore it. With no
        // window it stays null and nothing is restored.
        val previousSoftInputMode = window?.attributes?.softInputMode
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        onDispose {
            if (previousSoftInputMode != null) window?.setSoftInputMode(previousSoftInputMode)
        }
    }
    // Tab 0 is login and tab 1 is register. The tab picks the labels, shows or hides the email
    // field and terms line, and decides which callback submit runs.
    var selectedTab by remember { mutableIntStateOf(0) }
    // On the login tab this holds email or username, on the register tab the username.
    var identifier by remember(initialIdentifier) { mutableStateOf(initialIdentifier) }
    // Both tabs share one password value, so switching tabs keeps what was typed. Only a finished
    // forgot-password flow clears it.
    var password by remember { mutableStateOf("") }
    var email by remember { mutableStateOf("") }
    var passwordVisible by remember { mutableStateOf(false) }
    // errorText is cleared by any edit, by a tab switch and at the start of each submit. It is set
    // only by a failed Result.
    var errorText by remember { mutableStateOf<String?>(null) }
    // noticeText carries the forgot-password result message. The next submit clears it. It is
    // separate from the noticeMessage parameter, which the caller controls.
    var noticeText by remember { mutableStateOf<String?>(null) }
    // isLoading is true only while submit's coroutine is waiting on a callback. It disables the
    // main button and swaps its label for a spinner.
    var isLoading by remember { mutableStateOf(false) }
    // showPostAuthDialog is set only after a successful authentication step and only when the
    // caller asked for the prompt.
    var showPostAuthDialog by remember { mutableStateOf(false) }
    var showForgotPassword by remember { mutableStateOf(false) }
    var showTerms by remember { mutableStateOf(false) }
    // The login verification flags and values use plain remember, so a configuration change drops
    // a pending login verification. The registration values below use rememberSaveable and survive
    // one.
    var showLoginVerification by remember { mutableStateOf(false) }
    var loginVerificationEmail by remember { mutableStateOf("") }
    var loginVerificationUsername by remember { mutableStateOf("") }
    // The pending registration survives configuration changes.
    var showRegisterVerification by rememberSaveable { mutableStateOf(false) }
    // The registration password is kept because the registration verification dialog receives it
    // as an argument.
    var registerVerificationPassword by rememberSaveable { mutableStateOf("") }
    var registerVerificationUsername by rememberSaveable { mutableStateOf("") }
    var registerVerificationEmail by rememberSaveable { mutableStateOf("") }

    // Each dialog is composed only while its flag is true. Closing it means resetting that flag.
    if (showTerms) {
        TermsDialog({ showTerms = false })
    }

    // The arguments, in order, are email, username, a dismiss action, a success action, a Boolean,
    // a password and the verify and resend callbacks. This use passes true and the saved password,
    // and the login use below passes false and null.
    if (showRegisterVerification) {
        VerificationCodeDialog(
            registerVerificationEmail,
            registerVerificationUsername,
            { showRegisterVerification = false },
            {
                showRegisterVerification = false
                // The dialog is hidden first. Then the caller's choice decides between the extra
                // prompt and finishing at once, the same branch the login path uses.
                if (showPostAuthPrompt) showPostAuthDialog = true else onAuthenticated()
            },
            true,
            registerVerificationPassword,
            onVerifyRegistration,
            onResendRegistrationCode
        )
    }

    // Both the email and username slots get the trimmed login identifier. That identifier may be a
    // username rather than an email address.
    if (showLoginVerification) {
        VerificationCodeDialog(
            loginVerificationEmail,
            loginVerificationUsername,
            { showLoginVerification = false },
            {
                showLoginVerification = false
                if (showPostAuthPrompt) showPostAuthDialog = true else onAuthenticated()
            },
            false,
            null,
            onVerifyLogin,
            onResendLoginCode
        )
    }

    // The dialog is prefilled with whatever the identifier field holds. On completion it switches
    // to the login tab, clears the password and any error, and shows the returned message as a
    // notice.
    if (showForgotPassword) {
        ForgotPasswordDialog(identifier, { showForgotPassword = false }) { message ->
            showForgotPassword = false
            selectedTab = 0
            password = ""
            errorText = null
            noticeText = message
        }
    }

    // onDismissRequest does nothing, so a back press or outside tap cannot close the prompt. One
    // of the two buttons must be chosen. Each button hides the dialog, then in the screen's scope
    // awaits its suspend callback and only after that calls onAuthenticated.
    if (showPostAuthDialog) {
        AlertDialog(
            onDismissRequest = {},
            confirmButton = {
                TextButton(onClick = {
                    showPostAuthDialog = false
                    scope.launch {
                        // These run in sequence, so onAuthenticated sees whatever
                        // onPostAuthConfirm has finished.
                        onPostAuthConfirm()
                        onAuthenticated()
                    }
                }) { Text("Attiva") }
            },
            dismissButton = {
                TextButton(onClick = {
                    showPostAuthDialog = false
                    scope.launch {
                        // This mirrors the confirm path: the dismiss callback finishes before
                        // onAuthenticated runs.
                        onPostAuthDismiss()
                        onAuthenticated()
                    }
                }) { Text("Non ora") }
            },
            title = { Text("Sonora") },
            text = { Text("Vuoi attivare questa opzione sul dispositivo?") },
            containerColor = Color(0xFF161A18)
        )
    }

    // The full-screen vertical gradient runs through four stops, from a dark green tint at the top
    // to plain black at the bottom.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    listOf(Color(0xFF0F1B15), Color(0xFF0A120E), Color(0xFF050806), Color(0xFF000000))
                )
            )
    ) {
        // Center arrangement places the form mid-screen when it fits. verticalScroll lets it
        // scroll once ADJUST_RESIZE has shrunk the window under the keyboard.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 24.dp, vertical = 32.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                AppScreens.SonoraLogoImage(52f)
                Spacer(Modifier.height(14.dp))
                Row(horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        "SONORA",
                        color = MaterialTheme.colorScheme.primary,
                        style = MaterialTheme.typography.labelMedium.copy(
                            fontSize = 14.sp,
                            fontWeight = FontWeight.ExtraBold,
                            letterSpacing = 3.sp
                        )
                    )
                }
                Spacer(Modifier.height(6.dp))
                // The heading and subtitle switch text with selectedTab, and so do several labels
                // further down.
                Text(
                    if (selectedTab == 0) "Accedi a Sonora" else "Crea il tuo Account",
                    color = Color.White,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.headlineMedium.copy(fontSize = 24.sp)
                )
                Spacer(Modifier.height(4.dp))
                Text(
                    if (selectedTab == 0) "Inserisci le tue credenziali per ascoltare e sincronizzare la tua musica."
                    else "Crea il tuo account Sonora per accedere all'intero catalogo e sincronizzare i tuoi brani.",
                    modifier = Modifier.padding(horizontal = 8.dp),
                    color = AuraColors.subtext(),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
            Spacer(Modifier.height(20.dp))
            Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                // The caller's noticeMessage is shown as an amber banner only when it is non-null
                // and non-blank. Nothing on this screen clears it.
                if (!noticeMessage.isNullOrBlank()) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = 14.dp)
                            .clip(RoundedCornerShape(10.dp))
                            .background(Color(0xFF382D13))
                            .border(1.dp, Color(0xFFFFB300).copy(alpha = 0.6f), RoundedCornerShape(10.dp))
                            .padding(horizontal = 12.dp, vertical = 10.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            Icons.Rounded.Info,
                            contentDescription = null,
                            modifier = Modifier.size(20.dp),
                            tint = Color(0xFFFFB300)
                        )
                        Spacer(Modifier.width(10.dp))
                        Text(
                            noticeMessage,
                            color = Color(0xFFFFE082),
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Medium
                        )
                    }
                }
                // Plain (unscoped) AnimatedVisibility, not the ColumnScope variant.
                androidx.compose.animation.AnimatedVisibility(visible = errorText != null) {
                    // orEmpty is needed because the content stays composed during the exit
                    // animation after errorText turns null. The text is empty for that short time.
                    Text(
                        errorText.orEmpty(),
                        modifier = Modifier.fillMaxWidth().padding(bottom = 12.dp),
                        color = MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
                // This works like the error line, with the accent colour. It is shown for
                // noticeText, which the forgot-password flow sets.
                androidx.compose.animation.AnimatedVisibility(visible = noticeText != null) {
                    Text(
                        noticeText.orEmpty(),
                        modifier = Modifier.fillMaxWidth().padding(bottom = 12.dp),
                        color = AuraColors.accent,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
                // tabPositions[selectedTab] stays in range because selectedTab is only ever set to
                // an index of the two-item label list. Switching tabs clears the error but keeps
                // every typed field.
                TabRow(
                    selectedTabIndex = selectedTab,
                    modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)),
                    containerColor = Color(0xFF0F1511),
                    contentColor = AuraColors.accent,
                    indicator = { tabPositions ->
                        TabRowDefaults.SecondaryIndicator(
                            modifier = Modifier.tabIndicatorOffset(tabPositions[selectedTab]),
                            color = AuraColors.accent
                        )
                    },
                    tabs = {
                        listOf("Accedi", "Registrati").forEachIndexed { index, label ->
                            Tab(
                                selected = selectedTab == index,
                                onClick = {
                                    selectedTab = index
                                    errorText = null
                                },
                                text = { Text(label) }
                            )
                        }
                    }
                )
                Spacer(Modifier.height(16.dp))
                // One field serves both tabs: it accepts an email or username for login and a new
                // username for registration. Only the label and placeholder change.
                OutlinedTextField(
                    value = identifier,
                    onValueChange = {
                        identifier = it
                        errorText = null
                    },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text(if (selectedTab == 0) "Email o username" else "Username") },
                    placeholder = { Text(if (selectedTab == 0) "Inserisci email o username" else "Scegli un username") },
                    leadingIcon = { Icon(Icons.Rounded.Person, contentDescription = null) },
                    singleLine = true,
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedBorderColor = AuraColors.accent,
                        unfocusedBorderColor = Color(0xFF26332A),
                        focusedLabelColor = AuraColors.accent,
                        cursorColor = AuraColors.accent
                    )
                )
                Spacer(Modifier.height(10.dp))
                // The email field exists only on the register tab. Its value is kept while the
                // login tab is shown.
                if (selectedTab == 1) {
                    OutlinedTextField(
                        value = email,
                        onValueChange = {
                            email = it
                            errorText = null
                        },
                        modifier = Modifier.fillMaxWidth(),
                        label = { Text("Indirizzo Email") },
                        placeholder = { Text("nome@mail.example") },
                        leadingIcon = { Icon(Icons.Rounded.Email, contentDescription = null) },
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                        singleLine = true,
                        colors = OutlinedTextFieldDefaults.colors(
                            focusedBorderColor = AuraColors.accent,
                            unfocusedBorderColor = Color(0xFF26332A),
                            focusedLabelColor = AuraColors.accent,
                            cursorColor = AuraColors.accent
                        )
                    )
                    Spacer(Modifier.height(10.dp))
                }
                // submit is declared before the password field because that field's Done action
                // calls it. Clearing focus hides the keyboard. The tab is read when the coroutine
                // runs, and identifier and email are trimmed, but the password is passed exactly
                // as typed.
                val submit: () -> Unit = {
                    focusManager.clearFocus()
                    scope.launch {
                        isLoading = true
                        errorText = null
                        noticeText = null
                        if (selectedTab == 0) {
                            // The login Result carries a Boolean. true means a code step is
                            // required before the user counts as authenticated.
                            onLogin(identifier.trim(), password)
                                .onSuccess { needsVerification ->
                                    if (needsVerification) {
                                        loginVerificationEmail = identifier.trim()
                                        loginVerificationUsername = identifier.trim()
                                        showLoginVerification = true
                                    } else if (showPostAuthPrompt) {
                                        showPostAuthDialog = true
                                    } else {
                                        onAuthenticated()
                                    }
                                }
                                .onFailure { errorText = it.message ?: "Controlla la connessione internet e riprova." }
                        } else {
                            onRegister(identifier.trim(), email.trim(), password)
                                .onSuccess {
                                    // The trimmed values, and the untrimmed password, are copied
                                    // into saveable state. The verification dialog then keeps them
                                    // even if the fields or the tab change behind it.
                                    registerVerificationEmail = email.trim()
                                    registerVerificationUsername = identifier.trim()
                                    registerVerificationPassword = password
                                    showRegisterVerification = true
                                }
                                .onFailure { errorText = it.message ?: "Controlla la connessione internet e riprova." }
                        }
                        // The flag resets after the Result has been handled on either tab, which
                        // enables the button again.
                        isLoading = false
                    }
                }
                // The trailing icon swaps between masked and plain display. ImeAction.Done runs
                // the same submit as the button.
                OutlinedTextField(
                    value = password,
                    onValueChange = {
                        password = it
                        errorText = null
                    },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("Password") },
                    placeholder = { Text(if (selectedTab == 0) "La tua password" else "Scegli una password") },
                    leadingIcon = { Icon(Icons.Rounded.Lock, contentDescription = null) },
                    trailingIcon = {
                        IconButton(onClick = { passwordVisible = !passwordVisible }) {
                            Icon(
                                if (passwordVisible) Icons.Rounded.VisibilityOff else Icons.Rounded.Visibility,
                                contentDescription = null
                            )
                        }
                    },
                    visualTransformation = if (passwordVisible) VisualTransformation.None else PasswordVisualTransformation(),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Done),
                    keyboardActions = KeyboardActions(onDone = { submit() }),
                    singleLine = true,
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedBorderColor = AuraColors.accent,
                        unfocusedBorderColor = Color(0xFF26332A),
                        focusedLabelColor = AuraColors.accent,
                        cursorColor = AuraColors.accent
                    )
                )
                // The forgot-password link appears only on the login tab. Focus is cleared first
                // so the keyboard closes before the dialog opens.
                if (selectedTab == 0) {
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(top = 4.dp),
                        horizontalArrangement = Arrangement.End
                    ) {
                        TextButton(
                            onClick = {
                                focusManager.clearFocus()
                                showForgotPassword = true
                            },
                            contentPadding = PaddingValues(horizontal = 4.dp, vertical = 2.dp)
                        ) {
                            Text("Password dimenticata?", color = AuraColors.accent, fontSize = 12.sp)
                        }
                    }
                }
                // The terms line appears only on the register tab. Tapping its accent text opens
                // TermsDialog through showTerms.
                if (selectedTab == 1) {
                    Spacer(Modifier.height(10.dp))
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 4.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            "Registrandoti, accetti i ",
                            color = AuraColors.subtext(),
                            style = MaterialTheme.typography.bodySmall.copy(fontSize = 11.sp)
                        )
                        Text(
                            "Termini & Privacy Policy",
                            modifier = Modifier.clickable { showTerms = true },
                            color = AuraColors.accent,
                            style = MaterialTheme.typography.bodySmall.copy(fontSize = 11.sp, fontWeight = FontWeight.SemiBold)
                        )
                    }
                }
                // The gap above the button is 12dp on login and 16dp on register, so spacing stays
                // even after the terms line.
                Spacer(Modifier.height(if (selectedTab == 0) 12.dp else 16.dp))
                // The button is disabled while loading and shows a small black spinner instead of
                // the label. The keyboard Done action is not tied to this flag.
                Button(
                    onClick = submit,
                    modifier = Modifier.fillMaxWidth().height(50.dp),
                    enabled = !isLoading,
                    shape = RoundedCornerShape(14.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = AuraColors.accent)
                ) {
                    if (isLoading) {
                        CircularProgressIndicator(modifier = Modifier.size(22.dp), color = Color.Black, strokeWidth = 2.dp)
                    } else {
                        Text(if (selectedTab == 0) "Accedi" else "Crea Account", fontWeight = FontWeight.Bold)
                    }
                }
            }
            Spacer(Modifier.height(24.dp))
            Text(
                "Sonora Music Client \u2022 Account Richiesto",
                color = AuraColors.subtext().copy(alpha = 0.6f),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.labelSmall.copy(fontSize = 10.sp)
            )
        }
    }
}

/**
 * A modal equalizer panel that only displays state and emits callbacks. Every switch, chip, slider
 * and button reports through its lambda, and the caller must send back a new EqualizerUiState for
 * the view to change. When state.available is false, a message card replaces all controls. When it
 * is true, the controls are disabled unless state.enabled.
 */
@Composable
fun EqualizerSheet(
    state: EqualizerUiState,
    onToggleEnable: (Boolean) -> Unit,
    onSelectPreset: (String) -> Unit,
    onBandGainChange: (Int, Float) -> Unit,
    onBassBoostChange: (Float) -> Unit,
    onVirtualizerChange: (Float) -> Unit,
    onFlatClick: () -> Unit,
    onDismissRequest: () -> Unit
) {
    val accent = AuraColors.primary
    val sheetColor = MaterialTheme.colorScheme.surface
    Dialog(onDismissRequest = onDismissRequest) {
        Surface(shape = RoundedCornerShape(24.dp), color = sheetColor) {
            Column(
                modifier = Modifier.verticalScroll(rememberScrollState()).padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Column(modifier = Modifier.weight(1f)) {
                        Text("Equalizzatore", style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
                        // The subtitle is fixed text shown above the controls and does not change
                        // with the state.
                        Text("Controllo illimitato dell'audio in tempo reale", style = MaterialTheme.typography.bodySmall, color = AuraColors.subtext())
                    }
                    // The master switch stays visible in every case but can be toggled only when
                    // the device reports the equalizer as available.
                    Switch(
                        checked = state.enabled,
                        enabled = state.available,
                        onCheckedChange = onToggleEnable,
                        colors = SwitchDefaults.colors(checkedThumbColor = Color.White, checkedTrackColor = accent)
                    )
                    IconButton(onClick = onDismissRequest) {
                        Icon(Icons.Default.Close, contentDescription = null)
                    }
                }
                // The unavailable branch prefers the state's own message and falls back to a fixed
                // notice.
                if (!state.available) {
                    GlassCard {
                        Text(
                            state.message ?: "Equalizzatore Android non supportato su questo dispositivo.",
                            modifier = Modifier.fillMaxWidth().padding(16.dp),
                            color = Color(0xFFFACC15)
                        )
                    }
                } else {
                    // The curve is drawn as active only when the equalizer is enabled and no apply
                    // is pending. It greys out while a change is still being applied.
                    EqualizerCurve(bandGains = state.bandGains, enabled = state.enabled && !state.pendingApply, color = accent, modifier = Modifier.fillMaxWidth().height(150.dp).padding(vertical = 12.dp))
                    Text("Preset avanzati", style = MaterialTheme.typography.titleSmall, fontWeight = FontWeight.Bold)
                    LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // A chip counts as selected only when its name matches selectedPresetName
                        // and the profile is not custom. A custom profile leaves every chip
                        // unhighlighted even if the name still matches.
                        items(state.presets) { preset ->
                            FilterChip(
                                selected = state.selectedPresetName == preset.name && !state.customProfile,
                                enabled = state.enabled,
                                onClick = { onSelectPreset(preset.name) },
                                label = { Text(preset.name, maxLines = 1) },
                                colors = FilterChipDefaults.filterChipColors(selectedContainerColor = accent.copy(alpha = 0.24f), selectedLabelColor = accent, containerColor = Color.White.copy(alpha = 0.045f), labelColor = Color.White.copy(alpha = 0.86f)),
                                border = FilterChipDefaults.filterChipBorder(enabled = true, selected = state.selectedPresetName == preset.name && !state.customProfile, borderColor = Color.White.copy(alpha = 0.16f), selectedBorderColor = accent)
                            )
                        }
                    }
                    // The reset-to-flat button appears only for a custom profile and calls
                    // onFlatClick. The resulting gains come from the caller's next state.
                    if (state.customProfile) {
                        OutlinedButton(onClick = onFlatClick, enabled = state.enabled, modifier = Modifier.fillMaxWidth()) {
                            Icon(Icons.Default.Replay, contentDescription = null)
                            Spacer(Modifier.width(8.dp))
                            Text("Ripristina piatto")
                        }
                    }
                    // The spinner row is shown for as long as pendingApply stays true.
                    if (state.pendingApply) {
                        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                            CircularProgressIndicator(modifier = Modifier.size(14.dp), strokeWidth = 2.dp, color = accent)
                            Text("Aggiornamento calibrato...", style = MaterialTheme.typography.bodySmall, color = AuraColors.subtext())
                        }
                    }
                    // The label names the engine and whether system effects are in use alongside
                    // the fallback, or the fallback alone.
                    Text("${state.engineName} - ${if (state.systemAssisted) "sistema + fallback" else "fallback"}", style = MaterialTheme.typography.bodySmall, color = AuraColors.subtext())
                    state.message?.let { Text(it, style = MaterialTheme.typography.bodySmall, color = AuraColors.subtext()) }
                    Text("Bande (${state.bandsCount})", style = MaterialTheme.typography.titleSmall, fontWeight = FontWeight.Bold)
                    // BoxWithConstraints exposes the width the dialog actually gives to the band
                    // area, and the layout choice below uses it.
                    BoxWithConstraints(modifier = Modifier.fillMaxWidth().background(Color.White.copy(alpha = 0.04f), RoundedCornerShape(12.dp)).padding(horizontal = 4.dp)) {
                        // Narrow screens lay the bands out vertically.
                        val stacked = maxWidth < 392.dp
                        // Below 392dp the bands stack as 48dp-high rows inside a fixed 376dp
                        // column that can scroll sideways. For example, at 360dp the content
                        // scrolls horizontally. At 392dp or more, each band gets an equal weighted
                        // share of one row.
                        if (stacked) {
                            Column(modifier = Modifier.horizontalScroll(rememberScrollState()).width(376.dp).padding(8.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                                state.bands.forEach { band ->
                                    EqualizerBandSlider(band = band, enabled = state.enabled, accentColor = accent, modifier = Modifier.fillMaxWidth().height(48.dp), onBandGainChange = onBandGainChange)
                                }
                            }
                        } else {
                            Row(modifier = Modifier.fillMaxWidth().padding(8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                                state.bands.forEach { band ->
                                    EqualizerBandSlider(band = band, enabled = state.enabled, accentColor = accent, modifier = Modifier.weight(1f).fillMaxHeight(), onBandGainChange = onBandGainChange)
                                }
                            }
                        }
                    }
                    // The bass and virtualizer sliders appear only when the state reports support.
                    // Both follow the master enabled flag.
                    if (state.supportsBassBoost) {
                        EqualizerEffectSlider("Bass Boost", state.bassBoostLevel, state.enabled, accent, onBassBoostChange)
                    }
                    if (state.supportsVirtualizer) {
                        EqualizerEffectSlider("Virtualizer", state.virtualizerLevel, state.enabled, accent, onVirtualizerChange)
                    }
                }
            }
        }
    }
}

/**
 * Draws band gains as a polyline over a zero midline, with a dot at each band. An 8dp margin sits
 * above and below a chart of height minus 16dp. Each gain unit moves a point chartHeight/30 from
 * the middle, so gains of plus or minus 15 reach the margins. In the sheet, 150dp minus 24dp of
 * padding leaves 126dp, so chartHeight is 110dp. A gain of 15 gives y = 8 + 55 − 55 = 8dp, and 0
 * gives 63dp. Larger gains go past the margins.
 */
@Composable
fun EqualizerCurve(bandGains: List<Float>, enabled: Boolean, color: Color, modifier: Modifier) {
    Box(
        modifier = modifier.drawBehind {
            val lineColor = if (enabled) color else Color.White.copy(alpha = 0.30f)
            val chartHeight = size.height - 16.dp.toPx()
            // n gains are spread from edge to edge, n−1 steps apart. With one gain, index 0 puts
            // the point at x 0. With none, only the midline is drawn.
            val stepX = if (bandGains.size > 1) size.width / (bandGains.size - 1) else size.width
            val path = Path()
            bandGains.forEachIndexed { index, gain ->
                val y = 8.dp.toPx() + (chartHeight / 2f - gain * (chartHeight / 30f))
                if (index == 0) path.moveTo(0f, y) else path.lineTo(index * stepX, y)
            }
            // The midline is drawn first, then the curve, then the dots, so later layers paint
            // over earlier ones.
            drawLine(Color.White.copy(alpha = 0.16f), Offset(0f, 8.dp.toPx() + chartHeight / 2f), Offset(size.width, 8.dp.toPx() + chartHeight / 2f), strokeWidth = 1.dp.toPx())
            drawPath(path, lineColor, style = Stroke(width = 3.dp.toPx(), cap = StrokeCap.Round))
            // The dots use the same x step and y formula as the path, so each dot lands on a
            // vertex of the curve.
            bandGains.forEachIndexed { index, gain ->
                drawCircle(if (enabled) Color.White else Color.White.copy(alpha = 0.45f), radius = 3.dp.toPx(), center = Offset(index * stepX, 8.dp.toPx() + (chartHeight / 2f - gain * (chartHeight / 30f))))
            }
        }
    )
}

/**
 * A heart toggle. The icon, description and tint come from liked, which the caller owns, so the
 * button shows a change only after the caller flips liked. On a click it gives a long-press
 * haptic, calls onLikeToggle, then pops the scale from 1 to 1.2 in 90ms and back to 1 in 120ms. A
 * new tap interrupts an unfinished pop, since Animatable.animateTo cancels any running animation
 * and starts from the current value.
 */
@Composable
fun LikeButton(
    liked: Boolean,
    onLikeToggle: () -> Unit,
    modifier: Modifier = Modifier,
    iconSize: Dp,
    likedColor: Color,
    unlikedColor: Color
) {
    val haptic = LocalHapticFeedback.current
    val scope = rememberCoroutineScope()
    val scale = remember { Animatable(1f) }
    // A remembered interaction source with a null indication means the click shows no ripple. Only
    // the scale pop gives visual feedback.
    val feedbackSource = remember { MutableInteractionSource() }
    Box(
        modifier = modifier
            .scale(scale.value)
            .clickable(
                interactionSource = feedbackSource,
                indication = null,
                onClick = {
                    haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                    onLikeToggle()
                    // Short pop animation on toggle.
                    scope.launch {
                        scale.animateTo(1.2f, tween(90))
                        scale.animateTo(1f, tween(120))
                    }
                }
            ),
        contentAlignment = Alignment.Center
    ) {
        val icon = if (liked) Icons.Default.Favorite else Icons.Default.FavoriteBorder
        val iconDescription = if (liked) "Rimuovi dai preferiti" else "Aggiungi ai preferiti"
        val tint = if (liked) likedColor else unlikedColor
        Icon(icon, contentDescription = iconDescription, modifier = Modifier.size(iconSize), tint = tint)
    }
}

/**
 * A dark overlay with three bouncing bars, drawn over album art. When visible is false it returns
 * before creating the infinite transition, so no animation runs. Making it visible again starts
 * the bars from their initial values.
 */
@Composable
fun AlbumArtOverlay(visible: Boolean, modifier: Modifier, barColor: Color = Color.White) {
    if (!visible) return
    val transition = rememberInfiniteTransition(label = "mini_eq_art_overlay")
    // The bars move between 3–13, 5–20 and 4–11 dp over 800, 1100 and 900ms, with start delays of
    // 0, 250 and 450ms, and reverse at each end. The different timings keep the three bars out of
    // step.
    val anim1 = transition.animateFloat(
        initialValue = 3f,
        targetValue = 13f,
        animationSpec = infiniteRepeatable(animation = tween(800, easing = LinearEasing), repeatMode = RepeatMode.Reverse),
        label = "art_h1"
    )
    val anim2 = transition.animateFloat(
        initialValue = 5f,
        targetValue = 20f,
        animationSpec = infiniteRepeatable(animation = tween(1100, delayMillis = 250, easing = LinearEasing), repeatMode = RepeatMode.Reverse),
        label = "art_h2"
    )
    val anim3 = transition.animateFloat(
        initialValue = 4f,
        targetValue = 11f,
        animationSpec = infiniteRepeatable(animation = tween(900, delayMillis = 450, easing = LinearEasing), repeatMode = RepeatMode.Reverse),
        label = "art_h3"
    )
    // The overlay colour is a constant 45% black, remembered so it is not rebuilt on each draw.
    val overlayColor = remember { Color.Black.copy(alpha = 0.45f) }
    Spacer(
        modifier = modifier.fillMaxSize().drawBehind {
            drawRect(color = overlayColor)
            // Three centred equalizer bars whose heights follow the animations.
            val barWidth = 3.dp.toPx()
            val gap = 2.dp.toPx()
            // The animated values are read inside drawBehind, so each frame only triggers a
            // redraw, without recomposing.
            val heights = listOf(anim1.value, anim2.value, anim3.value)
            // With three bars, the total width is 3×3dp + 2×2dp = 13dp. x starts at (width −
            // 13dp)/2 so the group sits centred.
            val totalWidth = barWidth * heights.size + gap * (heights.size - 1)
            var x = (size.width - totalWidth) / 2f
            heights.forEach { barHeight ->
                val h = barHeight.dp.toPx()
                // Each bar is centred vertically with (height − h)/2. A corner radius of half the
                // bar width gives it fully rounded ends.
                drawRoundRect(
                    color = barColor,
                    topLeft = Offset(x, (size.height - h) / 2f),
                    size = Size(barWidth, h),
                    cornerRadius = CornerRadius(barWidth / 2f)
                )
                x += barWidth + gap
            }
        }
    )
}

/**
 * A full-width playlist row. It always shows a music-note icon on a grey gradient rather than a
 * cover image, with the title on one ellipsized line. clip comes before clickable so the ripple
 * follows the rounded corners.
 */
@Composable
fun PlaylistCard(
    playlist: Playlist,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Surface(
        modifier = modifier.fillMaxWidth().clip(RoundedCornerShape(14.dp)).clickable(onClick = onClick),
        color = AuraColors.surface
    ) {
        Row(modifier = Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            Box(
                modifier = Modifier.size(48.dp).clip(RoundedCornerShape(10.dp)).background(Brush.linearGradient(listOf(Color(0xFF434343), Color(0xFF121212)))),
                contentAlignment = Alignment.Center
            ) {
                Icon(Icons.Default.MusicNote, contentDescription = playlist.title, tint = Color.White.copy(alpha = 0.74f))
            }
            Spacer(Modifier.width(12.dp))
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
                Text(playlist.title, maxLines = 1, overflow = TextOverflow.Ellipsis, fontWeight = FontWeight.Bold)
                Text("Playlist", color = AuraColors.subtext(), maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
        }
    }
}

/**
 * A fixed 130dp-wide card with a square cover. A non-blank displayCoverUrl is loaded and cropped
 * to fill the square. Otherwise an orange-to-pink gradient with a note icon takes its place. The
 * title gets at most two lines.
 */
@Composable
fun TrackCard(track: Track, onClick: () -> Unit, modifier: Modifier = Modifier) {
    Surface(
        modifier = modifier.width(130.dp).clip(RoundedCornerShape(12.dp)).clickable(onClick = onClick),
        color = AuraColors.surface
    ) {
        Column {
            Box(modifier = Modifier.size(130.dp)) {
                if (!track.displayCoverUrl.isNullOrBlank()) {
                    AsyncImage(model = track.displayCoverUrl, contentDescription = track.title, contentScale = ContentScale.Crop, modifier = Modifier.matchParentSize())
                } else {
                    Box(modifier = Modifier.matchParentSize().background(Brush.linearGradient(listOf(Color(0xFFF97316), Color(0xFFBE185D)))))
                    Icon(Icons.Default.MusicNote, contentDescription = track.title, modifier = Modifier.align(Alignment.Center).size(34.dp), tint = Color.White)
                }
            }
            Column(modifier = Modifier.fillMaxWidth().padding(10.dp)) { Text(track.title, fontWeight = FontWeight.Bold, maxLines = 2, overflow = TextOverflow.Ellipsis) }
        }
    }
}

/**
 * Shows a public profile. It asks the caller to load the profile for username and then renders
 * what the caller passes back. While loading with no profile it shows a spinner. With no profile
 * and not loading it shows a not-found message. Once a profile is present it is shown even if
 * isLoading is still true.
 */
@Composable
fun UserProfileScreen(
    username: String,
    profile: PublicUserProfile?,
    isLoading: Boolean,
    onLoadProfile: (String) -> Unit,
    onBack: () -> Unit,
    onPlaylistSelect: (Playlist) -> Unit,
    onPlaySong: (Track, List<Track>) -> Unit,
    onStartPartyWithUser: (PublicUserProfile) -> Unit,
    modifier: Modifier = Modifier
) {
    // Keyed on username, so the load runs once on entry and again whenever the username changes.
    // Recomposition alone does not repeat it.
    LaunchedEffect(username) {
        onLoadProfile(username)
    }
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(Color(0xFF121414))
            .statusBarsPadding()
            .navigationBarsPadding()
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = onBack) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Indietro")
                }
                // The title uses the profile's effective display name and falls back to fixed text
                // until a profile arrives.
                val displayTitle = profile?.effectiveDisplayName ?: "Profilo Utente"
                Text(
                    displayTitle,
                    modifier = Modifier.weight(1f),
                    style = MaterialTheme.typography.titleMedium.copy(color = AuraColors.onSurface, fontWeight = FontWeight.Bold)
                )
            }
            if (isLoading && profile == null) {
                Box(modifier = Modifier.fillMaxSize().imePadding(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(color = AuraColors.accent)
                }
            } else if (profile == null) {
                Box(modifier = Modifier.fillMaxSize().imePadding(), contentAlignment = Alignment.Center) {
                    Text(
                        "Profilo non trovato o utente non disponibile.",
                        color = AuraColors.subtext(),
                        style = MaterialTheme.typography.bodyLarge
                    )
                }
            } else {
                // The bottom content padding comes from LocalDimensions, which keeps the last
                // items from ending flush at the screen edge.
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(bottom = LocalDimensions.current.bottomContentPadding)
                ) {
                    // The header item shows the handle and a party button. The button hands the
                    // whole profile to onStartPartyWithUser.
                    item {
                        Column(modifier = Modifier.fillMaxWidth().padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                            Text("@${profile.username}")
                            Spacer(Modifier.height(12.dp))
                            Button(onClick = { onStartPartyWithUser(profile) }) {
                                Text("Avvia party")
                            }
                        }
                    }
                    // Each playlist becomes its own list item, so a long playlist list scrolls
                    // lazily.
                    items(profile.playlists) { playlist ->
                        PlaylistCard(playlist, { onPlaylistSelect(playlist) }, Modifier.padding(horizontal = 16.dp, vertical = 6.dp))
                    }
                    // All recent tracks sit in one horizontal row inside a single list item.
                    // Tapping a track passes both that track and the full recentTracks list.
                    item {
                        LazyRow(
                            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
                            horizontalArrangement = Arrangement.spacedBy(12.dp)
                        ) {
                            items(profile.recentTracks) { track ->
                                TrackCard(track, { onPlaySong(track, profile.recentTracks) })
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Runs a suspend block in a new CoroutineScope built from context and exposes its result as a
 * ListenableFuture. getFuture calls the lambda at once, and the Job the lambda returns serves only
 * as the adapter's debug tag. The future completes with the block's value, or fails with whatever
 * it throws.
 */
fun <T> launchFuture(context: CoroutineContext, block: suspend CoroutineScope.() -> T): ListenableFuture<T> {
    // DEFAULT start hands the coroutine to the context's dispatcher instead of running the block
    // inline on the caller's thread.
    val start = CoroutineStart.DEFAULT
    return CallbackToFutureAdapter.getFuture { completer ->
        CoroutineScope(context).launch(start = start) {
            try {
                // The block runs and its return value completes the future in one step, so the
                // future resolves exactly when the block finishes.
                completer.set(block())
            } catch (t: Throwable) {
                // Throwable also covers CancellationException, so a cancelled coroutine fails the
                // future instead of leaving it pending forever.
                completer.setException(t)
            }
        }
    }
}

/** Sets a remembered Boolean state, as the screens' Java dialog actions do. */
fun setFlagValue(state: androidx.compose.runtime.MutableState<Boolean>, value: Boolean) {
    // Writing through MutableState.value notifies every composition that read this state, which
    // then recomposes.
    state.value = value
}

// LikeButton and AlbumArtOverlay as their restart lambdas in app.ui.artist (RenderSettingsAction,
// ThemedLambda) call them from Java: raw size and colour bits, the caller's composer.
@JvmName("LikeButton")
fun likeButtonWith(liked: Boolean, onLikeToggle: () -> Unit, modifier: Modifier, iconSize: Float, likedColor: Long, unlikedColor: Long, composer: androidx.compose.runtime.Composer, changed: Int) =
    runWith(composer) { LikeButton(liked, onLikeToggle, modifier, iconSize.dp, v0.Raw.color(likedColor), v0.Raw.color(unlikedColor)) }

/**
 * visible and modifier pass through unchanged. Only the bar colour, given as Long bits, goes
 * through v0.Raw.color before the composable is called.
 */
@JvmName("AlbumArtOverlay")
fun albumArtOverlayWith(visible: Boolean, modifier: Modifier, barColor: Long, composer: androidx.compose.runtime.Composer, changed: Int) =
    runWith(composer) { AlbumArtOverlay(visible, modifier, v0.Raw.color(barColor)) }
