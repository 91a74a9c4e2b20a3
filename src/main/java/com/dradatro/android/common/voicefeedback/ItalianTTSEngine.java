/*
 * Speaks numbers up to 999999 as Italian speech tokens in thousands, hundreds and a remainder. A
 * count of one is dropped before "thousand" and "hundred", so 1100 becomes "thousand", "hundred".
 * Larger thousand counts are voiced recursively as male. hasWords records whether anything was
 * spoken, so that only a true zero produces "0".
 */
package com.dradatro.android.common.voicefeedback;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import util.CommandState;

public class ItalianTTSEngine extends TTSEngine {
    @Override
    public List<String> createNumberCommand(double number, Gender gender, int decimals, VoiceUsage voiceUsage, CommandState commandState) {
        // Out-of-range values return an empty list rather than a partial reading.
        if (number > 999999.0d) {
            return new ArrayList<>();
        }
        int value = (int) number;
        boolean hasWords = false;
        List<String> words = new Vector<>();
        if (value >= 1000) {
            if (value / 1000 == 1) {
                words.add("thousand");
            } else {
                words.addAll(createNumberCommand((double) (value / 1000), Gender.male, decimals, voiceUsage, commandState));
                words.add("thousand");
            }
            value %= 1000;
            hasWords = true;
        }
        if (value >= 100) {
            if (value / 100 != 1) {
                words.add(String.valueOf(value / 100));
            }
            words.add("hundred");
            value %= 100;
            hasWords = true;
        }
        if (value > 0) {
            if (value == 1) {
                words.add("1");
            } else {
                words.add(String.valueOf(value));
            }
            hasWords = true;
        }
        if (value == 0 && !hasWords) {
            words.add("0");
        }
        if (decimals == 0) {
            return words;
        }
        int factor = (int) Math.pow(10.0d, (double) decimals);
        // The fraction is truncated rather than rounded and then left-padded to the requested
        // number of decimals, e.g. 3.0625 with 2 decimals gives 6, spoken "point", "0", "6".
        int fraction = (int) ((number * ((double) factor)) % ((double) factor));
        if (fraction != 0) {
            words.add("point");
            String fractionDigits = String.valueOf(fraction);
            while (fractionDigits.length() < decimals) {
                fractionDigits = "0" + fractionDigits;
            }
            for (int index = 0; index < fractionDigits.length(); index++) {
                words.add(String.valueOf(fractionDigits.charAt(index)));
            }
        }
        return words;
    }
}
