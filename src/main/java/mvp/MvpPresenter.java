package mvp;

/**
 * Marker for the model side of a screen: the type a host's ActivityHost and a view's MvpView are
 * parameterised with. It declares nothing itself.
 */
public interface MvpPresenter {
}
