/*
 * Maps a unit word to a grammatical gender for each language code, using tables built on the first
 * lookup. The public String constants are both the words the engines pass in and the entries the
 * tables hold. A language without an entry answers Gender.object for every word.
 */
package com.dradatro.android.voicefeedback;

import java.util.HashMap;

import internal.ArrayUtils;
import app.ui.ArrayPair;

public class Dictionary {
    public static String CALORIES = "kCal";
    public static String HEARTRATE = "heartrate";
    public static String HOUR = "hour";
    public static String HOURS = "horus";
    public static String KILOMETER = "kilometer";
    public static String KILOMETERS = "kilometers";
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
    private static HashMap<String, ArrayPair> dictionary = null;

    /**
     * Checks the female array before the male one, so a word listed in both comes back female, and
     * a word in neither is object. Example: ("it", "minute") is only in the male array and returns
     * male, while ("fr", "minute") returns female.
     */
    public static TTSEngine.Gender getGenderOfWord(String language, String word) {
        if (dictionary == null) {
            initialiseLanguages();
        }
        ArrayPair pair = dictionary.get(language);
        if (pair == null) {
            return TTSEngine.Gender.object;
        }
        if (ArrayUtils.indexOf(pair.names, word) != -1) {
            return TTSEngine.Gender.female;
        }
        if (ArrayUtils.indexOf(pair.values, word) != -1) {
            return TTSEngine.Gender.male;
        }
        return TTSEngine.Gender.object;
    }

    private static void initialiseLanguages() {
        dictionary = new HashMap();
        // ArrayPair's first array (names) holds the female words and the second (values) the male words.
        String[] english = new String[]{SECOND, SECONDS, MILE, MILES, MINUTE, MINUTES, CALORIES, HOUR, HOURS};
        String[] english2 = new String[]{KILOMETER, KILOMETERS};
        // English, German and Spanish share the same two arrays, so they agree on the gender of
        // every word.
        dictionary.put("en", new ArrayPair(english, english2));
        dictionary.put("de", new ArrayPair(english, english2));
        dictionary.put("es", new ArrayPair(english, english2));
        String[] french = new String[]{SECOND, SECONDS, MINUTE, MINUTES, CALORIES, HOUR, HOURS};
        String[] french2 = new String[]{KILOMETER, KILOMETERS, MILE, MILES};
        dictionary.put("fr", new ArrayPair(french, french2));
        String[] ita = new String[]{SECONDS, MILES, MINUTES, CALORIES, HOURS};
        String[] ita2 = new String[]{KILOMETER, KILOMETERS, MINUTE, HOUR, SECOND, MILE};
        dictionary.put("it", new ArrayPair(ita, ita2));
    }
}
