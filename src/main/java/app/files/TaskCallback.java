/*
 * Callback with separate paths for a success value and a failure exception.
 */
package app.files;

public interface TaskCallback<T> {
	void onSuccess(T value);
	void onFailure(Exception e);
}
