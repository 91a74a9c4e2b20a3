/*
 * An empty final subclass of DialogFactory that adds no members.
 */
package app.ui;

public final class EmptyStub extends DialogFactory {
}
