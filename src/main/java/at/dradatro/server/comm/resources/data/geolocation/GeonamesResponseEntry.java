package at.dradatro.server.comm.resources.data.geolocation;

/**
 * One place of a geonames reply.
 */
public class GeonamesResponseEntry {
}
