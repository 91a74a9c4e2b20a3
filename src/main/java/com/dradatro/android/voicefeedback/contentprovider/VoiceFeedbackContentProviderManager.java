/*
 * Reads and writes voice-feedback languages through the app's ContentResolver at
 * VoiceFeedbackFacade.CONTENT_URI_VOICE_FEEDBACK, converting cursor rows into
 * VoiceFeedbackLanguageInfo objects. Each query or update is wrapped in a
 * ContentProviderManagerOperation and run by the base class's execute, and the caller then reads
 * the value stored with setResult. A single shared instance is kept, built on the application
 * context.
 */
package com.dradatro.android.voicefeedback.contentprovider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.dradatro.android.common.contentProvider.BaseContentProviderManager;
import com.dradatro.android.common.contentProvider.CursorHelper;
import com.dradatro.android.voicefeedback.contentprovider.VoiceFeedback.Table;
import com.dradatro.android.voicefeedback.settings.VoiceFeedbackLanguageInfo;

import java.util.LinkedList;
import java.util.List;

import app.ui.Logger;

public class VoiceFeedbackContentProviderManager extends BaseContentProviderManager {
	private static final String TAG = "VoiceFeedbackContentProviderManager";
	Context context;
	private static VoiceFeedbackContentProviderManager instance;

	public VoiceFeedbackContentProviderManager(Context context) {
		this.context = context;
	}

	/**
	 * Rows that fail conversion return null and are left out, so the list can be shorter than the
	 * cursor.
	 */
	final List<VoiceFeedbackLanguageInfo> getAllVoiceFeedbackLanguageInfos(Cursor cursor) {
		List<VoiceFeedbackLanguageInfo> result = new LinkedList<VoiceFeedbackLanguageInfo>();
		if (cursor == null)
			return result;

		for (boolean hasValue = cursor.moveToFirst(); hasValue; hasValue = cursor.moveToNext()) {
			VoiceFeedbackLanguageInfo value = getVoiceFeedbackLanguageInfo(cursor);
			if (value != null)
				result.add(value);
		}
		return result;
	}

	public static VoiceFeedbackContentProviderManager getInstance(Context context) {
		// The instance is created on the first call only, from the application context, so the
		// Activity passed in is not held afterwards.
		if (instance == null)
			instance = new VoiceFeedbackContentProviderManager(context.getApplicationContext());
		return instance;
	}

	final VoiceFeedbackLanguageInfo getVoiceFeedbackLanguageInfo(final Cursor c) {
		if (c == null)
			return null;

		VoiceFeedbackLanguageInfo re = null;
		try {
			// getColumnIndexOrThrow throws for a missing column. Reading from a cursor with no row
			// also throws, and both are caught below and turn into a null result.
			final String language = c.getString(c.getColumnIndexOrThrow(Table.LANGUAGE_ID));
			final String version = c.getString(c.getColumnIndexOrThrow(Table.VERSION));
			final String systemLanguageName = c.getString(c.getColumnIndexOrThrow(Table.LANGUAGE_SYSTEM_ID));

			final int isBuiltInCol = c.getInt(c.getColumnIndex(Table.IS_BUILT_IN));
			// Only the value 1 means true; for example 0 or 2 both read as false.
			final boolean isBuiltIn = isBuiltInCol == 1 ? true : false;
			final boolean isAvailable = c.getInt(c.getColumnIndexOrThrow(Table.IS_AVAILABLE)) == 1 ? true : false;

			final int gender = c.getInt(c.getColumnIndexOrThrow(Table.GENDER));

			re = new VoiceFeedbackLanguageInfo(language, version, systemLanguageName);
			re.isBuiltIn.set(isBuiltIn);
			re.isAvailable.set(isAvailable);
			re.setNameOfSpeaker(c.getString(c.getColumnIndexOrThrow(Table.NAME)));
			re.setId(c.getInt(c.getColumnIndexOrThrow(Table.ID)));
			re.setGender(gender);
		}
		catch (Exception e) {
			// Errors are logged at info level and the row is treated as missing.
			String errorMessage = "ContentValuesAndCursorHelper::getVoiceFeedback: " + e.getMessage();
			Logger.forTag("ContentValuesAndCursorHelper").info(errorMessage);
			return null;
		}
		return re;
	}

	public VoiceFeedbackLanguageInfo getLanguageInfo(Integer languageInfoId) {
		final Integer id = languageInfoId;
		ContentProviderManagerOperation<VoiceFeedbackLanguageInfo> query = new ContentProviderManagerOperation<VoiceFeedbackLanguageInfo>() {
			@Override
			public void execute() {
				// If no row matches, moveToFirst fails and the conversion returns null. VERSION is
				// a TEXT column, so DESC sorts as text: "9" comes before "10".
				Cursor c = context.getContentResolver().query(VoiceFeedbackFacade.CONTENT_URI_VOICE_FEEDBACK, null,
				        Table.ID + "=" + String.valueOf(id), null, Table.VERSION + " DESC");
				try {
					c.moveToFirst();
					setResult(getVoiceFeedbackLanguageInfo(c));
				}
				finally {
					CursorHelper.closeCursor(c);
				}
			}
		};
		execute(query);
		return query.getResult();
	}

	public VoiceFeedbackLanguageInfo getLanguageInfo(String language) {
		final String lang = language;
		ContentProviderManagerOperation<VoiceFeedbackLanguageInfo> query = new ContentProviderManagerOperation<VoiceFeedbackLanguageInfo>() {
			@Override
			public void execute() {
				// The language is passed as a bound argument; the first row in descending version
				// order is returned.
				Cursor c = context.getContentResolver().query(VoiceFeedbackFacade.CONTENT_URI_VOICE_FEEDBACK, null,
				        Table.LANGUAGE_ID + "=?", new String[] { String.valueOf(lang) }, Table.VERSION + " DESC");
				try {
					c.moveToFirst();
					setResult(getVoiceFeedbackLanguageInfo(c));
				}
				finally {
					CursorHelper.closeCursor(c);
				}
			}
		};
		execute(query);
		return query.getResult();
	}

	public VoiceFeedbackLanguageInfo getLanguageInfo(String language, int gender) {
		final String lang = language;
		final int g = gender;
		ContentProviderManagerOperation<VoiceFeedbackLanguageInfo> query = new ContentProviderManagerOperation<VoiceFeedbackLanguageInfo>() {
			@Override
			public void execute() {
				// Gender is joined into the selection as an int, while the language stays a bound
				// argument.
				Cursor c = context.getContentResolver().query(VoiceFeedbackFacade.CONTENT_URI_VOICE_FEEDBACK, null,
				        Table.LANGUAGE_ID + "=? AND " + Table.GENDER + "=" + g, new String[] { String.valueOf(lang) },
				        Table.VERSION + " DESC");
				try {
					c.moveToFirst();
					setResult(getVoiceFeedbackLanguageInfo(c));
				}
				finally {
					CursorHelper.closeCursor(c);
				}
			}
		};
		execute(query);
		return query.getResult();
	}

	public List<VoiceFeedbackLanguageInfo> getLanguageInfos() {
		ContentProviderManagerOperation<List<VoiceFeedbackLanguageInfo>> query = new ContentProviderManagerOperation<List<VoiceFeedbackLanguageInfo>>() {
			@Override
			public void execute() {
				// No filter is applied, so every row is returned, sorted by language code.
				Cursor c = context.getContentResolver().query(VoiceFeedbackFacade.CONTENT_URI_VOICE_FEEDBACK, null,
				        null, null, Table.LANGUAGE_ID + " ASC");
				try {
					setResult(getAllVoiceFeedbackLanguageInfos(c));
				}
				finally {
					CursorHelper.closeCursor(c);
				}
			}
		};
		execute(query);
		return query.getResult();
	}

	public void updateVoiceFeedbackLanguage(final VoiceFeedbackLanguageInfo info) {
		// ID is not put in the values, so an insert gets a key assigned by the database.
		final ContentValues values = new ContentValues();
		values.put(Table.LANGUAGE_ID, info.language.get());
		values.put(Table.VERSION, info.version.get());
		values.put(Table.IS_AVAILABLE, info.isAvailable.get() ? 1 : 0);
		values.put(Table.IS_BUILT_IN, info.isBuiltIn.get() ? 1 : 0);
		values.put(Table.LANGUAGE_SYSTEM_ID, info.getSystemName());
		values.put(Table.NAME, info.getNameOfSpeaker());
		values.put(Table.GENDER, info.getGender());

		execute(new ContentProviderManagerOperation<Void>() {
			@Override
			public void execute() {
				// Works as an upsert: it updates the row whose ID equals info.getId(), and if no
				// row changed, inserts the values as a new row. For example, an ID of 0 with no
				// row 0 updates nothing and then inserts.
				int rowid = context.getContentResolver().update(VoiceFeedbackFacade.CONTENT_URI_VOICE_FEEDBACK, values,
				        Table.ID + "=" + info.getId(), null);
				Logger.forTag("rowid").info("rowid" + String.valueOf(rowid));
				if (rowid <= 0)
					context.getContentResolver().insert(VoiceFeedbackFacade.CONTENT_URI_VOICE_FEEDBACK, values);
			}
		});
	}
}
