/*
 * Converts PendingRequest objects to and from rows of the "request" table, using the storage that
 * BaseDatabaseTable provides. The method is stored by enum name, the URL as text, headers and
 * payload as serialized blobs, and timestamp and ttl as longs.
 */
package app.ui;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.emarsys.core.util.serialization.SerializationException;

import java.util.HashMap;
import java.util.Map;

public final class RequestTable
        extends BaseDatabaseTable<PendingRequest>
{
    @Override
    protected final ContentValues toContentValues(PendingRequest pendingRequest)
    {
        ContentValues contentValues = new ContentValues();
        contentValues.put("request_id", pendingRequest.requestId);
        // Stored by name so that valueOf can restore it when reading; renaming a constant would
        // make existing rows fail to parse.
        contentValues.put("method", pendingRequest.method.name());
        contentValues.put("url", pendingRequest.url.toString());
        contentValues.put("headers", SerializationUtils.serialize(pendingRequest.headers));
        contentValues.put("payload", SerializationUtils.serialize(pendingRequest.payload));
        contentValues.put("timestamp", Long.valueOf(pendingRequest.timestamp));
        contentValues.put("ttl", Long.valueOf(pendingRequest.ttl));
        return (ContentValues) contentValues;
    }

    @Override
    protected final PendingRequest fromCursor(Cursor cursor)
    {
        return parseRequest(cursor);
    }

    public RequestTable(Context context) { super("request", new DatabaseHelper(context)); }

    private static PendingRequest parseRequest(Cursor cursor)
    {
        String rowId = cursor.getString(cursor.getColumnIndex("request_id"));
        HttpMethod2 method = HttpMethod2.valueOf(cursor.getString(cursor.getColumnIndex("method")));
        String url = cursor.getString(cursor.getColumnIndex("url"));
        // Empty defaults mean that a blob that cannot be read yields an empty map instead of
        // aborting the whole row.
        Map<String, String> headers = new HashMap<>();
        Map<String, String> payload = new HashMap<>();
        long timeStamp = cursor.getLong(cursor.getColumnIndex("timestamp"));
        long ttl = cursor.getLong(cursor.getColumnIndex("ttl"));
        try {
            // Because of type erasure, the cast checks only that the value is a Map, so a
            // ClassCastException appears only for non-Map objects; both kinds of failure are
            // logged and the default is kept.
            headers = (Map<String, String>) SerializationUtils.deserialize(cursor.getBlob(cursor.getColumnIndex("headers")));
        } catch (SerializationException se) { Logger2.error(LogCategory.UTIL, "Exception: %s", se);
        } catch (ClassCastException cce) {
            Logger2.error(LogCategory.UTIL, "Exception: %s", cce);
        }
        try { payload = (Map<String, String>) SerializationUtils.deserialize(cursor.getBlob(cursor.getColumnIndex("payload")));
        } catch (SerializationException se) { Logger2.error(LogCategory.UTIL, "Exception: %s", se);
        } catch (ClassCastException cce) {
            Logger2.error(LogCategory.UTIL, "Exception: %s", cce);
        }
        // The stored request_id becomes the request's id, so a request that is read back keeps the
        // id it was saved with.
        return new PendingRequest(url, method, payload, headers, timeStamp, ttl, rowId);
    }
}
