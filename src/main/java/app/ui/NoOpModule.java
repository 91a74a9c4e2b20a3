/*
 * An AppModule implementation that declares no members of its own.
 */
package app.ui;

public final class NoOpModule implements AppModule {}
