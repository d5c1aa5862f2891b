/*
 * Serves decrypted audio bytes to a Media3 player from a local encrypted file, in one of two
 * layouts chosen by the first four bytes of the file. open checks that the file belongs to the
 * signed-in account, positions at the requested plaintext offset and returns how many bytes will
 * follow. read then hands out plaintext until that count is spent, and close drops the key and the
 * file. The chunked AES-GCM layout decrypts one chunk at a time through decryptChunk and keeps the
 * current chunk and its cursor in fields. The older AES-CTR layout streams through a single cipher
 * whose keystream is advanced to the seek point.
 */
package com.example.spotifyclone.playback

import android.net.Uri
import androidx.media3.common.C
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.TransferListener
import app.auth.AuthRepository
import app.storage.NamespaceKeys
import java.io.EOFException
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.IvParameterSpec

class EncryptedAudioDataSource : DataSource {
    private var uri: Uri? = null
    private var file: RandomAccessFile? = null
    private var cipher: Cipher? = null
    /**
     * The initial 16-byte counter block, read from the start of a legacy file.
     */
    private val counterIv = ByteArray(16)
    
    // AEAD AES-GCM Streaming Fields
    private var aeadFormat: Boolean = false
    /**
     * Plaintext bytes per full AEAD chunk, taken from the header; every chunk index and file
     * offset is computed from it.
     */
    private var plainChunkSize: Int = 0
    /**
     * The base nonce from the header; each chunk's nonce is derived from it and the chunk index.
     */
    private val nonce = ByteArray(12)
    private val associatedData = ByteArray(16)
    private var currentKey: SecretKey? = null
    
    /**
     * -1 means no chunk has been decrypted yet; read increments the index before loading the next
     * chunk.
     */
    private var currentChunkIndex: Long = -1L
    private var currentPlainChunk: ByteArray? = null
    /**
     * currentChunkOffset is the read cursor inside currentPlainChunk, and currentRemaining is the
     * number of bytes left after it; read loads the next chunk once currentRemaining reaches zero.
     */
    private var currentChunkOffset: Int = 0
    private var currentRemaining: Int = 0
    private var totalPlainLength: Long = 0
    
    /**
     * Plaintext bytes still owed to the player from the position given to open; at zero, read
     * reports end of input.
     */
    private var bytesRemaining: Long = 0

    override fun open(dataSpec: DataSpec): Long {
        uri = dataSpec.uri
        val path = dataSpec.uri.path ?: ""
        
        val encryptedFile = File(path)
        // A file shorter than 16 bytes cannot hold even the legacy counter block.
        if (!encryptedFile.exists() || encryptedFile.length() < 16) {
            throw EOFException("File cifrato non trovato o corrotto: ${encryptedFile.name}")
        }

        var requestedPosition = dataSpec.position
        var requestedLength = dataSpec.length

        val raf = RandomAccessFile(encryptedFile, "r")
        file = raf

        // Leggi i primi 4 byte per capire il formato
        val prefixBuffer = ByteArray(4)
        raf.seek(0)
        raf.readFully(prefixBuffer)

        val uid = AuthRepository.currentUserId
        val namespace = NamespaceKeys.userNamespace(null, uid)
        val expectedTag = MessageDigest.getInstance("SHA-256")
            .digest(namespace.toByteArray(Charsets.UTF_8))
            .copyOf(16)

        // The header read below is laid out as a 4-byte prefix, 2-byte version, 4-byte chunk size,
        // 12-byte nonce, 16-byte account tag, 16-byte associated data, 8-byte plaintext size and 2
        // spare bytes. That is 64 bytes in all, which is where chunk data starts.
        if (prefixBuffer.contentEquals(NamespaceKeys.namespacePrefix)) {
            aeadFormat = true
            val version = raf.readShort()
            plainChunkSize = raf.readInt()
            raf.readFully(nonce)
            val fileTag = ByteArray(16)
            raf.readFully(fileTag)
            raf.readFully(associatedData)
            val originalSize = raf.readLong()
            raf.readShort() // Campo di 2 byte non usato

            // The tag is the first 16 bytes of the SHA-256 of the account namespace, so a file
            // written for another account is refused here before any key is derived.
            if (!expectedTag.contentEquals(fileTag)) {
                raf.close()
                throw SecurityException("Accesso negato: il file audio cifrato appartiene a un altro account.")
            }

            // Deriva la chiave dell'account
            currentKey = NamespaceKeys.deriveUserKey(null, uid)

            var plainLength = originalSize
            // With no stored size, the length is rebuilt from the file size, with each chunk
            // taking its plaintext plus 20 bytes. Example with 65536-byte chunks: a file of 64 + 2
            // * 65556 + 1020 bytes gives 2 full chunks plus 1020 - 20 = 1000 bytes, so 132072
            // bytes in all.
            if (plainLength <= 0) {
                val encLength = raf.length()
                val headerSize = 64L
                val overheadPerChunk = 16L + 4L // 16 byte tag + 4 byte chunkLen
                val fullStride = plainChunkSize.toLong() + overheadPerChunk
                val dataLength = encLength - headerSize
                plainLength = if (dataLength > 0 && plainChunkSize > 0) {
                    val numFullChunks = dataLength / fullStride
                    val remainderLen = dataLength % fullStride
                    val remainderPlain = if (remainderLen > overheadPerChunk) remainderLen - overheadPerChunk else 0L
                    numFullChunks * plainChunkSize.toLong() + remainderPlain
                } else 0L
            }
            totalPlainLength = plainLength

            // Gestione seek su chunk
            if (requestedPosition < 0) requestedPosition = 0
            if (requestedPosition > plainLength) {
                bytesRemaining = 0
                raf.close()
                file = null
                throw EOFException("Posizione seek oltre la lunghezza del file audio")
            } else if (requestedPosition == plainLength) {
                // A seek exactly to the end leaves an empty chunk and nothing to read, so the
                // first read returns end of input.
                currentChunkIndex = plainLength / plainChunkSize
                currentPlainChunk = ByteArray(0)
                currentChunkOffset = 0
                currentRemaining = 0
                bytesRemaining = 0
            } else {
                // Example with 65536-byte chunks: position 100000 is chunk 1 at offset 34464,
                // leaving 31072 bytes of that chunk to read.
                val chunkIndex = requestedPosition / plainChunkSize
                currentChunkIndex = chunkIndex
                val offsetInChunk = (requestedPosition % plainChunkSize).toInt()
                
                decryptChunk(chunkIndex, raf)
                
                currentChunkOffset = offsetInChunk
                currentRemaining = currentPlainChunk?.size ?: 0
                currentRemaining -= offsetInChunk

                // The requested length is clamped to what the file holds past the position; an
                // unset length means everything up to the end.
                if (requestedLength != C.LENGTH_UNSET.toLong()) {
                    val remainingInFile = totalPlainLength - requestedPosition
                    requestedLength = if (requestedLength > remainingInFile) remainingInFile else requestedLength
                } else {
                    requestedLength = totalPlainLength - requestedPosition
                }
                bytesRemaining = requestedLength
            }

        } else {
            // Formato Legacy AES-CTR
            aeadFormat = false
            
            val folderName = encryptedFile.parentFile?.name ?: ""
            // Legacy files carry no account tag, so ownership is judged by the parent folder. A
            // per-user folder that is not the current account's namespace is refused.
            if (folderName.startsWith("user_") && folderName != namespace) {
                raf.close()
                throw SecurityException("Accesso negato: file legacy in cartella di altro account.")
            }

            raf.seek(0)
            raf.readFully(counterIv)

            val encryptedDataSize = encryptedFile.length() - 16
            if (requestedPosition < 0) requestedPosition = 0
            
            if (requestedPosition > encryptedDataSize) {
                bytesRemaining = 0
                throw EOFException("Posizione seek oltre la lunghezza del file")
            }

            // CTR decrypts block i with the initial counter plus i, so the 16-byte counter is
            // advanced by the number of whole blocks skipped, adding byte by byte from the end
            // with carry. Example: position 40 skips 2 blocks, and a last counter byte of 0xFF
            // plus 2 becomes 0x01 and carries 1 into the byte before it.
            val blocksToSkip = requestedPosition / 16
            val initialIvBytes = counterIv.clone()
            var carry = blocksToSkip
            for (i in 15 downTo 0) {
                val sum = (initialIvBytes[i].toLong() and 0xFF) + (carry and 0xFF)
                initialIvBytes[i] = sum.toByte()
                carry = carry.ushr(8) + sum.ushr(8)
            }

            val currentCipher = Cipher.getInstance("AES/CTR/NoPadding")
            // Without a signed-in user, the master key is used instead of an account key.
            val streamKey = if (uid != null) {
                NamespaceKeys.deriveUserKey(null, uid)
            } else {
                NamespaceKeys.getMasterKey(null)
            }
            currentCipher.init(Cipher.DECRYPT_MODE, streamKey, IvParameterSpec(initialIvBytes))

            val skipInBlock = (requestedPosition % 16).toInt()
            // The leftover bytes inside the block are consumed by decrypting that many zeros and
            // discarding the output. This lines the keystream up with the byte at the seek
            // position; position 40 consumes 8 bytes.
            if (skipInBlock > 0) {
                currentCipher.update(ByteArray(skipInBlock))
            }
            cipher = currentCipher

            // Ciphertext starts after the 16-byte counter block and maps one to one onto
            // plaintext, so the file offset is the position plus 16.
            raf.seek(16 + requestedPosition)

            if (requestedLength != C.LENGTH_UNSET.toLong()) {
                val remainingInFile = encryptedDataSize - requestedPosition
                bytesRemaining = if (requestedLength > remainingInFile) remainingInFile else requestedLength
            } else {
                bytesRemaining = encryptedDataSize - requestedPosition
            }
        }

        return bytesRemaining
    }

    /**
     * Loads and authenticates chunk chunkIndex into currentPlainChunk. Each chunk sits at 64 +
     * index * (chunk size + 20) and is stored as a 4-byte length followed by that many ciphertext
     * bytes, including the 16-byte GCM tag. An offset past the end of the file yields an empty
     * chunk, which read treats as end of data.
     */
    private fun decryptChunk(chunkIndex: Long, raf: RandomAccessFile) {
        val key = currentKey ?: throw SecurityException("Chiave account non disponibile per la decifratura")
        
        val overhead = 16 + 4 // 16 byte GCM tag + 4 byte chunkLen
        val stridePlain = plainChunkSize.toLong()
        val fullStride = stridePlain + overhead.toLong()
        val offset = 64L + chunkIndex * fullStride
        
        if (offset >= raf.length()) {
            currentPlainChunk = ByteArray(0)
            return
        }

        raf.seek(offset)
        val chunkLen = raf.readInt()
        // A length of zero or below, or more than 128 bytes over the chunk size, is treated as
        // corruption before any buffer is allocated.
        if (chunkLen <= 0 || chunkLen > plainChunkSize + 128) {
            throw IOException("Dimensione chunk AEAD corrotta o anomala: $chunkLen")
        }
        val encryptedData = ByteArray(chunkLen)
        raf.readFully(encryptedData)

        val chunkNonce = NamespaceKeys.mixCounter(chunkIndex, nonce)
        // The authenticated data is the 8-byte big-endian chunk index followed by the header's
        // associated data, so a chunk moved to another index fails authentication.
        val chunkAAD = ByteBuffer.allocate(8 + associatedData.size)
            .putLong(chunkIndex)
            .put(associatedData)
            .array()

        val gcmCipher = Cipher.getInstance("AES/GCM/NoPadding")
        val paramSpec = GCMParameterSpec(128, chunkNonce)
        gcmCipher.init(Cipher.DECRYPT_MODE, key, paramSpec)
        if (chunkAAD.isNotEmpty()) {
            gcmCipher.updateAAD(chunkAAD)
        }
        
        // doFinal throws if the tag does not verify, so corrupted or mismatched data never reaches
        // the player.
        currentPlainChunk = gcmCipher.doFinal(encryptedData, 0, chunkLen)
    }

    override fun read(buffer: ByteArray, offset: Int, readLength: Int): Int {
        if (readLength == 0) return 0
        if (bytesRemaining == 0L) return C.RESULT_END_OF_INPUT

        val f = file ?: return C.RESULT_END_OF_INPUT

        if (aeadFormat) {
            // Each request is clamped to bytesRemaining and may span several chunks, each
            // decrypted in turn.
            var actualRead = readLength
            if (bytesRemaining != C.LENGTH_UNSET.toLong()) {
                if (actualRead > bytesRemaining) actualRead = bytesRemaining.toInt()
            }
            var read = 0
            while (read < actualRead) {
                if (currentRemaining <= 0) {
                    currentChunkIndex++
                    decryptChunk(currentChunkIndex, f)
                    currentChunkOffset = 0
                    currentRemaining = currentPlainChunk?.size ?: 0
                    // An empty chunk means the file has no more data.
                    if (currentRemaining <= 0) break
                }
                val chunk = currentPlainChunk ?: break
                val toCopy = minOf(actualRead - read, currentRemaining)
                System.arraycopy(chunk, currentChunkOffset, buffer, offset + read, toCopy)
                currentChunkOffset += toCopy
                currentRemaining -= toCopy
                read += toCopy
            }
            // If a non-empty request yields no bytes at all, it is reported as end of input and
            // the source stays exhausted.
            if (read == 0) {
                bytesRemaining = 0
                return C.RESULT_END_OF_INPUT
            }
            if (bytesRemaining != C.LENGTH_UNSET.toLong()) {
                bytesRemaining -= read
            }
            return read
        } else {
            val c = cipher ?: return C.RESULT_END_OF_INPUT
            var actualRead = readLength
            if (bytesRemaining != C.LENGTH_UNSET.toLong()) {
                if (actualRead > bytesRemaining.toInt()) actualRead = bytesRemaining.toInt()
            }
            // Ciphertext goes into a scratch buffer and is decrypted straight into the caller's
            // buffer. The cipher keeps its counter across calls, so each read continues the
            // keystream where the last one stopped.
            val tempBuffer = ByteArray(actualRead)
            val read = f.read(tempBuffer, 0, actualRead)
            if (read == -1) {
                bytesRemaining = 0
                return C.RESULT_END_OF_INPUT
            }
            c.update(tempBuffer, 0, read, buffer, offset)
            if (bytesRemaining != C.LENGTH_UNSET.toLong()) {
                bytesRemaining -= read
            }
            return read
        }
    }

    override fun getUri(): Uri? = uri

    override fun close() {
        uri = null
        cipher = null
        currentPlainChunk = null
        currentKey = null
        // The finally clears the handle even if closing throws, so a later close does nothing.
        try {
            file?.close()
        } finally {
            file = null
        }
    }

    /**
     * Transfer listeners are accepted but never notified.
     */
    override fun addTransferListener(transferListener: TransferListener) {}
}

/** The fixed header prefix of encrypted offline files, under the name this reader uses. */
private val NamespaceKeys.namespacePrefix: ByteArray get() = headerMagic
