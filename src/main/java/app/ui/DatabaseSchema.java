/*
 * Holds the SQL that creates the UserConnection table and its index. createTableSql adds eight
 * columns to a TableBuilder, closes the column list itself and returns the statement text, while
 * createIndexSql returns one statement indexing userId. Both methods are static and independent,
 * but the index statement needs the table, so the table statement must run first.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collections;
import java.util.List;

public final class DatabaseSchema {
    /**
     * Table of a user's connections to external accounts.
     */
    public static final class UserConnectionTable {
        public static final DatabaseSchema.UserConnectionTable.defaultConstructorMarker defaultMarker = new DatabaseSchema.UserConnectionTable.defaultConstructorMarker((byte) 0);
        /**
         * Column names matching those createTableSql declares, in the same order.
         */
        private static final String[] columns = new String[]{"_id", "uuid", "userId", "externalAccountId", "provider", "disconnectedAt", "createdAt", "scopes"};

        public static final class defaultConstructorMarker {
            private defaultConstructorMarker() {
            }

            public defaultConstructorMarker(byte marker) {
                this();
            }
        }

        public static final String createTableSql() {
            TableBuilder builder = new TableBuilder("UserConnection");
            builder.addColumn("_id", "INTEGER", true, true, (String) null);
            // Only disconnectedAt and createdAt pass a fifth argument, "-1"; every other column
            // passes null there.
            builder.addColumn("uuid", "TEXT", false, false, (String) null).addColumn("userId", "TEXT", false, false, (String) null).addColumn("externalAccountId", "TEXT", false, false, (String) null).addColumn("provider", "TEXT", false, false, (String) null).addColumn("disconnectedAt", "INTEGER", false, false, "-1").addColumn("createdAt", "INTEGER", false, false, "-1").addColumn("scopes", "TEXT", false, false, (String) null);
            // The closing parenthesis of the column list is appended here, before the text is read
            // from the builder.
            builder.sql.append(")");
            String sql = builder.sql.toString();
            Intrinsics.checkNotNullExpressionValue(sql, "builder.build()");
            return sql;
        }

        public static final List<String> createIndexSql() {
            // Index on userId, created only if absent so the statement can run again without
            // failing.
            List indexes = Collections.singletonList("CREATE INDEX IF NOT EXISTS UserConnection_1 ON UserConnection (userId)");
            Intrinsics.checkNotNullExpressionValue(indexes, "java.util.Collections.singletonList(element)");
            return indexes;
        }
    }
}
