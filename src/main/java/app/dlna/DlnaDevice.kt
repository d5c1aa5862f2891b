package app.dlna

/** 设备信息快照 */
data class DlnaDevice(
    val id: String,
    val name: String,
    val address: String,
    val isTv: Boolean,
)
