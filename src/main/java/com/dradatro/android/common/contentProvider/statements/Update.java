package com.dradatro.android.common.contentProvider.statements;

/**
 * An update a facade builds for the content provider, as SQLiteDatabase.update
 * takes it.
 */
public class Update {
	private String tableName;
	private android.content.ContentValues values;
	private String whereClause;
	private String[] whereArgs;

	public Update() {}

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public android.content.ContentValues getValues() {
		return values;
	}

	public void setValues(android.content.ContentValues values) {
		this.values = values;
	}

	public String getWhereClause() {
		return whereClause;
	}

	public void setWhereClause(String whereClause) {
		this.whereClause = whereClause;
	}

	public String[] getWhereArgs() {
		return whereArgs;
	}

	public void setWhereArgs(String[] whereArgs) {
		this.whereArgs = whereArgs;
	}
}
