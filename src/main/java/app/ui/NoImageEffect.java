/*
 * Another empty ImageMarker implementation, with no fields or behaviour.
 */
package app.ui;

public final class NoImageEffect
  implements ImageMarker
{
}
