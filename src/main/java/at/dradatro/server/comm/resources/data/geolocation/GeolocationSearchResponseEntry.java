package at.dradatro.server.comm.resources.data.geolocation;

/**
 * One result of a geolocation search.
 */
public class GeolocationSearchResponseEntry {
}
