/*
 * Empty ImageMarker implementation with no fields or behaviour.
 */
package app.ui;

public final class EmptyImageEffect
  implements ImageMarker
{
}
