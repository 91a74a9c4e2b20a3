/*
 * Sets up the SQLite content provider for voice feedback: it builds the authority and content
 * URIs, maps URI paths to codes and tables, and supplies the CREATE and initial INSERT statements.
 * Subclasses provide the starting rows through provideInitialData. The URIs and AUTHORITY are
 * static, so the constructor sets them for every class that reads them.
 */
package com.dradatro.android.voicefeedback.contentprovider;

import android.content.Context;
import android.net.Uri;

import com.dradatro.android.common.contentProvider.ContentProviderFacade;

import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public abstract class VoiceFeedbackFacade extends ContentProviderFacade {

	public static final String NAME = "VoiceFeedback";
	public static final String PATH_RAW_SQL = "rawSql";
	public static final String PATH_VOICE_FEEDBACK = "voiceFeedback";

	public static String AUTHORITY;
	public static final int CODE_RAW_SQL = 1;
	public static final int CODE_VOICE_FEEDBACK = 2;

	public static Uri CONTENT_URI_RAW_SQL;
	public static Uri CONTENT_URI_VOICE_FEEDBACK;

	/**
	 * The flag is per instance, but AUTHORITY is static, so each new instance recomputes the same
	 * value once.
	 */
	private boolean authoriyCreated = false;

	public VoiceFeedbackFacade(Context context) {
		super(context);

		this.context = context;

		CONTENT_URI_RAW_SQL = Uri.parse("content://" + getAuthority(context) + "/" + PATH_RAW_SQL);
		CONTENT_URI_VOICE_FEEDBACK = Uri.parse("content://" + getAuthority(context) + "/" + PATH_VOICE_FEEDBACK);

		// The codes registered here are the ones getTable and getType switch on.
		addUri(PATH_RAW_SQL, CODE_RAW_SQL);
		addUri(PATH_VOICE_FEEDBACK, CODE_VOICE_FEEDBACK);
	}

	public static String[] languages = new String[] {
			"en", "de", "ja", "it", "es", "fr"
	};

	/**
	 * Returns the device's language when it is in the list; otherwise the first entry. For example
	 * "de" gives "de", and "pt" gives "en".
	 */
	public static String getLocaleIfExistsOrDefault() {
		String locale = Locale.getDefault().getLanguage();
		for (String lang : languages) {
			if (lang.equals(locale))
				return lang;
		}
		return languages[0];
	}

	public abstract VoiceFeedback.Row[] provideInitialData();

	@Override
	public String getAuthority(Context context) {
		if (!authoriyCreated) {
			AUTHORITY = context.getPackageName() + ".contentProvider.SQLite";
			authoriyCreated = true;
		}
		return AUTHORITY;
	}

	@Override
	public List<String> getCreateIndexStatements() {
		List<String> result = new LinkedList<String>();
		result.addAll(VoiceFeedback.Table.getCreateIndexStatements());
		return result;
	}

	@Override
	public List<String> getCreateInitialDataStatements() {
		List<String> result = new LinkedList<String>();
		VoiceFeedback.Row[] rows = provideInitialData();
		// Each row becomes one INSERT with its values joined into the text; strings and gender are
		// wrapped in single quotes, so gender 1 is written as '1'.
		for (VoiceFeedback.Row row : rows) {
			StringBuilder builder = new StringBuilder(
			        "INSERT INTO VoiceFeedback (isBuiltIn, isAvailable, version, language, systemLanguageName, name, gender) VALUES (");
			String sql = builder
			        .append(row.isBuiltIn)
			        .append(", ").append(row.isAvailable)
			        .append(", '").append(row.version)
			        .append("', '").append(row.languageId)
			        .append("', '").append(row.languageSystemId)
			        .append("', '").append(row.name)
			        .append("', '").append(row.gender)
			        .append("');").toString();
			result.add(sql);
		}
		return result;
	}

	@Override
	public List<String> getCreateTableStatements() {
		List<String> result = new LinkedList<String>();
		result.add(VoiceFeedback.Table.getCreateStatement());
		return result;
	}

	@Override
	public int getCurrentVersion() {
		return 1;
	}

	@Override
	public String getName() {
		return "VoiceFeedbackFacade";
	}

	@Override
	public String getTable(int code) {
		switch (code) {
		case CODE_RAW_SQL:
			// The raw-SQL code maps to an empty table name, not null; only unknown codes return
			// null.
			return "";
		case CODE_VOICE_FEEDBACK:
			return VoiceFeedback.Table.TABLE_NAME;
		default:
			return null;
		}
	}

	@Override
	public String getType(Uri uri) {
		switch (matchesUri(uri)) {
		case CODE_RAW_SQL:
			return PATH_RAW_SQL;
		case CODE_VOICE_FEEDBACK:
			return PATH_VOICE_FEEDBACK;
		default:
			// Any URI not registered in the constructor is rejected here.
			throw new IllegalArgumentException("uri does not match");
		}
	}

	@Override
	public List<String> onUpgrade(int oldVersion, int newVersion) {
		return new LinkedList<String>();
	}
}
