/*
 * Empty interface passed through to the BinderMapper.getDataBinder calls.
 */
package app.ui;

public abstract interface BindingComponent
{
}
