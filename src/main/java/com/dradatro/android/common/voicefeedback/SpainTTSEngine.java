/*
 * Speaks numbers up to 999999 as Spanish speech tokens. A thousand count of one is dropped, and
 * larger counts are voiced recursively with the caller's gender and usage. Hundreds use irregular
 * tokens where Spanish needs them. The fraction is truncated, zero-padded and read digit by digit.
 */
package com.dradatro.android.common.voicefeedback;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import util.CommandState;

public class SpainTTSEngine extends TTSEngine {
    @Override
    public List<String> createNumberCommand(double number, Gender gender, int decimals, VoiceUsage voiceUsage, CommandState commandState) {
        if (number > 999999.0d) {
            return new ArrayList<>();
        }
        int value = (int) number;
        List<String> words = new Vector<>();
        if (value >= 1000) {
            if (value / 1000 != 1) {
                words.addAll(createNumberCommand((double) (value / 1000), gender, decimals, voiceUsage, commandState));
            }
            words.add("thousand");
            value %= 1000;
        }
        if (value >= 100) {
            // Examples: 100 gives "cien", 150 gives "ciento", "50", 500 gives "500", 700 gives
            // "7", "hundred".
            switch ((int) Math.floor(value / 100.0F)) {
                case 1:
                    if (value == 100) {
                        words.add("cien");
                        break;
                    }
                    words.add("ciento");
                    break;
                case 5:
                    words.add("500");
                    break;
                case 9:
                    words.add("900");
                    break;
                default:
                    words.add(String.valueOf(value / 100));
                    words.add("hundred");
                    break;
            }
            value %= 100;
        }
        if (value > 0) {
            words.add(String.valueOf(value));
        } else if (words.isEmpty()) {
            words.add("0");
        }
        if (decimals == 0) {
            return words;
        }
        int factor = (int) Math.pow(10.0d, (double) decimals);
        int fraction = (int) ((number * ((double) factor)) % ((double) factor));
        if (fraction != 0) {
            words.add("point");
            // Adding factor and cutting the first character pads leading zeros: 1.0625 with 2
            // decimals gives fraction 6, 106 becomes "06".
            String fractionDigits = String.valueOf(fraction + factor).substring(1);
            for (int index = 0; index < fractionDigits.length(); index++) {
                words.add(String.valueOf(fractionDigits.charAt(index)));
            }
        }
        return words;
    }
}
