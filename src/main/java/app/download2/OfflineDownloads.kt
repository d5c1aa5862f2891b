/*
 * Keeps offline tracks per user under filesDir/downloads/<namespace>, naming each file by the
 * SHA-256 hex of the track id plus an extension for encrypted audio, plain audio or JSON metadata.
 * Writers fill a ".part" sibling and rename it when done, so finished names only appear once
 * complete. writeEncryptedAudio stores audio as length-prefixed AES-GCM chunks after a fixed
 * header. listDownloadedTracks reads the metadata files and keeps only tracks with a playable
 * audio file. evictStaleDownloads drops audio by age and then by total size, deleting the matching
 * metadata too.
 */
package app.download2

import android.content.Context
import app.auth.AuthRepository
import app.diagnostics.AppLogger
import app.storage.NamespaceKeys
import app.storage.secure.JsonCodec
import com.example.spotifyclone.model.Track
import java.io.File
import java.io.InputStream
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec

object OfflineDownloads {

    /**
     * matchEntire allows no '/' or '.', so a legacy ".mp3" name built from the id stays inside the
     * download folder.
     */
    internal val TRACK_ID_PATTERN = Regex("[A-Za-z0-9_-]+")
    /**
     * 2 GiB is 2,147,483,648 bytes, past Int range, hence the Long literals.
     */
    private const val MAX_CACHE_SIZE_BYTES = 2L * 1024L * 1024L * 1024L
    /**
     * 90 days is 7,776,000,000 ms, which would also overflow Int.
     */
    private const val MAX_CACHE_AGE_MS = 90L * 24L * 60L * 60L * 1000L

    /**
     * A null namespace falls back to the signed-in user's id before NamespaceKeys maps it.
     */
    fun resolveNamespace(context: Context, namespace: String?): String {
        val uid = namespace ?: AuthRepository.currentUserId()
        return NamespaceKeys.userNamespace(context, uid)
    }

    fun audioFile(context: Context, trackId: String, namespace: String? = null): File =
        File(downloadDir(context, namespace), "${hashTrackId(trackId)}.audio")

    /**
     * mkdirs runs on every call, so each path helper creates the folder as a side effect.
     */
    fun downloadDir(context: Context, namespace: String? = null): File {
        val ns = resolveNamespace(context, namespace)
        return File(File(context.applicationContext.filesDir, "downloads"), ns).apply { mkdirs() }
    }

    /**
     * Only the partial files go; delete() results are ignored, so missing files are not an error.
     */
    fun deleteDownload(context: Context, trackId: String, namespace: String? = null) {
        partialEncryptedFile(context, trackId, namespace).delete()
        File(downloadDir(context, namespace), "${hashTrackId(trackId)}.audio.part").delete()
        File(downloadDir(context, namespace), "${hashTrackId(trackId)}.audio.part.source").delete()
    }

    // What an interrupted download of the track left behind (the .part files) is removed.
    fun legacyFile(context: Context, trackId: String, namespace: String? = null) = deleteDownload(context, trackId, namespace)

    fun encryptedFile(context: Context, trackId: String, namespace: String? = null): File =
        File(downloadDir(context, namespace), "${hashTrackId(trackId)}.enc.sonora")

    fun metadataFile(context: Context, trackId: String, namespace: String? = null): File =
        File(downloadDir(context, namespace), "${hashTrackId(trackId)}.track.json")

    /**
     * Takes an already hashed base name, as eviction gets from listed file names.
     */
    fun metadataFileForName(context: Context, fileNameWithoutExt: String, namespace: String? = null): File =
        File(downloadDir(context, namespace), "$fileNameWithoutExt.track.json")

    fun partialEncryptedFile(context: Context, trackId: String, namespace: String? = null): File =
        File(downloadDir(context, namespace), "${hashTrackId(trackId)}.enc.sonora.part")

    /**
     * Writes a ".part" file and then renames it, so readers never see half-written JSON. The cover
     * URL is left out of the stored copy.
     */
    fun saveTrackMetadata(context: Context, track: Track, namespace: String? = null) {
        val finalFile = metadataFile(context, track.id, namespace)
        val part = File(finalFile.parentFile, "${finalFile.name}.part")
        val offlineTrack = track.copy(
            coverUrl = "",
        )
        part.writeText(JsonCodec.gson.toJson(offlineTrack))
        // The old file is removed first because File.renameTo may fail onto an existing target; on
        // failure error() throws IllegalStateException.
        if (finalFile.exists() && !finalFile.delete()) {
            part.delete()
            error("Impossibile sostituire i metadati del download")
        }
        if (!part.renameTo(finalFile)) {
            part.delete()
            error("Impossibile finalizzare i metadati del download")
        }
    }

    fun writeEncryptedAudio(
        context: Context,
        trackId: String,
        input: InputStream,
        totalBytes: Long,
        namespace: String? = null,
        progressCallback: (Float) -> Unit,
    ) {
        val target = encryptedFile(context, trackId, namespace)
        val part = partialEncryptedFile(context, trackId, namespace)
        val ns = resolveNamespace(context, namespace)
        val userKey = NamespaceKeys.deriveUserKey(context, namespace)
        target.parentFile?.mkdirs()
        part.parentFile?.mkdirs()

        val baseIv = ByteArray(12)
        SecureRandom().nextBytes(baseIv)
        // Both hashes are cut to 16 bytes; the track hash is also bound into every chunk's AAD.
        val nsHash = MessageDigest.getInstance("SHA-256").digest(ns.toByteArray()).copyOf(16)
        val trackHash = MessageDigest.getInstance("SHA-256").digest(trackId.toByteArray()).copyOf(16)
        val chunkSize = 64 * 1024

        var totalWritten = 0L
        part.outputStream().buffered(chunkSize).use { fos ->
            java.io.DataOutputStream(fos).use { dos ->
                dos.write(NamespaceKeys.namespacePrefix)
                dos.writeShort(1)
                dos.writeInt(chunkSize)
                dos.write(baseIv)
                dos.write(nsHash)
                dos.write(trackHash)
                // A negative size is stored as 0 and patched after writing.
                dos.writeLong(if (totalBytes >= 0) totalBytes else 0L)
                // With the 54-byte offset used below, the header totals 64 bytes.
                dos.writeShort(0)

                // Zero counts as unknown too, so progress is only reported with a positive size.
                val hasKnownSize = totalBytes > 0L
                var chunkIndex = 0L
                val buffer = ByteArray(chunkSize)
                while (true) {
                    var offset = 0
                    // read() may return fewer bytes than asked, so the loop fills the whole chunk;
                    // only the last chunk can be short.
                    while (offset < chunkSize) {
                        val read = input.read(buffer, offset, chunkSize - offset)
                        if (read == -1) break
                        offset += read
                    }
                    // Empty input leaves a header with no chunks.
                    if (offset == 0) break

                    // Each chunk gets its own IV derived from the chunk counter and the base IV
                    val chunkIv = NamespaceKeys.mixCounter(chunkIndex, baseIv)
                    // 8-byte index plus 16-byte track hash gives 24 bytes of AAD, so a chunk moved
                    // to another position or file fails its tag check.
                    val aadData = ByteBuffer.allocate(8 + 16)
                        .putLong(chunkIndex)
                        .put(trackHash)
                        .array()
                    // A fresh cipher per chunk, since GCM encryption must not reuse a key and IV
                    // pair.
                    val cipher = Cipher.getInstance("AES/GCM/NoPadding")
                    cipher.init(Cipher.ENCRYPT_MODE, userKey, GCMParameterSpec(128, chunkIv))
                    if (aadData.isNotEmpty()) cipher.updateAAD(aadData)
                    // Ciphertext carries a 16-byte tag, so a full 65,536-byte chunk becomes 65,552
                    // bytes.
                    val ciphertext = cipher.doFinal(buffer, 0, offset)

                    dos.writeInt(ciphertext.size)
                    dos.write(ciphertext)
                    // Counts plaintext bytes, which is what the header length field stores.
                    totalWritten += offset
                    chunkIndex++

                    if (hasKnownSize) {
                        // For 200,000 announced bytes the first chunk reports 65,536/200,000 ≈
                        // 0.33; coerceIn caps streams longer than announced at 1.
                        progressCallback((totalWritten.toFloat() / totalBytes.toFloat()).coerceIn(0f, 1f))
                    }
                }
                dos.flush()
            }
        }

        // Patch the plaintext length field in the header when the size was unknown or differed
        if (!totalBytes.let { it > 0L } || totalWritten != totalBytes) {
            java.io.RandomAccessFile(part, "rw").use { raf ->
                raf.seek((4L + 2L + 4L + 12L + 16L + 16L))
                raf.writeLong(totalWritten)
            }
        }

        if (target.exists()) target.delete()
        // On failure the part file stays and an IllegalStateException is thrown.
        if (!part.renameTo(target)) error("Impossibile finalizzare il file cifrato")
    }

    /**
     * Unparseable JSON is skipped; tracks with a blank id or no audio over the size threshold are
     * dropped.
     */
    fun listDownloadedTracks(context: Context, namespace: String? = null): ArrayList<Track> =
        downloadDir(context, namespace)
            .listFiles(DownloadFileFilter(DownloadFileFilter.MODE_METADATA))
            ?.mapNotNull { file -> runCatching { JsonCodec.gson.fromJson(file.readText(), Track::class.java) }.getOrNull() }
            ?.filter { it.id.isNotBlank() && findPlayableFile(context, it.id, namespace) != null }
            .orEmpty()
            .let(::ArrayList)

    /**
     * Tries encrypted, then ".audio", then a plain "<id>.mp3"; each counts only above 51,200
     * bytes, so smaller files act as absent.
     */
    fun findPlayableFile(context: Context, trackId: String, namespace: String? = null): File? {
        val encrypted = encryptedFile(context, trackId, namespace)
        if (encrypted.isFile && encrypted.length() > 51_200) return encrypted
        val legacy = audioFile(context, trackId, namespace)
        if (legacy.isFile && legacy.length() > 51_200) return legacy
        val oldMp3 = TRACK_ID_PATTERN.matchEntire(trackId)?.value?.let { File(downloadDir(context, namespace), "$it.mp3") }
        if (oldMp3 != null && oldMp3.isFile && oldMp3.length() > 51_200) return oldMp3
        return null
    }

    fun evictStaleDownloads(context: Context, namespace: String? = null) {
        val dir = downloadDir(context, namespace)
        val now = System.currentTimeMillis()
        var freedBytes = 0L

        // Lists only audio files, so metadata and ".part" files are not counted toward the size
        // limit.
        val allFiles = dir.listFiles(DownloadFileFilter(DownloadFileFilter.MODE_ALL))?.toMutableList() ?: mutableListOf()

        val staleFiles = allFiles.filter { (now - it.lastModified()) > MAX_CACHE_AGE_MS }
        for (file in staleFiles) {
            // Text before the first dot is the hash, from which the metadata name is rebuilt.
            val baseName = file.name.substringBefore(".", file.name)
            freedBytes += file.length()
            file.delete()
            metadataFileForName(context, baseName, namespace).delete()
        }
        // Uses the same now, so exactly the files deleted above leave the list.
        allFiles.removeAll { (now - it.lastModified()) > MAX_CACHE_AGE_MS }

        val totalSize = allFiles.sumOf { it.length() }
        if (totalSize > MAX_CACHE_SIZE_BYTES) {
            // Oldest first; e.g. 2.5 GiB total deletes the oldest files until at most 2 GiB
            // remains.
            allFiles.sortBy { it.lastModified() }
            var currentSize = totalSize
            for (file in allFiles) {
                if (currentSize <= MAX_CACHE_SIZE_BYTES) break
                val size = file.length()
                val baseName = file.name.substringBefore(".", file.name)
                // Size is only subtracted when the delete succeeds, so a stuck file makes the loop
                // try the next one.
                if (file.delete()) {
                    metadataFileForName(context, baseName, namespace).delete()
                    currentSize -= size
                    freedBytes += size
                }
            }
        }

        if (freedBytes > 0) {
            // Integer division reports whole megabytes, so under 1 MB freed logs 0.
            AppLogger.log("storage", "Evizione offline completata: liberati ${freedBytes / (1024 * 1024)} MB", null)
        }
    }

    /**
     * Tries the given path, then its sibling with the other extension; any non-empty file counts
     * here, unlike the 51,200-byte test above.
     */
    fun resolvePlayableFile(path: String?): File? {
        if (path.isNullOrBlank()) return null
        val primary = File(path)
        if (primary.isFile && primary.length() > 0L) return primary
        if (path.endsWith(".audio", ignoreCase = true)) {
            val enc = File(path.dropLast(".audio".length) + ".enc.sonora")
            if (enc.isFile && enc.length() > 0L) return enc
        } else if (path.endsWith(".enc.sonora", ignoreCase = true)) {
            val legacy = File(path.dropLast(".enc.sonora".length) + ".audio")
            if (legacy.isFile && legacy.length() > 0L) return legacy
        }
        return null
    }

    /**
     * Gives 64 lowercase hex characters, the same for the same id, so path helpers agree across
     * calls.
     */
    fun hashTrackId(trackId: String): String =
        MessageDigest.getInstance("SHA-256")
            .digest(trackId.toByteArray())
            .joinToString("") { "%02x".format(it) }
}
