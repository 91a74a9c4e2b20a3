package com.dradatro.android.sixpack.contentprovider.voicefeedback;

import android.content.Context;
import android.net.Uri;

import com.dradatro.android.common.contentProvider.ContentProviderFacade;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * The content provider facade for the voice feedback table.
 */
public class VoiceFeedbackFacade extends ContentProviderFacade {
    /**
     * content provider name
     */
    public static final String NAME = "VoiceFeedback";

    /**
     * sql code for voice feedback
     */
    private static final int CODE_SQL_VOICE_FEEDBACK = 9;

    /**
     * path for voice feedback
     */
    private static final String PATH_SQL_VOICE_FEEDBACK = "voiceFeedback";

    /**
     * gender value of a male voice
     */
    public static final int SIXPACK_GENDER_VFB_MALE = 1;

    /**
     * gender value of a female voice
     */
    public static final int SIXPACK_GENDER_VFB_FEMALE = 2;

    /**
     * content provider authority
     */
    private static String AUTHORITY;

    /**
     * content provider content uri
     */
    public static Uri CONTENT_URI_VOICE_FEEDBACK;

    /**
     * whether {@link #AUTHORITY} has been set by {@link #getAuthority(Context)}
     */
    boolean authoriyCreated = false;

    /**
     * default constructor
     *
     * @param context the context
     */
    public VoiceFeedbackFacade(Context context) {
        super(context);
        String authority = context.getPackageName() + ".contentProvider.SQLite";
        CONTENT_URI_VOICE_FEEDBACK = Uri.parse("content://" + authority + "/" + PATH_SQL_VOICE_FEEDBACK);
        addUri(PATH_SQL_VOICE_FEEDBACK, CODE_SQL_VOICE_FEEDBACK);
    }

    @Override
    public String getAuthority(Context context) {
        if (authoriyCreated == false) {
            AUTHORITY = context.getPackageName() + ".contentProvider.SQLite";
            authoriyCreated = true;
        }
        return AUTHORITY;

    }

    @Override
    public List<String> getCreateIndexStatements() {
        List<String> result = new ArrayList<String>();
        return result;
    }

    @Override
    public List<String> getCreateInitialDataStatements() {
        List<String> result = new LinkedList<String>();

        result.add("INSERT INTO " + VoiceFeedbackTable.TABLE_NAME + " (" + VoiceFeedbackTable.NAME + ", " + VoiceFeedbackTable.IS_BUILT_IN + ", " +
                VoiceFeedbackTable.IS_AVAILABLE + ", " + VoiceFeedbackTable.VERSION + ", " + VoiceFeedbackTable.LANGUAGE + ", " +
                VoiceFeedbackTable.SYSTEM_NAME + ", " + VoiceFeedbackTable.GENDER + ") VALUES ('William', 1, 1, 0, 'en', 'en1', " + SIXPACK_GENDER_VFB_MALE + ");");

        result.add("INSERT INTO " + VoiceFeedbackTable.TABLE_NAME + " (" + VoiceFeedbackTable.NAME + ", " + VoiceFeedbackTable.IS_BUILT_IN + ", " +
                VoiceFeedbackTable.IS_AVAILABLE + ", " + VoiceFeedbackTable.VERSION + ", " + VoiceFeedbackTable.LANGUAGE + ", " +
                VoiceFeedbackTable.SYSTEM_NAME + ", " + VoiceFeedbackTable.GENDER + ") VALUES ('Julia', 1, 1, 0, " + "'en', 'en2', " +
                SIXPACK_GENDER_VFB_FEMALE + ");");

        result.add("INSERT INTO " + VoiceFeedbackTable.TABLE_NAME + " (" + VoiceFeedbackTable.NAME + ", " + VoiceFeedbackTable.IS_BUILT_IN + ", " +
                VoiceFeedbackTable.IS_AVAILABLE + ", " + VoiceFeedbackTable.VERSION + ", " + VoiceFeedbackTable.LANGUAGE + ", " +
                VoiceFeedbackTable.SYSTEM_NAME + ", " + VoiceFeedbackTable.GENDER + ") VALUES ('Lukas', 1, 1, 0, 'de', 'de1', " +
                SIXPACK_GENDER_VFB_MALE + ");");

        result.add("INSERT INTO " + VoiceFeedbackTable.TABLE_NAME + " (" + VoiceFeedbackTable.NAME + ", " + VoiceFeedbackTable.IS_BUILT_IN + ", " +
                VoiceFeedbackTable.IS_AVAILABLE + ", " + VoiceFeedbackTable.VERSION + ", " + VoiceFeedbackTable.LANGUAGE + ", " +
                VoiceFeedbackTable.SYSTEM_NAME + ", " + VoiceFeedbackTable.GENDER + ") VALUES ('Vanessa', 1, 1, 0, 'de', 'de2', " +
                SIXPACK_GENDER_VFB_FEMALE + ");");

        result.add("INSERT INTO " + VoiceFeedbackTable.TABLE_NAME + " (" + VoiceFeedbackTable.NAME + ", " + VoiceFeedbackTable.IS_BUILT_IN + ", " +
                VoiceFeedbackTable.IS_AVAILABLE + ", " + VoiceFeedbackTable.VERSION + ", " + VoiceFeedbackTable.LANGUAGE + ", " +
                VoiceFeedbackTable.SYSTEM_NAME + ", " + VoiceFeedbackTable.GENDER + ") VALUES ('Unknown', 0, 1, 0, 'es', 'es1', " +
                SIXPACK_GENDER_VFB_MALE + ");");

        result.add("INSERT INTO " + VoiceFeedbackTable.TABLE_NAME + " (" + VoiceFeedbackTable.NAME + ", " + VoiceFeedbackTable.IS_BUILT_IN + ", " +
                VoiceFeedbackTable.IS_AVAILABLE + ", " + VoiceFeedbackTable.VERSION + ", " + VoiceFeedbackTable.LANGUAGE + ", " +
                VoiceFeedbackTable.SYSTEM_NAME + ", " + VoiceFeedbackTable.GENDER + ") VALUES ('Unknown', 0, 1, 0, 'fr', 'fr1', " +
                SIXPACK_GENDER_VFB_MALE + ");");

        result.add("INSERT INTO " + VoiceFeedbackTable.TABLE_NAME + " (" + VoiceFeedbackTable.NAME + ", " + VoiceFeedbackTable.IS_BUILT_IN + ", " +
                VoiceFeedbackTable.IS_AVAILABLE + ", " + VoiceFeedbackTable.VERSION + ", " + VoiceFeedbackTable.LANGUAGE + ", " +
                VoiceFeedbackTable.SYSTEM_NAME + ", " + VoiceFeedbackTable.GENDER + ") VALUES ('Unknown', 0, 1, 0, 'it', 'it1', " +
                SIXPACK_GENDER_VFB_MALE + ");");

        result.add("INSERT INTO " + VoiceFeedbackTable.TABLE_NAME + " (" + VoiceFeedbackTable.NAME + ", " + VoiceFeedbackTable.IS_BUILT_IN + ", " +
                VoiceFeedbackTable.IS_AVAILABLE + ", " + VoiceFeedbackTable.VERSION + ", " + VoiceFeedbackTable.LANGUAGE + ", " +
                VoiceFeedbackTable.SYSTEM_NAME + ", " + VoiceFeedbackTable.GENDER + ") VALUES ('Unknown', 0, 1, 0, 'ja', 'ja1', " +
                SIXPACK_GENDER_VFB_MALE + ");");

        result.add("INSERT INTO " + VoiceFeedbackTable.TABLE_NAME + " (" + VoiceFeedbackTable.NAME + ", " + VoiceFeedbackTable.IS_BUILT_IN + ", " +
                VoiceFeedbackTable.IS_AVAILABLE + ", " + VoiceFeedbackTable.VERSION + ", " + VoiceFeedbackTable.LANGUAGE + ", " +
                VoiceFeedbackTable.SYSTEM_NAME + ", " + VoiceFeedbackTable.GENDER + ") VALUES ('Unknown', 0, 1, 0, 'pt', 'pt1', " +
                SIXPACK_GENDER_VFB_MALE + ");");

        result.add("INSERT INTO " + VoiceFeedbackTable.TABLE_NAME + " (" + VoiceFeedbackTable.NAME + ", " + VoiceFeedbackTable.IS_BUILT_IN + ", " +
                VoiceFeedbackTable.IS_AVAILABLE + ", " + VoiceFeedbackTable.VERSION + ", " + VoiceFeedbackTable.LANGUAGE + ", " +
                VoiceFeedbackTable.SYSTEM_NAME + ", " + VoiceFeedbackTable.GENDER + ") VALUES ('Unknown', 0, 1, 0, 'zh', 'zh1', " +
                SIXPACK_GENDER_VFB_MALE + ");");
        return result;
    }

    @Override
    public List<String> getCreateTableStatements() {
        List<String> result = new ArrayList<String>();
        result.add("create table if not exists " + VoiceFeedbackTable.TABLE_NAME + " (" + VoiceFeedbackTable.ROW_ID +
                " integer primary key autoincrement, " + VoiceFeedbackTable.LANGUAGE + " text, " + VoiceFeedbackTable.VERSION + " integer, " +
                VoiceFeedbackTable.IS_AVAILABLE + " integer, " + VoiceFeedbackTable.IS_BUILT_IN + " integer, " + VoiceFeedbackTable.NAME + " text, " +
                VoiceFeedbackTable.SYSTEM_NAME + " text, " + VoiceFeedbackTable.GENDER + " integer default " + SIXPACK_GENDER_VFB_MALE + ");");
        return result;
    }

    @Override
    public int getCurrentVersion() {
        return 0;
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public String getTable(int code) {
        switch (code) {
            case CODE_SQL_VOICE_FEEDBACK:
                return VoiceFeedbackTable.TABLE_NAME;
            default:
                return null;
        }
    }

    @Override
    public String getType(Uri uri) {
        int code = matchesUri(uri);
        switch (code) {
            case CODE_SQL_VOICE_FEEDBACK:
                return VoiceFeedbackTable.TABLE_NAME;
            default:
                return null;
        }
    }

    @Override
    public List<String> onUpgrade(int oldVersion, int newVersion) {
        return new ArrayList<String>();
    }

    /**
     * VoiceFeedback table
     */
    public static final class VoiceFeedbackTable {
        public static final String GENDER = "gender";
        public static final String LANGUAGE = "language";
        public static final String IS_BUILT_IN = "isBuiltIn";
        public static final String NAME = "name";
        public static final String ROW_ID = "_ID";
        public static final String IS_AVAILABLE = "isAvailable";
        public static final String SYSTEM_NAME = "systemLanguageName";
        public static final String VERSION = "version";
        public static final String TABLE_NAME = "voiceFeedback";
    }

}
