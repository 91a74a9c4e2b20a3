/*
 * Maps the VoiceFeedback SQLite table: Row holds one record, converts from a Cursor and to
 * ContentValues, and Table names the columns and builds the CREATE statement. VoiceFeedbackFacade
 * uses Table to create the schema, and the column name strings here must match the literal column
 * list in its initial INSERT statements.
 */
package com.dradatro.android.voicefeedback.contentprovider;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.Arrays;
import java.util.List;

import app.ui.TableBuilder;

public class VoiceFeedback {
	/**
	 * Boolean values are stored as ints; VoiceFeedbackContentProviderManager reads 1 as true and
	 * any other value as false.
	 */
	public static class Row {
		public int isBuiltIn;
		public int isAvailable;
		public String version;
		public String languageId;
		public String languageSystemId;
		public String name;
		public int gender;
		public Long _id;

		public Row() {
		}

		/**
		 * isBuiltIn and isAvailable are unboxed on assignment, so passing null throws a
		 * NullPointerException.
		 */
		public Row(Integer isBuiltIn, Integer isAvailable, String version, String language, String systemLanguageName,
		        String name, int gender) {
			this.isBuiltIn = isBuiltIn;
			this.isAvailable = isAvailable;
			this.version = version;
			this.languageId = language;
			this.languageSystemId = systemLanguageName;
			this.name = name;
			this.gender = gender;
		}

		public static Row fromCursor(Cursor c) {
			Row re = new Row();
			// Column indexes come from getColumnIndex, so the cursor must include every column
			// named in Table.
			re._id = c.getLong(c.getColumnIndex(Table.ID));
			re.languageId = c.getString(c.getColumnIndex(Table.LANGUAGE_ID));
			re.languageSystemId = c.getString(c.getColumnIndex(Table.LANGUAGE_SYSTEM_ID));
			re.isBuiltIn = c.getInt(c.getColumnIndex(Table.IS_BUILT_IN));
			re.isAvailable = c.getInt(c.getColumnIndex(Table.IS_AVAILABLE));
			re.version = c.getString(c.getColumnIndex(Table.VERSION));
			re.name = c.getString(c.getColumnIndex(Table.NAME));
			re.gender = c.getInt(c.getColumnIndex(Table.GENDER));
			return re;
		}

		public ContentValues toContentValues() {
			ContentValues values = new ContentValues();
			// _id is left out when null so that an insert lets the database assign the key.
			if (_id != null)
				values.put(Table.ID, _id);
			values.put(Table.LANGUAGE_ID, languageId);
			values.put(Table.LANGUAGE_SYSTEM_ID, languageSystemId);
			values.put(Table.IS_BUILT_IN, isBuiltIn);
			values.put(Table.IS_AVAILABLE, isAvailable);
			values.put(Table.VERSION, version);
			values.put(Table.NAME, name);
			values.put(Table.GENDER, gender);
			return values;
		}
	}

	public static class Table {
		public static final String TABLE_NAME = "VoiceFeedback";

		public final static String ID = "_ID";
		/**
		 * The constant names differ from the column names: LANGUAGE_ID is the "language" column
		 * and LANGUAGE_SYSTEM_ID is "systemLanguageName".
		 */
		public final static String LANGUAGE_ID = "language";
		public final static String LANGUAGE_SYSTEM_ID = "systemLanguageName";
		public final static String IS_BUILT_IN = "isBuiltIn";
		public final static String IS_AVAILABLE = "isAvailable";
		public final static String VERSION = "version";
		public final static String NAME = "name";
		public final static String GENDER = "gender";

		public static String getCreateStatement() {
			// ID is the only column given true flags; every other column gets false, false and
			// null.
			TableBuilder b = new TableBuilder(TABLE_NAME).addColumn(ID, "INTEGER", true, true, null)
			        .addColumn(LANGUAGE_ID, "TEXT", false, false, null)
			        .addColumn(LANGUAGE_SYSTEM_ID, "TEXT", false, false, null)
			        .addColumn(IS_BUILT_IN, "INTEGER", false, false, null)
			        .addColumn(IS_AVAILABLE, "INTEGER", false, false, null)
			        .addColumn(VERSION, "TEXT", false, false, null).addColumn(NAME, "TEXT", false, false, null)
			        .addColumn(GENDER, "INTEGER", false, false, null);

			// The builder's SQL is closed here with the final parenthesis before it is returned.
			b.sql.append(")");
			return b.sql.toString();
		}

		public static List<String> getCreateIndexStatements() {
			// The table has no indexes; Arrays.asList returns a fixed-size list, so callers must
			// copy it before adding to it, as the facade does.
			String[] statements = {};
			return Arrays.asList(statements);
		}
	}
}
