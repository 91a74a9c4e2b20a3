package com.dradatro.android.common.contentProvider.statements;

/**
 * An insert a facade builds for the content provider, as SQLiteDatabase.insert
 * takes it.
 */
public class Insert {
	private String tableName;
	private String nullColumnHack;
	private android.content.ContentValues values;

	public Insert() {}

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public String getNullColumnHack() {
		return nullColumnHack;
	}

	public void setNullColumnHack(String nullColumnHack) {
		this.nullColumnHack = nullColumnHack;
	}

	public android.content.ContentValues getValues() {
		return values;
	}

	public void setValues(android.content.ContentValues values) {
		this.values = values;
	}
}
