/*
 * An unchecked exception that pairs a StorageInfo with the throwable behind it. getCause returns
 * the stored field, which is the same throwable passed to the superclass.
 */
package app.database;

public final class StorageException extends RuntimeException {

	public final StorageInfo storageInfo;
	public final Throwable cause;

	public StorageException(StorageInfo wrapped, Throwable originalThrowable) {
		super(originalThrowable);
		this.storageInfo = wrapped;
		this.cause = originalThrowable;
	}


	@Override
	public final Throwable getCause() {
		return this.cause;
	}
}
