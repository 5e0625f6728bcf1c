/*
 * Writes the passed exception to the Timber error log and returns.
 */
package app.files;

@SuppressWarnings("unused")
public final class ErrorHandler<T> {
	public static void handleError(TaskCallback<?> onSignUpListener, Exception e) {
		timber.log.Timber.e(e);
	}
}
