/*
 * Turns a number up to 999999 into a list of speech tokens for English output. The integer part is
 * split into thousands, hundreds and a remainder below 100, and the fraction, if any, follows as
 * "point" and one token per digit. getVersionInt decides whether thousands and hundreds become
 * single tokens such as "12000", or a count followed by "thousand" or "hundred".
 */
package com.dradatro.android.common.voicefeedback;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import util.CommandState;

public class EnglishTTSEngine extends TTSEngine {
    @Override
    public List<String> createNumberCommand(double number, TTSEngine.Gender gender, int decimals, TTSEngine.VoiceUsage voiceUsage, CommandState commandState) {
        // Rounding first keeps the integer and fraction parts consistent, e.g. 1.996 with 2
        // decimals becomes 2.0, spoken as "2" with no fraction.
        if (decimals > 0) {
            number = Math.round(number * Math.pow(10.0d, decimals)) / Math.pow(10.0d, decimals);
        }
        if (number > 999999.0d) {
            return new ArrayList<>();
        }
        int value = (int) number;
        boolean isZero = true;
        List<String> words = new Vector<>();
        if (value >= 1000) {
            if (getVersionInt() >= 6) {
                words.add(String.valueOf(value / 1000) + "000");
            } else {
                words.addAll(createNumberCommand((double) (value / 1000), gender, decimals, voiceUsage, commandState));
                words.add("thousand");
            }
            value %= 1000;
            isZero = false;
        }
        if (value >= 100) {
            if (getVersionInt() >= 6) {
                words.add(String.valueOf(value / 100) + "00");
            } else {
                words.add(String.valueOf(value / 100));
                words.add("hundred");
            }
            value %= 100;
            isZero = false;
        }
        if (value > 0) {
            words.add(String.valueOf(value));
            isZero = false;
        }
        if (value == 0 && isZero) {
            words.add("0");
        }
        if (decimals == 0) {
            return words;
        }
        int factor = (int) Math.pow(10.0d, (double) decimals);
        int fraction = (int) (Math.round(number * ((double) factor)) % ((long) factor));
        if (fraction != 0) {
            words.add("point");
            // Adding factor before dropping the first character pads with leading zeros: 2.05 with
            // 2 decimals gives fraction 5, 105 becomes "05", spoken "0", "5".
            String fractionDigits = String.valueOf(factor + fraction).substring(1);
            for (int index = 0; index < fractionDigits.length(); index++) {
                words.add(String.valueOf(fractionDigits.charAt(index)));
            }
        }
        return words;
    }
}
