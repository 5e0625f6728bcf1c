/*
 * Callback contract: subclasses receive a result in onSuccess or an ErrorResponse in onError.
 */
package zendesk.callback;

public abstract class ZendeskCallback<T> {

    public abstract void onError(ErrorResponse error);

    public abstract void onSuccess(T result);
}
