package app.dlna

/** 设备信息快照 */
data class DlnaDevice(
    val id: String,
    val name: String,
    val address: String,
    val isTv: Boolean,
) {
    /** The name the device picker shows. */
    val deviceName: String
        get() = name

    /** The picker's second line: the device's address. */
    val description: String
        get() = address
}
