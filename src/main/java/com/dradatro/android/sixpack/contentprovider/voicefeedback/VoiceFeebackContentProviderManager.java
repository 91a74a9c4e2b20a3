package com.dradatro.android.sixpack.contentprovider.voicefeedback;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.dradatro.android.common.contentProvider.BaseContentProviderManager;
import com.dradatro.android.sixpack.contentprovider.voicefeedback.VoiceFeedbackFacade.VoiceFeedbackTable;

import java.util.LinkedList;
import java.util.List;

import app.ui.Logger;
import com.dradatro.android.voicefeedback.settings.VoiceFeedbackLanguageInfo;

public class VoiceFeebackContentProviderManager extends BaseContentProviderManager {
    private static final String TAG = "VoicefeedbackContentProvider";

    /**
     * the singleton content provider manager instance
     */
    private static VoiceFeebackContentProviderManager instance;

    /**
     * a context object for the facade
     */
    Context context;

    /**
     * constructor
     *
     * @param context the context
     */
    public VoiceFeebackContentProviderManager(Context context) {
        this.context = context;
        @SuppressWarnings("unused")
        VoiceFeedbackFacade facade = new VoiceFeedbackFacade(this.context);
    }

    /**
     * convert the given cursor into a list of {@link VoiceFeedbackLanguageInfo} objects
     *
     * @param cursor the cursor
     * @return a list of {@link VoiceFeedbackLanguageInfo} objects
     */
    final List<VoiceFeedbackLanguageInfo> getAllVoiceFeedbackLanguageInfos(Cursor cursor) {
        // create result list
        List<VoiceFeedbackLanguageInfo> result = new LinkedList<VoiceFeedbackLanguageInfo>();

        // we have no cursor => get out of here
        if (cursor == null) {
            return result;
        }

        for (boolean move = cursor.moveToFirst(); move; move = cursor.moveToNext()) {
            VoiceFeedbackLanguageInfo item = getVoiceFeedbackLanguageInfo(cursor);

            if (item != null) {
                result.add(item);
            }
        }

        return result;

    }

    /**
     * returns the current instance, or creates one
     *
     * @param context the context
     * @return the current instance, or creates one
     */
    public static VoiceFeebackContentProviderManager getInstance(Context context) {
        if (instance == null) {
            // Create new one
            instance = new VoiceFeebackContentProviderManager(context.getApplicationContext());
        }

        return instance;
    }

    /**
     * convert the given cursor into a {@link VoiceFeedbackLanguageInfo} object
     *
     * @param cursor the cursor
     * @return a {@link VoiceFeedbackLanguageInfo} object, or null if the row could not be read
     */
    final VoiceFeedbackLanguageInfo getVoiceFeedbackLanguageInfo(Cursor cursor) {
        // check if we have a cursor
        if (cursor == null) {
            return null;
        }

        VoiceFeedbackLanguageInfo language = null;
        try {
            String lang = cursor.getString(cursor.getColumnIndexOrThrow(VoiceFeedbackTable.LANGUAGE));
            String version = cursor.getString(cursor.getColumnIndexOrThrow(VoiceFeedbackTable.VERSION));
            language = new VoiceFeedbackLanguageInfo(lang, version, cursor.getString(cursor.getColumnIndexOrThrow(VoiceFeedbackTable.SYSTEM_NAME)));
            language.isBuiltIn.set(cursor.getInt(cursor.getColumnIndex(VoiceFeedbackTable.IS_BUILT_IN)) == 1);
            language.isAvailable.set(cursor.getInt(cursor.getColumnIndexOrThrow(VoiceFeedbackTable.IS_AVAILABLE)) == 1);
            language.setNameOfSpeaker(cursor.getString(cursor.getColumnIndexOrThrow(VoiceFeedbackTable.NAME)));
            language.setId(cursor.getInt(cursor.getColumnIndexOrThrow(VoiceFeedbackTable.ROW_ID)));
            language.setGender(cursor.getInt(cursor.getColumnIndexOrThrow(VoiceFeedbackTable.GENDER)));

        } catch (Exception e) {
            Logger.withTag("ContentValuesAndCursorHelper").log("ContentValuesAndCursorHelper::getVoiceFeedback: " + e.getMessage());
            return null;
        }
        return language;
    }

    /**
     * returns information for the language that matches the unique id
     *
     * @param id the id in the database
     * @return a {@link VoiceFeedbackLanguageInfo} object
     */
    public VoiceFeedbackLanguageInfo getLanguageInfo(final Integer id) {
        // create operation
        ContentProviderManagerOperation<VoiceFeedbackLanguageInfo> operation = new ContentProviderManagerOperation<VoiceFeedbackLanguageInfo>() {
            @Override
            public void execute() {
                // create selection
                String selection = VoiceFeedbackTable.ROW_ID + "=" + String.valueOf(id);
                // execute query
                Cursor cursor = context.getContentResolver().query(VoiceFeedbackFacade.CONTENT_URI_VOICE_FEEDBACK, null, selection, null,
                        VoiceFeedbackTable.VERSION + " " + "DESC");

                try {
                    // move cursor to first element
                    cursor.moveToFirst();
                    // store result
                    setResult(getVoiceFeedbackLanguageInfo(cursor));
                } finally {
                    // close cursor
                    CursorHelper.closeCursor(cursor);
                }
            }
        };

        // execute operation
        execute(operation);
        return operation.getResult();
    }

    /**
     * returns information for the latest version of the given language
     *
     * @param systemLanguageName the language
     * @return a {@link VoiceFeedbackLanguageInfo} object
     */
    public VoiceFeedbackLanguageInfo getLanguageInfo(String systemLanguageName) {
        VoiceFeedbackLanguageInfo result = null;
        try {
            // create selection
            String selection = VoiceFeedbackTable.LANGUAGE + "=?";
            // execute query
            Cursor cursor = context.getContentResolver().query(VoiceFeedbackFacade.CONTENT_URI_VOICE_FEEDBACK, null, selection,
                    new String[]{systemLanguageName}, VoiceFeedbackTable.VERSION + " " + "DESC");
            if (cursor != null) {
                // move cursor to first element
                cursor.moveToFirst();
                // store result
                result = getVoiceFeedbackLanguageInfo(cursor);
            }
            // close cursor
            CursorHelper.closeCursor(cursor);
        } catch (Exception e) {
            // a failed lookup yields null
        }

        return result;
    }

    /**
     * returns a list of all information for each language defined in the content provider
     *
     * @return a list of {@link VoiceFeedbackLanguageInfo} objects
     */
    public List<VoiceFeedbackLanguageInfo> getLanguageInfos() {
        // create operation
        ContentProviderManagerOperation<List<VoiceFeedbackLanguageInfo>> operation = new ContentProviderManagerOperation<List<VoiceFeedbackLanguageInfo>>() {
            @Override
            public void execute() {
                Cursor cursor = context.getContentResolver().query(VoiceFeedbackFacade.CONTENT_URI_VOICE_FEEDBACK, null, null, null,
                        VoiceFeedbackTable.LANGUAGE + " " + "ASC");
                try {
                    setResult(getAllVoiceFeedbackLanguageInfos(cursor));
                } finally {
                    CursorHelper.closeCursor(cursor);
                }
            }
        };

        // execute operation
        execute(operation);
        return operation.getResult();
    }

    /**
     * updates the given information, or inserts them as new item
     *
     * @param fbInfo the information
     */
    public void updateVoiceFeedbackLanguage(final VoiceFeedbackLanguageInfo fbInfo) {
        // initialize content values
        final ContentValues values = new ContentValues();
        values.put(VoiceFeedbackTable.LANGUAGE, fbInfo.language.get());
        values.put(VoiceFeedbackTable.VERSION, fbInfo.version.get());
        values.put(VoiceFeedbackTable.IS_AVAILABLE, fbInfo.isAvailable.get() ? 1 : 0);
        values.put(VoiceFeedbackTable.IS_BUILT_IN, fbInfo.isBuiltIn.get() ? 1 : 0);
        values.put(VoiceFeedbackTable.NAME, fbInfo.getNameOfSpeaker());
        values.put(VoiceFeedbackTable.SYSTEM_NAME, fbInfo.getSystemName());

        // create operation
        ContentProviderManagerOperation<Void> contentProviderManagerOperationCounts = new ContentProviderManagerOperation<Void>() {
            @Override
            public void execute() {
                // create selection
                String selection = VoiceFeedbackTable.ROW_ID + "=" + fbInfo.getId();
                // update/insert item
                int rowid = context.getContentResolver().update(VoiceFeedbackFacade.CONTENT_URI_VOICE_FEEDBACK, values, selection, null);
                Logger.withTag("rwoid").log("rowid" + rowid);
                if (rowid <= 0) {
                    context.getContentResolver().insert(VoiceFeedbackFacade.CONTENT_URI_VOICE_FEEDBACK, values);
                }
            }
        };

        // execute operation
        execute(contentProviderManagerOperationCounts);
    }

    /**
     * helper class to handle cursor
     */
    public static class CursorHelper {

        /**
         * Closes a cursor synchronized. Does NOT null it!
         *
         * @param cursor The cursor
         */
        public static synchronized void closeCursor(Cursor cursor) {
            if (cursor == null) return; // return if that cursor is null
            cursor.deactivate(); // deactivate the cursor (he knows it will be
            // closed)
            cursor.close(); // close the cursor
        }
    }

}
