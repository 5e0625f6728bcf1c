/*
 * Turns Retrofit results into ZendeskCallback calls. A successful response body goes through the
 * extractor to onSuccess, while transport failures and unsuccessful responses are converted by
 * ErrorConverter and sent to onError. A null callback makes both paths do nothing.
 */
package zendesk.callback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A retrofit callback that handles the error conversion.
 *
 * @param <E> Incoming Retrofit type
 * @param <F> Type passed on to the callback
 */
public class RetrofitCallbackAdapter<E, F> implements Callback<E> {

    /**
     * Returns the body unchanged; the one-argument constructor uses it when the incoming and
     * outgoing types are the same.
     */
    protected static final Extractor defaultExtractor = new IdentityExtractor();

    private final ZendeskCallback<F> callback;

    private final Extractor<E, F> extractor;

    public RetrofitCallbackAdapter(ZendeskCallback<F> callback) {
        this(callback, defaultExtractor);
    }

    public RetrofitCallbackAdapter(ZendeskCallback<F> callback, Extractor<E, F> extractor) {
        this.callback = callback;
        this.extractor = extractor;
    }

    @Override
    public void onFailure(Call<E> call, Throwable throwable) {
        if (callback != null) {
            callback.onError(ErrorConverter.fromThrowable(throwable));
        }
    }

    @Override
    public void onResponse(Call<E> call, Response<E> response) {
        if (callback != null) {
            // isSuccessful covers status codes 200 to 299, and any other status goes to onError; a
            // successful body may be null, for example with no content, and is passed to the
            // extractor as is.
            if (response.isSuccessful()) {
                callback.onSuccess(extractor.extract(response.body()));
            } else {
                callback.onError(ErrorConverter.fromResponse(response));
            }
        }
    }

    public interface Extractor<E, F> {
        F extract(E e);
    }

    static final class IdentityExtractor<E> implements Extractor<E, E> {
        @Override
        public E extract(E e) {
            return e;
        }
    }
}
