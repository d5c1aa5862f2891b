package app.data.queries

import l4.*

// Binds each argument as text (1-based) and runs the prepared statement once.
class BindAndExecuteCallable(
    private val args: List<String>,
    private val sql: String,
    private val kind: Int,
) : Function1<l4.a_2, Unit> {
    override fun invoke(connection: l4.a_2) {
        val statement = connection.m0(sql)
        try {
            args.forEachIndexed { index, arg ->
                statement.K(index + 1, arg)
            }
            statement.a0()
        } finally {
            // Closed even when binding or running throws, so a failed call never leaves the
            // statement open.
            statement.close()
        }
    }
}
