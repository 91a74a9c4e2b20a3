/*
 * Single-method source of a Payload for whoever holds it.
 */
package app.ui;

public interface PayloadProvider {
    Payload getPayload();
}
