/*
 * Wraps the list of geonames entries in one object, read and written through a getter and setter.
 * The list stays null until it is set.
 */
package at.dradatro.server.comm.resources.data.geolocation;

import java.util.List;

public class GeonamesResponse {

    private List<GeonamesResponseEntry> geonames;

    public List<GeonamesResponseEntry> getGeonames() {
        return geonames;
    }

    public void setGeonames(List<GeonamesResponseEntry> geonames) {
        this.geonames = geonames;
    }

    @Override
    public String toString() {
        // A null list prints as "null" through string concatenation rather than failing.
        return "GeonamesResponse [geonames=" + geonames + "]";
    }

}
