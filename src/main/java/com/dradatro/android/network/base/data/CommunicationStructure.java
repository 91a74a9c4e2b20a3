package com.dradatro.android.network.base.data;

import com.dradatro.android.network.base.data.links.Links;

import java.util.List;

import com.google.gson.annotations.Expose;

/**
 * A communication structure as described in the jsonapi specification
 *
 * @param <Data> {@link Attributes} of the data element of this structure
 * @param <Included> {@link Attributes} of the included data element of this structure
 * @param <Meta> {@link Meta} element delivered with this structure
 * @param <Error> {@link CommunicationError} of this structure
 */
public abstract class CommunicationStructure<Data extends Attributes, Included extends Attributes, Meta extends com.dradatro.android.network.base.data.Meta, Error extends CommunicationError> {

    /**
     * Keys of the top-level members of a jsonapi document; a document carries data or errors, so
     * either list may be null after parsing.
     */
    public static final String JSON_DATA = "data";
    public static final String JSON_INCLUDED = "included";
    public static final String JSON_META = "meta";
    public static final String JSON_LINKS = "links";
    public static final String JSON_ERRORS = "errors";
    public static final String JSON_JSON_API = "jsonapi";

    /**
     * This element represents the data element of this jsonapi document.
     */
    private List<Resource<Data>> data;

    /**
     * This element represents the included data elements of this jsonapi document.
     */
    private List<Resource<Included>> included;

    /**
     * This element represents the meta data of this document
     */
    private Meta meta;

    /**
     * This element represents the links of this document
     */
    private Links links;

    /**
     * This element are errors sent with this document
     */
    private List<Error> errors;

    /**
     * This element holds information about the used jsonapi version
     */
    private JsonApi jsonapi;

    /**
     * Specifies whether this communication structure has many data objects or not
     */
    @Expose(serialize = false, deserialize = false)
    private boolean hasManyData = true;

    /**
     * Leaves hasManyData true, so the data element is treated as an array of resources.
     */
    public CommunicationStructure() {

    }

    /**
     * Pass false when the data element is a single resource object rather than an array; the flag
     * is excluded from JSON, so only the constructor sets it.
     */
    public CommunicationStructure(boolean hasManyData) {
        this.hasManyData = hasManyData;
    }

    /**
     * Stays null when the document had no data member, as in a pure error response.
     */
    public List<Resource<Data>> getData() {
        return data;
    }

    public List<Error> getErrors() {
        return errors;
    }

    public List<Resource<Included>> getIncluded() {
        return included;
    }

    public JsonApi getJsonApi() {
        return jsonapi;
    }

    public Links getLinks() {
        return links;
    }

    public Meta getMeta() {
        return meta;
    }

    /**
     * Final so subclasses cannot change how many data objects the structure declares.
     */
    public final boolean hasManyData() {
        return hasManyData;
    }

    /**
     * @param data The data element of the structure
     */
    public void setData(List<Resource<Data>> data) {
        this.data = data;
    }

    public void setErrors(List<Error> errors) {
        this.errors = errors;
    }

    /**
     * @param included The included element of the structure
     */
    public void setIncluded(List<Resource<Included>> included) {
        this.included = included;
    }

    public void setJsonApi(JsonApi jsonApi) {
        this.jsonapi = jsonApi;
    }

    public void setLinks(Links links) {
        this.links = links;
    }

    /**
     * @param meta The meta element of the structure
     */
    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    /**
     * Omits jsonapi and hasManyData; only the document members listed here are printed.
     */
    @Override
    public String toString() {
        return "CommunicationStructure [data=" + data + ", included=" + included + ", meta=" + meta
                + ", links=" + links + ", errors=" + errors + "]";
    }
}
