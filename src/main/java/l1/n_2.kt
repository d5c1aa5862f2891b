package l1

/** FrameworkSQLiteOpenHelper.DBRefHolder(null), an empty database reference; the Int is R8's merged-class id. */
fun n_2(@Suppress("UNUSED_PARAMETER") classId: Int): Any =
    Class.forName("androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper\$DBRefHolder")
        .getDeclaredConstructor(Class.forName("androidx.sqlite.db.framework.FrameworkSQLiteDatabase"))
        .apply { isAccessible = true }
        .newInstance(null)
