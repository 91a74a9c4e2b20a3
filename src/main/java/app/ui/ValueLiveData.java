/*
 * Exposes LiveData's protected setValue and postValue publicly, with behaviour unchanged.
 */
package app.ui;

import android.arch.lifecycle.LiveData;

public class ValueLiveData<T> extends LiveData<T>
{
  @Override
  public void postValue(T paramT)
  {
    super.postValue(paramT);
  }

  @Override
  public void setValue(T paramT)
  {
    super.setValue(paramT);
  }
}
