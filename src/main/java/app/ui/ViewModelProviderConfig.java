/*
 * Immutable pair of a ViewModelRegistry store and a Factory that builds a ViewModelBase subclass
 * for a requested class; neither may be null.
 */
package app.ui;

import android.support.annotation.NonNull;

public final class ViewModelProviderConfig
{
  public final Factory factory;
  public final ViewModelRegistry store;

  public ViewModelProviderConfig(@NonNull ViewModelRegistry paramViewModelRegistry, @NonNull Factory paramFactory)
  {
    this.factory = paramFactory;
    this.store = paramViewModelRegistry;
  }

  public static abstract interface Factory
  {
    @NonNull
    public abstract <T extends ViewModelBase> T create(@NonNull Class<T> paramClass);
  }
}
