/*
 * Produces German speech tokens for numbers up to 999999. When getVersionInt reports 6 or more,
 * thousands and hundreds become single tokens like "3000" and "400". Otherwise a count of one is
 * spoken "ein" and larger thousand counts are spoken recursively before "thousand". A final 1
 * standing alone takes the gender form, and the fraction is truncated, zero-padded and read digit
 * by digit.
 */
package com.dradatro.android.common.voicefeedback;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import util.CommandState;

public class GermanTTSEngine extends TTSEngine {
    @Override
    public List<String> createNumberCommand(double number, Gender gender, int decimals, VoiceUsage voiceUsage, CommandState commandState) {
        // Values above 999999 give an empty list, so nothing is spoken.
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
                if (value / 1000 == 1) {
                    words.add("ein");
                } else {
                    // Thousand multipliers are always voiced with male gender, whatever gender the
                    // caller asked for.
                    words.addAll(createNumberCommand((double) (value / 1000), TTSEngine.Gender.male, decimals, voiceUsage, commandState));
                }
                words.add("thousand");
            }
            value %= 1000;
            isZero = false;
        }
        if (value >= 100) {
            if (getVersionInt() >= 6) {
                words.add(String.valueOf(value / 100) + "00");
            } else {
                if (value / 100 == 1) {
                    words.add("ein");
                } else {
                    words.add(String.valueOf(value / 100));
                }
                words.add("hundred");
            }
            value %= 100;
            isZero = false;
        }
        if (value > 0) {
            // Only a bare 1 with nothing before it is gendered: 1 with female gives "eine", while
            // 101 below version 6 gives "ein", "hundred", "1".
            if (value != 1 || !isZero) {
                words.add(String.valueOf(value));
            } else {
                switch (gender) {
                    case male:
                        words.add("ein");
                        break;
                    case female:
                        words.add("eine");
                        break;
                    case object:
                        words.add("1");
                        break;
                    default:
                        break;
                }
            }
            isZero = false;
        }
        if (value == 0 && isZero) {
            words.add("0");
        }
        if (decimals == 0) {
            return words;
        }
        int factor = (int) Math.pow(10.0d, (double) decimals);
        int fraction = (int) ((number * ((double) factor)) % ((double) factor));
        if (fraction != 0) {
            words.add("point");
            String fractionDigits = String.valueOf(fraction);
            // Padding keeps leading zeros: 1.0625 with 2 decimals yields fraction 6, padded to
            // "06" and spoken "0", "6".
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
