/*
 * Looks up the grammatical gender of unit words per language code so number-speaking engines can
 * pick gendered forms. The table is built lazily on the first getGenderOfWord call and then
 * reused. The public static word constants are both the entries stored in the lists and the values
 * callers pass in. Languages missing from the table, and words in neither list, yield
 * Gender.object.
 */
package com.dradatro.android.common.voicefeedback;

import java.util.HashMap;

public class Dictionary {
    public static String CALORIES = "kCal";
    public static String HEARTRATE = "heartrate";
    public static String HOUR = "hour";
    public static String HOURS = "horus";
    public static String KILOMETER = "kilometer";
    public static String KILOMETERS = "kilometers";
    private static HashMap<String, LanguageWordsGender> dictionary = null;
    public static String KMH = "kmh";
    public static String METER = "meter";
    public static String METERS = "meters";
    public static String MILE = "mile";
    public static String MILES = "miles";
    public static String MINUTE = "minute";
    public static String MINUTES = "minutes";
    public static String MPH = "mph";
    public static String SECOND = "second";
    public static String SECONDS = "seconds";

    /**
     * English, German and Spanish share one pair of arrays. French moves mile and miles to male,
     * and Italian splits singular and plural forms between the genders, e.g. MINUTE is male but
     * MINUTES female in "it".
     */
    private static void initialiseLanguages() {
        dictionary = new HashMap<>();
        String[] femaleWords = new String[]{SECOND, SECONDS, MILE, MILES, MINUTE, MINUTES, CALORIES, HOUR, HOURS};
        String[] maleWords = new String[]{KILOMETER, KILOMETERS};
        dictionary.put("en", new LanguageWordsGender(femaleWords, maleWords));
        dictionary.put("de", new LanguageWordsGender(femaleWords, maleWords));
        dictionary.put("es", new LanguageWordsGender(femaleWords, maleWords));
        femaleWords = new String[]{SECOND, SECONDS, MINUTE, MINUTES, CALORIES, HOUR, HOURS};
        maleWords = new String[]{KILOMETER, KILOMETERS, MILE, MILES};
        dictionary.put("fr", new LanguageWordsGender(femaleWords, maleWords));
        femaleWords = new String[]{SECONDS, MILES, MINUTES, CALORIES, HOURS};
        maleWords = new String[]{KILOMETER, KILOMETERS, MINUTE, HOUR, SECOND, MILE};
        dictionary.put("it", new LanguageWordsGender(femaleWords, maleWords));
    }

    public static TTSEngine.Gender getGenderOfWord(String language, String word) {
        if (dictionary == null) {
            initialiseLanguages();
        }
        LanguageWordsGender languageWordsGender = dictionary.get(language);
        // Example: ("fr", MILE) finds the French entry and returns male; ("ja", MILE) has no entry
        // and returns object.
        return languageWordsGender == null ? TTSEngine.Gender.object : languageWordsGender.getGenderOfWord(word);
    }
}
