package at.dradatro.server.pojo.local;

/**
 * Position attached to a body measurement.
 */
public class GpsCoordinate {
}
