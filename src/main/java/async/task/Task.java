/*
 * Runs a Callable on a shared thread pool and reports its result or exception to listeners on the
 * thread of the Looper captured at creation. Work starts in the constructor. The notification
 * copies the listener list only when the posted runnable runs, so a listener added after that
 * point is never called.
 */
package async.task;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Task<T> {

	/**
	 * One cached pool serves all tasks, reusing idle threads and starting new ones as needed.
	 */
	private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

	final private List<OnSuccessListener<T>> successListeners = new ArrayList<>();
	final private List<OnFailureListener> failureListeners = new ArrayList<>();

	private Handler handler;

	//================================================================================
	// Initialization
	//================================================================================
	private Task(Callable<T> callable) {
		// Captured on the creating thread, so a task created on the main thread reports back
		// there. A thread with no Looper falls back to the main Looper.
		Looper looper = Looper.myLooper();
		if (looper == null) {
			looper = Looper.getMainLooper();
		}
		handler = new Handler(looper);

		EXECUTOR.submit(new Runnable() {
			@Override
			public void run() {
				try {
					T result = callable.call();
					notifySuccess(result);
				} catch (Exception ex) {
					notifyFailure(ex);
				}
			}
		});
	}

	private void notifyFailure(final Throwable exception) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				List<OnFailureListener> listeners;
				synchronized (failureListeners) {
					// Copied under the lock so listeners can be added during the loop without a
					// ConcurrentModificationException.
					listeners = new ArrayList<>(failureListeners);
				}
				for (OnFailureListener listener : listeners) {
					// A null listener can be added and is skipped here. The success path does the
					// same.
					if (listener != null) {
						listener.onFailure(exception);
					}
				}
			}
		});
	}

	private void notifySuccess(final T result) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				List<OnSuccessListener<T>> listeners;
				synchronized (successListeners) {
					listeners = new ArrayList<>(successListeners);
				}
				for (OnSuccessListener<T> listener : listeners) {
					if (listener != null) {
						listener.onSuccess(result);
					}
				}
			}
		});
	}

	public static <T> Task<T> create(Callable<T> callable) {
		return new Task<T>(callable);
	}

	public Task<T> addOnFailureListener(OnFailureListener listener) {
		synchronized (failureListeners) {
			failureListeners.add(listener);
		}
		return this;
	}

	public Task<T> addOnSuccessListener(OnSuccessListener<T> listener) {
		synchronized (successListeners) {
			successListeners.add(listener);
		}
		return this;
	}

	public interface OnSuccessListener<T> {

		void onSuccess(T result);
	}

	public interface OnFailureListener {

		void onFailure(Throwable exception);
	}
}
