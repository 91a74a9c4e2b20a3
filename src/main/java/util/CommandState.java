package util;

/**
 * Filled in while a number command is built: unitIncluded tells the caller that the number words
 * already carry the unit, so it must not add the unit word again.
 */
public class CommandState {
    public boolean unitIncluded;
}
