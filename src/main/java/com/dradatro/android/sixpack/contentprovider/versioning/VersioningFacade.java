package com.dradatro.android.sixpack.contentprovider.versioning;

import android.content.Context;
import android.net.Uri;

import com.dradatro.android.common.contentProvider.ContentProviderFacade;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ui.TableBuilder;

/**
 * Content-provider facade that owns the facadeVersions table. Its URI and authority are built from
 * the package name of the context passed in.
 */
public class VersioningFacade extends ContentProviderFacade {

	public static final int CODE_FACADE_VERSION = 1;
	public static final String PATH_FACADE_VERSION = "facadeVersion";
	private static String AUTHORITY;

	public static Uri CONTENT_URI_FACADE_VERSION;

	boolean authoriyCreated = false;

	public VersioningFacade(Context context) {
		super(context);
		// Assigns a static field on every construction, so the last facade built decides the URI
		// all callers see.
		VersioningFacade.CONTENT_URI_FACADE_VERSION = Uri.parse("content://" + getAuthority(context) + "/" + VersioningFacade.PATH_FACADE_VERSION);
		addUri(VersioningFacade.PATH_FACADE_VERSION, VersioningFacade.CODE_FACADE_VERSION);
	}

	@Override
	public List<String> getCreateTableStatements() {
		return Arrays.asList(FacadeVersionTable.getCreateStatement());
	}

	@Override
	public List<String> getCreateInitialDataStatements() {
		return new ArrayList<String>();
	}

	@Override
	public String getName() {
		return "VersioningFacade";
	}

	@Override
	public String getTable(int code) {
		switch (code) {
		case CODE_FACADE_VERSION:
			return FacadeVersionTable.TABLE_NAME;
		}
		return null;
	}

	@Override
	public String getType(Uri uri) {
		// A matched URI reports its path segment as the type. An unmatched URI gives null.
		switch (matchesUri(uri)) {
		case CODE_FACADE_VERSION:
			return PATH_FACADE_VERSION;
		}
		return null;
	}

	@Override
	public String getAuthority(Context context) {
		// The flag is per instance while AUTHORITY is static. The first call on each instance
		// recomputes the static value from that instance's context.
		if (!authoriyCreated) {
			VersioningFacade.AUTHORITY = context.getPackageName() + ".contentProvider.SQLite";
			authoriyCreated = true;
		}
		return VersioningFacade.AUTHORITY;
	}

	@Override
	public int getCurrentVersion() {
		return 1;
	}

	@Override
	public List<String> onUpgrade(int oldVersion, int newVersion) {
		return new ArrayList<String>();
	}

	@Override
	public List<String> getCreateIndexStatements() {
		return new ArrayList<String>();
	}

	public static final class FacadeVersionTable {

		public static final String ID = "_ID";
		public static final String TABLE_NAME = "facadeVersions";

		public static final String FACADE_NAME = "facadeName";
		public static final String FACADE_VERSION = "facadeVersion";
		public static final String FACADE_UPADATED_AT = "facadeUpdatedAt";

		public static final String[] COLUMNS = new String[] { ID, FACADE_NAME, FACADE_VERSION, FACADE_UPADATED_AT };

		public static String getCreateStatement() {
			// The ID column is built with both boolean flags true and the other columns with both
			// false. The version column is declared NUMERIC, with integer passed as the builder's
			// final argument.
			TableBuilder tableBuilder = new TableBuilder(VersioningFacade.FacadeVersionTable.TABLE_NAME).addColumn(
					VersioningFacade.FacadeVersionTable.ID, "integer", true, true, null).addColumn(
					VersioningFacade.FacadeVersionTable.FACADE_NAME, "text", false, false, null).addColumn(
					VersioningFacade.FacadeVersionTable.FACADE_VERSION, "NUMERIC", false, false, "integer").addColumn(
					VersioningFacade.FacadeVersionTable.FACADE_UPADATED_AT, "long", false, false, null);
			// The builder leaves the column list open, so the closing parenthesis must be appended
			// here before the SQL is returned.
			tableBuilder.sql.append(")");
			return tableBuilder.sql.toString();
		}
	}
}
