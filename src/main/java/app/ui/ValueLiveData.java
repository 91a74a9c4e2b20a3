/*
 * Exposes LiveData's protected setValue and postValue publicly, with behaviour unchanged.
 */
package app.ui;

import android.arch.lifecycle.LiveData;

public class ValueLiveData<T> extends LiveData<T>
{
  @Override
  public void postValue(T value)
  {
    super.postValue(value);
  }

  @Override
  public void setValue(T value)
  {
    super.setValue(value);
  }
}
