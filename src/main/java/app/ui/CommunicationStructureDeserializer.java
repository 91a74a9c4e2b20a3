/*
 * Turns a JSON document object into a CommunicationStructure subclass for Gson. parseStructure
 * first creates an empty instance through the no-arg constructor of the class given at
 * construction. It then reads the top-level members data, included, links, meta, errors and
 * jsonapi in turn and sets each one on that instance. Resources, errors, meta and jsonapi are
 * handed back to the Gson context, so whatever adapters are registered for those types do the
 * per-item work. Links are built directly here. Subclasses choose the meta type by overriding
 * getMetaClass.
 */
package app.ui;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.dradatro.android.network.base.data.CommunicationError;
import com.dradatro.android.network.base.data.CommunicationStructure;
import com.dradatro.android.network.base.data.JsonApi;
import com.dradatro.android.network.base.data.Meta;
import com.dradatro.android.network.base.data.Resource;
import com.dradatro.android.network.base.data.links.LinkObject;
import com.dradatro.android.network.base.data.links.Links;
import com.dradatro.android.network.base.data.links.SimpleLink;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CommunicationStructureDeserializer<T extends CommunicationStructure> implements JsonDeserializer<T> {
    /**
     * The TypeToken keeps the generic List<Resource> type, so context.deserialize returns a typed
     * list and runs the registered Resource adapter on every element. It is immutable and shared
     * by all instances.
     */
    private static final Type resourceListType = new TypeToken<List<Resource>>() {
    }.getType();
    /**
     * The class instantiated for every parsed document; it needs an accessible no-arg constructor.
     */
    private final Class<T> structureClass;

    @Override // com.google.gson.JsonDeserializer
    public T deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // typeOfT is ignored, because the result type is fixed by structureClass.
        return parseStructure(json, context);
    }

    public CommunicationStructureDeserializer(Class<T> type) {
        // A null class is rejected here, so the error shows up when the deserializer is created
        // rather than on the first response.
        if (type == null) {
            throw new IllegalArgumentException("type must not be null!");
        }
        this.structureClass = type;
    }

    /**
     * A non-null element must be a JsonObject, because the casts below throw ClassCastException
     * for arrays or primitives. A null element gives a null result.
     */
    private T parseStructure(JsonElement jsonObject, JsonDeserializationContext context) throws JsonParseException {
        if (jsonObject == null) {
            return null;
        }
        T response;
        try {
            // Any failure, such as an abstract class or no public no-arg constructor, is wrapped
            // in a RuntimeException that aborts the whole Gson parse.
            response = this.structureClass.newInstance();
        } catch (Exception e) {
            throw new RuntimeException("can not create instance (empty constructor) of type: " + this.structureClass, e);
        }
        // data and included start as empty immutable lists. If a member is absent, JSON null or a
        // primitive, the structure still gets an empty list rather than null.
        List<Resource> dataList = Collections.emptyList();
        List<Resource> includedList = Collections.emptyList();
        JsonElement dataElement = ((JsonObject) jsonObject).get("data");
        if (dataElement != null && !jsonObject.isJsonNull()) {
            // An array is passed through as a list. A single object becomes a one-element list, so
            // "data": {"id":"1","type":"user"} yields a list of size 1. Callers can then handle
            // both shapes the same way.
            if (dataElement.isJsonArray()) {
                dataList = (List) context.deserialize(dataElement, resourceListType);
            } else if (dataElement.isJsonObject()) {
                Resource data = (Resource) context.deserialize(dataElement, Resource.class);
                dataList = new LinkedList<>();
                dataList.add(data);
            }
        }
        response.setData(dataList);
        // included is normalised the same way as data: an array becomes a list and a lone object
        // becomes a one-element list.
        JsonElement includeElement = ((JsonObject) jsonObject).get("included");
        if (includeElement != null && !jsonObject.isJsonNull()) {
            if (includeElement.isJsonArray()) {
                includedList = (List) context.deserialize(includeElement, resourceListType);
            } else if (includeElement.isJsonObject()) {
                Resource include = (Resource) context.deserialize(includeElement, Resource.class);
                includedList = new LinkedList<>();
                includedList.add(include);
            }
        }
        response.setIncluded(includedList);
        JsonElement linksElement = ((JsonObject) jsonObject).get("links");
        if (linksElement != null && !linksElement.isJsonNull()) {
            // links must be a JSON object; getAsJsonObject throws IllegalStateException for an
            // array or a primitive.
            Set<Map.Entry<String, JsonElement>> elements = linksElement.getAsJsonObject().entrySet();
            Links links = new Links();
            if (elements != null) {
                // The raw Map holds both SimpleLink and LinkObject values, keyed by link name. It
                // is attached to links before it is filled.
                Map linkMap = new HashMap<>(elements.size());
                links.setLinks(linkMap);
                for (Map.Entry<String, JsonElement> linkEntry : elements) {
                    String linkKey = linkEntry.getKey();
                    JsonElement linkValue = linkEntry.getValue();
                    // A primitive link keeps its text as the URL, so "self": "/users/1" becomes a
                    // SimpleLink with url "/users/1".
                    if (linkValue.isJsonPrimitive()) {
                        SimpleLink simpleLink = new SimpleLink();
                        simpleLink.setUrl(linkValue.getAsJsonPrimitive().getAsString());
                        linkMap.put(linkKey, simpleLink);
                    } else if (linkValue.isJsonObject()) {
                        JsonElement hrefElement = linkValue.getAsJsonObject().get("href");
                        String href = hrefElement != null ? hrefElement.getAsString() : null;
                        LinkObject link = new LinkObject();
                        link.setMeta(null);
                        link.setHref(href);
                        linkMap.put(linkKey, link);
                    }
                }
            }
            // links is set only when the member is present and not null; otherwise the structure
            // keeps whatever value its constructor gave it.
            response.setLinks(links);
        }
        JsonElement metaElement = ((JsonObject) jsonObject).get("meta");
        if (metaElement != null && !jsonObject.isJsonNull()) {
            // With the default hook returning null, the meta member's content is discarded and an
            // empty Meta is stored instead.
            Class<? extends Meta> metaClass = getMetaClass();
            response.setMeta(metaClass == null ? new Meta() : (Meta) context.deserialize(metaElement, metaClass));
        }
        JsonElement errorsElement = ((JsonObject) jsonObject).get("errors");
        // errors may be an array, where each element is deserialized as a CommunicationError, or a
        // single object, which becomes a list of one. Any other shape, such as a string, stores an
        // empty list.
        if (errorsElement != null && !errorsElement.isJsonNull()) {
            List<CommunicationError> errorList = Collections.emptyList();
            if (errorsElement.isJsonArray()) {
                JsonArray errorsArray = errorsElement.getAsJsonArray();
                errorList = new ArrayList<>(errorsArray.size());
                Iterator<JsonElement> it = errorsArray.iterator();
                while (it.hasNext()) {
                    JsonElement jsonError = it.next();
                    errorList.add((CommunicationError) context.deserialize(jsonError, CommunicationError.class));
                }
            } else if (errorsElement.isJsonObject()) {
                CommunicationError error = (CommunicationError) context.deserialize(errorsElement, CommunicationError.class);
                errorList = new ArrayList<>(1);
                errorList.add(error);
            }
            response.setErrors(errorList);
        }
        JsonElement jsonApiElement = ((JsonObject) jsonObject).get("jsonapi");
        // The whole jsonapi value goes to the context as one JsonApi object.
        if (jsonApiElement != null && !jsonObject.isJsonNull()) {
            JsonApi jsonApi = (JsonApi) context.deserialize(jsonApiElement, JsonApi.class);
            response.setJsonApi(jsonApi);
        }
        return response;
    }

    /**
     * Returning null means the meta content is not parsed. Subclasses return a Meta subclass, as
     * UserCommunication does for user search.
     */
    protected Class<? extends Meta> getMetaClass() {
        return null;
    }
}
