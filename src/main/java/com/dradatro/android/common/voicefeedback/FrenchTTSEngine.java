/*
 * Builds French speech tokens for numbers up to 999999, splitting them into thousands, hundreds
 * and a remainder below 100. A count of one is left unspoken before "thousand" and "hundred". A
 * final 1 after either becomes "et" plus a gender-dependent word. Other remainders go through the
 * female-suffix helper, and fraction digits follow "point" without any rounding of the input.
 */
package com.dradatro.android.common.voicefeedback;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import util.CommandState;

public class FrenchTTSEngine extends TTSEngine {
    /**
     * Female gender turns 21, 31, 41, 51, 61 and 81 into tokens with an "e" suffix; every other
     * number, and every number for male or object gender, is spoken as plain digits.
     */
    private String createNumberFromCommandFrenchGenderHelper(int number, Gender gender) {
        if (gender != Gender.female) {
            return String.valueOf(number);
        }
        switch (number) {
            case 21:
                return "21e";
            case 31:
                return "31e";
            case 41:
                return "41e";
            case 51:
                return "51e";
            case 61:
                return "61e";
            case 81:
                return "81e";
            default:
                return String.valueOf(number);
        }
    }

    @Override
    public List<String> createNumberCommand(double number, TTSEngine.Gender gender, int decimals, TTSEngine.VoiceUsage voiceUsage, CommandState commandState) {
        if (number > 999999.0d) {
            return new ArrayList<>();
        }
        int value = (int) number;
        boolean isZero = true;
        // set once a thousand or hundred has been spoken before the remainder
        boolean hasPrefix = false;
        List<String> words = new Vector<>();
        if (value >= 1000) {
            int thousands = value / 1000;
            if (thousands > 1) {
                // The multiplier is spoken recursively, so 5000 gives "5", "thousand"; the
                // recursive call works on a whole number and so adds no fraction.
                words.addAll(createNumberCommand((double) thousands, gender, decimals, voiceUsage, commandState));
            }
            words.add("thousand");
            value %= 1000;
            isZero = false;
            hasPrefix = true;
        }
        if (value >= 100) {
            int hundreds = value / 100;
            int rest = value % 100;
            if (hundreds > 1) {
                words.add(String.valueOf(hundreds));
            }
            if (rest > 0) {
                words.add("hundred");
            } else {
                words.add("hundred");
            }
            value %= 100;
            isZero = false;
            hasPrefix = true;
        }
        if (value > 0) {
            // Example: 101 with male gender yields "hundred", "et", "ein"; a lone 1 has no prefix
            // and goes to the helper instead.
            if (value == 1 && hasPrefix) {
                words.add("et");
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
            } else {
                words.add(createNumberFromCommandFrenchGenderHelper(value, gender));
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
        // The fraction is truncated, not rounded: 2.5 with 1 decimal gives 25 % 10 = 5, spoken
        // "point", "5".
        int fraction = (int) ((number * ((double) factor)) % ((double) factor));
        if (fraction != 0) {
            words.add("point");
            String fractionDigits = String.valueOf(fraction);
            for (int index = 0; index < fractionDigits.length(); index++) {
                words.add(String.valueOf(fractionDigits.charAt(index)));
            }
        }
        return words;
    }
}
