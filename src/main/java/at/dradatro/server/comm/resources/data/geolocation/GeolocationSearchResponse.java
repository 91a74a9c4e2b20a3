/*
 * Holds the result entries of a geolocation search as one list behind a plain getter and setter.
 * Nothing is filled in at construction, so the list stays null until setResults is called.
 */
package at.dradatro.server.comm.resources.data.geolocation;

import java.util.List;

public class GeolocationSearchResponse {
    /** The results. */
    private List<GeolocationSearchResponseEntry> results;

    /**
     *
     * @return the results
     */
    public List<GeolocationSearchResponseEntry> getResults() {
        return results;
    }

    /**
     *
     * @param results
     *            the results to set.
     */
    public void setResults(final List<GeolocationSearchResponseEntry> results) {
        this.results = results;
    }

    @Override
    public String toString() {
        // Delegates to the list's own toString, so each entry prints in its own format; an unset
        // list prints as "null".
        return "GeolocationSearchResponse [results=" + this.results + "]";
    }
}
