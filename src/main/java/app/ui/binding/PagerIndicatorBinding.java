/*
 * Abstract data-binding base that exposes a pager, its worm-style dot indicator and an action
 * button as public final fields. A subclass finds these views in its inflated layout and passes
 * them to the protected constructor along with the binding component, root and local field count.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

public abstract class PagerIndicatorBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final WormDotsIndicator dotsIndicator;

  @NonNull
  public final ViewPager2 viewPager;

  protected PagerIndicatorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton actionButton, WormDotsIndicator dotsIndicator, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.dotsIndicator = dotsIndicator;
    this.viewPager = viewPager;
  }
}
