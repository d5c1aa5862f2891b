/*
 * Hands a received push frame straight to the sync manager's applyPushFrame.
 */
package app.sync

import com.example.spotifyclone.network.DeltaPushFrame

suspend fun CloudSyncManager.framePush(frame: DeltaPushFrame) { applyPushFrame(frame) }
