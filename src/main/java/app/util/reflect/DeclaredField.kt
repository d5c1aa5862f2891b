package app.util.reflect

/** A class's own field [name], made accessible: the private library members the name-mapping files read by reflection. */
internal fun declaredField(owner: Class<*>, name: String): java.lang.reflect.Field =
    owner.getDeclaredField(name).apply { isAccessible = true }
