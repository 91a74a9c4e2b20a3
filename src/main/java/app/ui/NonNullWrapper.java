/*
 * Holds one value, rejected with IllegalArgumentException at construction when null.
 */
package app.ui;

class NonNullWrapper<T>
{
  final T value;

  NonNullWrapper(T paramT)
  {
    if (paramT != null)
    {
      this.value = paramT;
      return;
    }
    throw new IllegalArgumentException("Wrapped Object can not be null.");
  }
}
