/*
 * Supplies ImageEditViewModel objects: one shared factory, held in a nested class that the JVM
 * initialises on first use, and a new view model from every get() or newInstance() call.
 */
package io.ixvovel.mycrafty.ui.resources.edit;

import dagger.internal.Factory;

public final class ImageEditViewModel_Factory implements Factory<ImageEditViewModel> {
  @Override
  public ImageEditViewModel get() {
    return newInstance();
  }

  public static ImageEditViewModel_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static ImageEditViewModel newInstance() {
    return new ImageEditViewModel();
  }

  private static final class InstanceHolder {
    private static final ImageEditViewModel_Factory INSTANCE = new ImageEditViewModel_Factory();

    static ImageEditViewModel_Factory getInstance() {
      return INSTANCE;
    }
  }
}
