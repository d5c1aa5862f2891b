/*
 * Wraps an SQLiteStatement so it fits both FrameworkProgram and d_2, and keeps its own reference
 * for running update or delete statements.
 */
package app.database;

import android.database.sqlite.SQLiteStatement;

import m4.d_2;

public final class SqliteStatementWrapper extends FrameworkProgram implements d_2 {
	public final SQLiteStatement statement;

	public SqliteStatementWrapper(SQLiteStatement statement) {
		super(statement);
		this.statement = statement;
	}


	/**
	 * Returns the affected row count as SQLiteStatement.executeUpdateDelete reports it.
	 */
	public final int executeUpdateDelete() {
		SQLiteStatement sqLiteStatement = this.statement;
		return sqLiteStatement.executeUpdateDelete();
	}
}
