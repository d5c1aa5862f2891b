package app.ui.artist

import java.util.Locale

// ── Debouncer ────────────────────────────────────────────────────────────────
// Scarta lo stesso valore (normalizzato) ripetuto entro 1500 ms dall'ultima accettazione.
class Debouncer {

    val clock: () -> Long = System::currentTimeMillis
    /**
     * Long.MIN_VALUE means nothing has been accepted yet. The explicit check matters because now -
     * Long.MIN_VALUE overflows to a negative value, which would pass the 1500 ms test.
     */
    var lastAcceptedAt: Long = Long.MIN_VALUE
    var lastInput: String? = null

    /** @return true se il valore va elaborato, false se è vuoto o un duplicato entro 1500 ms. */
    @Synchronized
    fun acceptInput(input: String): Boolean {
        if (input.isBlank()) return false
        // " abc " and "ABC" count as the same value. Locale.ROOT keeps the uppercasing independent
        // of the device locale.
        val normalized = input.trim().uppercase(Locale.ROOT)
        val now = clock()
        if (normalized == lastInput &&
            lastAcceptedAt != Long.MIN_VALUE &&
            now - lastAcceptedAt < 1500L
        ) return false
        // A rejected duplicate never refreshes the timestamp, so the window always counts from the
        // last accepted input.
        lastInput = normalized
        lastAcceptedAt = now
        return true
    }
}
