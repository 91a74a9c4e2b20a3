/*
 * Holds the column names of the facadeVersions table and builds its create statement with
 * SqlTableBuilder. COLUMNS is the projection used by the direct database version lookup, and
 * facadeName is the key that every version read and write matches on.
 */
package com.dradatro.android.sixpack.contentprovider.versioning;

import com.dradatro.android.sixpack.helpers.SqlTableBuilder;

public final class VersioningFacade$FacadeVersionTable {
    public static final String FACADE_NAME = "facadeName";
    public static final String FACADE_UPADATED_AT = "facadeUpdatedAt";
    public static final String FACADE_VERSION = "facadeVersion";
    public static final String ID = "_ID";
    public static final String TABLE_NAME = "facadeVersions";
    public static final String[] COLUMNS = new String[]{ID, FACADE_NAME, FACADE_VERSION, FACADE_UPADATED_AT};

    public static String getCreateStatement() {
        return new SqlTableBuilder(TABLE_NAME).addColumnWithOptions(ID, "integer", true, true, null).addColumn(FACADE_NAME, "text").addColumnWithOptions(FACADE_VERSION, "NUMERIC", false, false, "integer").addColumn(FACADE_UPADATED_AT, "long").build();
    }
}
