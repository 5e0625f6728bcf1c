/*
 * Lets a component reach the AppCompatActivity that hosts it.
 */
package mvp;

import androidx.appcompat.app.AppCompatActivity;

public interface ActivityHost<M extends MvpPresenter, V> {

    AppCompatActivity getAppCompatActivity();

}
