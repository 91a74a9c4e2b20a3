/*
 * Package-private generic subclass of TypedBase that adds no members of its own.
 */
package app.ui;

abstract class GenericBase<T> extends TypedBase<T> {
}
