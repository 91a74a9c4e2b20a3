/*
 * Runs provider reads and writes as operation objects, and execute serializes them on one static
 * lock shared by every manager in the process. getRows reads a cursor through an ICursorBinder and
 * then closes it. insert turns models into a batch of insert operations, applies it through
 * ContentResolver.applyBatch between the overridable begin, commit and rollback hooks, and parses
 * each result Uri back into an int id. delete wraps a single resolver delete in the same hooks.
 */
package com.dradatro.android.common.contentProvider;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ui.Logger;

public abstract class BaseContentProviderManager {

    /**
     * Static, so execute serializes operations across all manager instances, not only within one.
     */
    private static Object semaphore = new Object();
    private static final String TAG = "BaseContentProviderMana";

    /**
     * Used by insert when replace is true. By default it returns the URI unchanged, so replace has
     * no effect unless a subclass changes this.
     */
    protected Uri appendReplaceUri(Uri uri) {
        return uri;
    }

    public abstract class ContentProviderManagerOperation<Result> {

        /**
         * Stays null unless execute sets it, which is how a failure reaches callers of getRows and
         * insert.
         */
        private Result result;

        public abstract void execute();

        public Result getResult() {
            return result;
        }

        public void setResult(Result result) {
            this.result = result;
        }
    }

    public interface IContentValueTransformable {
        public ContentValues toContentValues();
    }

    public interface ICursorBinder<T> {
        public T bind(Cursor cursor);
    }

    //subclass can Override
    public void begin() {

    }

    //subclass can Override
    public void commit() {

    }

    //subclass can Override
    public void rollback() {

    }

	/*
     * Synchronization of all ContentProviderManager-Operations
	 */

    //use this to perform operations
    public void execute(ContentProviderManagerOperation<?> operation) {
        synchronized (semaphore) {
            operation.execute();
        }
    }

    //performs the operation without synchronization
    public void unsafeExecute(ContentProviderManagerOperation<?> operation) {
        // Runs the operation on the calling thread without taking semaphore.
        operation.execute();
    }

	/*
	 * Synchronization  cursor close method
	 */

    public static void closeCursor(Cursor cursor) {
        // Locks on the class object, a different monitor from semaphore, so it does not wait for a
        // running operation.
        synchronized (BaseContentProviderManager.class) {
            if (cursor != null) {
                cursor.deactivate();
                cursor.close();
            }
        }
    }

	/*
	 * Cursor Binder Methods
	 */

    public <T> T getFirstRow(final Cursor cursor, final ICursorBinder<T> binder) {
        List<T> rows = getRows(cursor, binder);
        // Returns null both for a cursor with no bound rows and for a null cursor.
        return rows != null && rows.size() > 0 ? rows.get(0) : null;
    }

    public <T> List<T> getRows(final Cursor cursor, final ICursorBinder<T> binder) {
        ContentProviderManagerOperation<List<T>> operation = new ContentProviderManagerOperation<List<T>>() {
            @Override
            public void execute() {
                // A null cursor leaves the result null. Rows the binder maps to null are skipped,
                // and the cursor is closed once every row has been read.
                if (cursor != null) {
                    List<T> rows = new ArrayList<T>();
                    while (cursor.moveToNext()) {
                        T row = binder.bind(cursor);
                        if (row != null) {
                            rows.add(row);
                        }
                    }
                    this.setResult(rows);
                    CursorHelper.closeCursor(cursor);
                }
            }
        };
        execute(operation);
        return operation.getResult();
    }

	/*
	 * Insert adapter methods
	 */

    public <T extends IContentValueTransformable> int insert(ContentResolver resolver, String contentResolver, Uri uri, T model, boolean replace) {
        List<Integer> result = insert(resolver, contentResolver, uri, Arrays.asList(model), replace);
        // -1 when the batch failed or returned no result.
        return result != null && result.size() > 0 ? result.get(0) : -1;
    }

    public <T extends IContentValueTransformable> List<Integer> insert(final ContentResolver resolver, final String contentResolver, final Uri uri, final List<T> models, final boolean replace) {
        ContentProviderManagerOperation<List<Integer>> operation = new ContentProviderManagerOperation<List<Integer>>() {

            @Override
            public void execute() {
                try {
                    Uri insertionUri = replace ? appendReplaceUri(uri) : uri;
                    ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
                    for (IContentValueTransformable model : models) {
                        // Every model becomes its own insert operation, so the whole list is sent
                        // to the provider in one applyBatch call.
                        operations.add(ContentProviderOperation.newInsert(insertionUri).withValues(model.toContentValues()).build());
                    }

                    begin();
                    // The String contentResolver is passed as applyBatch's authority argument.
                    ContentProviderResult[] results = resolver.applyBatch(contentResolver, operations);
                    commit();

                    List<Integer> ids = new ArrayList<Integer>();
                    for (ContentProviderResult result : results) {
                        // Each result Uri must be a plain integer, as BaseContentProvider.insert
                        // returns, so "42" becomes 42. Any other form throws
                        // NumberFormatException, which calls rollback and leaves the result null
                        // even though commit already ran.
                        ids.add(Integer.parseInt(result.uri.toString()));
                    }

                    this.setResult(ids);

                } catch (Exception e) {
                    rollback();
                    Logger.withTag(TAG).error(e, "insert");
                }

            }
        };
        execute(operation);
        return operation.getResult();
    }

    public void delete(final ContentResolver resolver, final Uri uri, final String selection, final String[] selectionArgs) {
        ContentProviderManagerOperation<Void> operation = new ContentProviderManagerOperation<Void>() {

            @Override
            public void execute() {
                try {
                    begin();
                    // The deleted row count is discarded. Errors are logged and call rollback
                    // instead of reaching the caller.
                    resolver.delete(uri, selection, selectionArgs);
                    commit();
                } catch (Exception e) {
                    rollback();
                    Logger.withTag(TAG).error(e, "delete");
                }
            }
        };
        execute(operation);
    }
}
