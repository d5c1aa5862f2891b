package b4

/** Obfuscated name of RoomOpenDelegate.ValidationResult (isValid, expectedFoundMsg). */
typealias L_2 = androidx.room.RoomOpenDelegate.ValidationResult
