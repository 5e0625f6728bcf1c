/*
 * Abstract data-binding base for an authentication screen that holds the app bar, content frame,
 * progress bar and toolbar views, plus an optional AuthenticationViewModel variable. Subclasses
 * supply setViewModel. getViewModel only returns mViewModel, which stays null until something
 * assigns it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import io.ixvovel.mycrafty.ui.authentication.AuthenticationViewModel;

public abstract class AuthActivityBinding extends ViewDataBinding {
  // region Variables

  @Nullable
  protected AuthenticationViewModel mViewModel;


  // region Declarations

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  /**
   * _localFieldCount goes unchanged to ViewDataBinding along with the binding component and root.
   * The four view arguments are stored as they come.
   */
  protected AuthActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBar,
      FrameLayout contentFrame, ProgressBar progressBar, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.contentFrame = contentFrame;
        this.progressBar = progressBar;
        this.toolbar = toolbar;

  }

  /**
   * Left abstract, so each concrete binding decides how the model is stored and rebound. An
   * implementation that never assigns mViewModel leaves getViewModel returning null.
   */
  public abstract void setViewModel(@Nullable AuthenticationViewModel viewModel);

  @Nullable
  public AuthenticationViewModel getViewModel() {
    return mViewModel;
  }
}
