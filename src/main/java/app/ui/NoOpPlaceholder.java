/*
 * Empty Marker implementation with no fields or behaviour.
 */
package app.ui;

public final class NoOpPlaceholder
  implements Marker
{
}
