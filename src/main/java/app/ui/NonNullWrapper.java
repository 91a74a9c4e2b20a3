/*
 * Holds one value, rejected with IllegalArgumentException at construction when null.
 */
package app.ui;

class NonNullWrapper<T>
{
  final T value;

  NonNullWrapper(T value)
  {
    if (value != null)
    {
      this.value = value;
      return;
    }
    throw new IllegalArgumentException("Wrapped Object can not be null.");
  }
}
