/*
 * Describes the facadeVersions table, which holds one row per facade with its name, installed
 * version and update time. It also registers that table's URI path with the shared SQLite content
 * provider. VersioningContentProviderManager reads and writes these rows either through
 * CONTENT_URI_FACADE_VERSION or directly by TABLE_NAME and COLUMNS.
 */
package com.dradatro.android.common.contentProvider.versioning;

import android.content.Context;
import android.net.Uri;

import com.dradatro.android.common.contentProvider.ContentProviderFacade;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ui.TableBuilder;

public class VersioningFacade extends ContentProviderFacade
{
	public static final int CODE_FACADE_VERSION = 1;
	/**
	 * Static and shared by every instance; it is built from the package name with the same suffix
	 * as in BehaviourFacade, so both facades use one provider authority.
	 */
	private static String AUTHORITY;

	boolean authoriyCreated = false;
	public static final String PATH_FACADE_VERSION = "facadeVersion";

	public static Uri CONTENT_URI_FACADE_VERSION;

	public VersioningFacade(Context context)
	{
		super(context);
		// Published statically for the manager; null until a VersioningFacade has been
		// constructed.
		CONTENT_URI_FACADE_VERSION = Uri.parse("content://" + getAuthority(context) + "/" + PATH_FACADE_VERSION);
		addUri(PATH_FACADE_VERSION, CODE_FACADE_VERSION);
	}

	@Override
	public String getAuthority(Context context)
	{
		if (!authoriyCreated)
		{
			AUTHORITY = context.getPackageName() + ".contentProvider.SQLite";
			authoriyCreated = true;
		}
		return AUTHORITY;
	}

	@Override
	public List<String> getCreateIndexStatements()
	{
		return new ArrayList<String>();
	}

	@Override
	public List<String> getCreateInitialDataStatements()
	{
		return new ArrayList<String>();
	}

	@Override
	public List<String> getCreateTableStatements()
	{
		return Arrays.asList(FacadeVersionTable.getCreateStatement());
	}

	@Override
	public int getCurrentVersion()
	{
		return 1;
	}

	@Override
	public String getName()
	{
		// Key used in facadeVersions for this facade's own row.
		return "VersioningFacade";
	}

	@Override
	public String getTable(int code)
	{
		switch (code)
		{
			case CODE_FACADE_VERSION:
				// The URI path and the table name differ: "facadeVersion" versus "facadeVersions".
				return FacadeVersionTable.TABLE_NAME;
		}
		return null;
	}

	@Override
	public String getType(Uri uri)
	{
		int code = matchesUri(uri);
		switch (code)
		{
			case CODE_FACADE_VERSION:
				return PATH_FACADE_VERSION;
		}
		return null;
	}

	@Override
	public List<String> onUpgrade(int oldVersion, int newVersion)
	{
		List<String> statements = new ArrayList<String>();
		return statements;
	}

	public static final class FacadeVersionTable
	{
		public static final String FACADE_NAME = "facadeName";
		public static final String FACADE_VERSION = "facadeVersion";
		public static final String FACADE_UPADATED_AT = "facadeUpdatedAt";
		public static final String ID = "_ID";
		public static final String TABLE_NAME = "facadeVersions";
		/**
		 * Column order used by the manager's direct database query.
		 */
		public static final String[] COLUMNS = { ID, FACADE_NAME, FACADE_VERSION, FACADE_UPADATED_AT };

		public static String getCreateStatement()
		{
			TableBuilder tableBuilder = new TableBuilder(TABLE_NAME).addColumn(ID, "integer", true, true, null)
					.addColumn(FACADE_NAME, "text", false, false, null).addColumn(FACADE_VERSION, "NUMERIC", false, false, "integer")
					.addColumn(FACADE_UPADATED_AT, "long", false, false, null);
			// The builder's SQL is closed by hand here; the resulting text is the single statement
			// returned by getCreateTableStatements.
			tableBuilder.sql.append(")");
			return tableBuilder.sql.toString();
		}
	}
}
