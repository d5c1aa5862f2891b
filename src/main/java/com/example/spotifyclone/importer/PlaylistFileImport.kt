package com.example.spotifyclone.importer

/**
 * Importer di playlist da file testuali.
 *
 * Formati accettati:
 *  - **Righe semplici**: una traccia per riga, "Artista - Titolo".
 *  - **CSV/TSV con intestazione** (`;`, tab o virgole): le colonne vengono
 *    riconosciute dal nome, in inglese o italiano ("Title"/"Titolo",
 *    "Artist"/"Artista", "Album", "ISRC", "Duration"/"Durata").
 *  - **CSV/TSV senza intestazione**: titolo, artista e album per posizione.
 */

/** Numero massimo predefinito di tracce lette da un file. */
const val MAX_IMPORT_TRACKS = 5000

private val TITLE_HEADERS = setOf("title", "track", "tracktitle", "trackname", "song", "songtitle", "name", "titolo", "brano")
private val ARTIST_HEADERS = setOf("artist", "artists", "artistname", "performer", "interprete", "artista")
private val ALBUM_HEADERS = setOf("album", "albumtitle", "albumname", "release", "disco")
private val ISRC_HEADERS = setOf("isrc")
private val TIDAL_ID_HEADERS = setOf("tidalid", "tidaltrackid")
private val DURATION_HEADERS = setOf(
    "duration", "durationms", "trackdurationms", "durationsec",
    "durationseconds", "length", "tracklength", "time", "durata", "tempo"
)

// Conta le occorrenze del delimitatore fuori dalle virgolette.
private fun countOutsideQuotes(line: String, delimiter: Char): Int {
    var count = 0
    var inQuotes = false
    for (ch in line) {
        if (ch == '"') {
            inQuotes = !inQuotes
        } else if (ch == delimiter && !inQuotes) {
            count++
        }
    }
    return count
}

// Il delimitatore più frequente nella prima riga, se ce n'è almeno uno.
private fun detectDelimiter(firstLine: String): Char? =
    listOf(';', '\t', ',')
        .map { it to countOutsideQuotes(firstLine, it) }
        .maxByOrNull { it.second }
        ?.takeIf { it.second > 0 }
        ?.first

/**
 * "Duration (ms)" becomes "durationms", which is why the header sets hold only lowercase letters
 * and digits.
 */
private fun normalizeHeader(cell: String): String =
    cell.lowercase().filter { it.isLetterOrDigit() }

// Divide la riga sul delimitatore, rispettando le virgolette ("" = virgoletta letterale).
private fun parseDelimitedLine(line: String, delimiter: Char): List<String> {
    val fields = ArrayList<String>()
    val current = StringBuilder()
    var inQuotes = false
    var i = 0
    while (i < line.length) {
        val ch = line[i]
        // Inside quotes a doubled quote becomes one literal quote, and the extra i++ skips its
        // twin. Outside quotes, "" toggles twice and adds nothing.
        if (ch == '"' && inQuotes && i + 1 < line.length && line[i + 1] == '"') {
            current.append('"')
            i++
        } else if (ch == '"') {
            inQuotes = !inQuotes
        } else if (ch == delimiter && !inQuotes) {
            fields.add(current.toString())
            current.setLength(0)
        } else {
            current.append(ch)
        }
        i++
    }
    fields.add(current.toString())
    return fields
}

// Accetta "m:ss", "h:mm:ss" o un numero; i numeri oltre 10000 sono trattati come millisecondi.
private fun parseDurationSeconds(value: String): Int {
    val trimmed = value.trim()
    if (trimmed.isBlank()) return 0
    if (':' in trimmed) {
        // Non-numeric parts are dropped, so "3:x" leaves one part and gives 0.
        val parts = trimmed.split(':').mapNotNull { it.toIntOrNull() }
        return when (parts.size) {
            // "3:45" gives 225.
            2 -> parts[0] * 60 + parts[1]
            // "1:02:03" gives 3723.
            3 -> parts[0] * 3600 + parts[1] * 60 + parts[2]
            else -> 0
        }
    }
    val number = trimmed.toDoubleOrNull() ?: return 0
    val seconds = number.toInt()
    // Values above 10000 are read as milliseconds: "215000" gives 215, while "215" and "10000"
    // stay seconds.
    return if (seconds > 10000) seconds / 1000 else seconds
}

/**
 * Separators are tried in list order, not by position: "A | B - C" splits on " - ". With no
 * separator the whole line becomes the title with an empty artist. A blank title gives null.
 */
internal fun parsePlainTrack(line: String): PlaylistFileTrack? {
    // Artist - Title è lo standard de facto delle playlist testuali.
    val separator = listOf(" - ", " \u2013 ", " \u2014 ", " | ", "\t")
        .firstOrNull { line.contains(it) }
        ?: return PlaylistFileTrack(line.trim(), "")
    val parts = line.split(separator, limit = 2)
    val artist = parts.getOrNull(0).orEmpty().trim()
    val title = parts.getOrNull(1).orEmpty().trim()
    return PlaylistFileTrack(title, artist).takeIf { it.title.isNotBlank() }
}

fun parsePlaylistText(text: String, maxTracks: Int = MAX_IMPORT_TRACKS): List<PlaylistFileTrack> {
    if (text.isBlank()) return emptyList()

    // The BOM is stripped so it does not end up in the first title or artist.
    val rawSequence = text.removePrefix("\uFEFF").lineSequence()
        .map(String::trim)
        .filter(String::isNotBlank)

    val firstLine = rawSequence.firstOrNull() ?: return emptyList()
    // The delimiter is chosen from the first line only. On a tie maxByOrNull keeps the first, so
    // ';' beats tab, which beats ','.
    val delimiter = detectDelimiter(firstLine)
        ?: return rawSequence.take(maxTracks).map(::parsePlainTrack).filterNotNull().toList()

    val headers = parseDelimitedLine(firstLine, delimiter).map { normalizeHeader(it) }

    // If several columns match, the first one wins.
    val titleIdx = headers.indexOfFirst { it in TITLE_HEADERS }
    val artistIdx = headers.indexOfFirst { it in ARTIST_HEADERS }
    val albumIdx = headers.indexOfFirst { it in ALBUM_HEADERS }
    val isrcIdx = headers.indexOfFirst { it in ISRC_HEADERS }
    val tidalIdx = headers.indexOfFirst { it in TIDAL_ID_HEADERS }
    val durationIdx = headers.indexOfFirst { it in DURATION_HEADERS }

    // Sono state riconosciute intestazioni?
    val hasHeader = titleIdx >= 0 || artistIdx >= 0 || albumIdx >= 0 ||
            isrcIdx >= 0 || tidalIdx >= 0 || durationIdx >= 0

    // With no recognised header the first line is kept as data. take counts lines before nulls are
    // dropped, so fewer than maxTracks tracks may come back.
    return (if (hasHeader) rawSequence.drop(1) else rawSequence)
        .take(maxTracks)
        .map { line ->
            val fields = parseDelimitedLine(line, delimiter)
            if (!hasHeader) {
                // A line without the delimiter falls back to the plain "Artist - Title" form.
                if (fields.size >= 2) {
                    // Senza intestazione: titolo, artista, album per posizione.
                    PlaylistFileTrack(
                        fields[0].trim(),
                        fields[1].trim(),
                        fields.getOrNull(2).orEmpty().trim()
                    ).takeIf { it.title.isNotBlank() }
                } else {
                    parsePlainTrack(line)
                }
            } else {
                // An index of -1 gives null here, so an unrecognised column yields an empty
                // string, and a duration of 0.
                val title = fields.getOrNull(titleIdx).orEmpty().trim()
                val artist = fields.getOrNull(artistIdx).orEmpty().trim()
                val album = fields.getOrNull(albumIdx).orEmpty().trim()
                val isrc = fields.getOrNull(isrcIdx).orEmpty().trim()
                val tidalId = fields.getOrNull(tidalIdx).orEmpty().trim()
                val durationSec = parseDurationSeconds(fields.getOrNull(durationIdx).orEmpty().trim())
                if (title.isBlank()) null
                else PlaylistFileTrack(title, artist, album, isrc, tidalId, durationSec)
            }
        }
        .filterNotNull()
        .toList()
}
