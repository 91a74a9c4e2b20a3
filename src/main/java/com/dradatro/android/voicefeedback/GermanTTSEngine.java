/*
 * Produces German speech tokens for a number. From getVersionInt() 6 on, thousands and hundreds
 * are single tokens like "3000" and "300"; below that they are spoken with "ein" or a digit plus
 * "thousand" or "hundred". A whole value of exactly one takes the gender-specific "ein", "eine" or
 * the digit, and decimals follow "point" digit by digit.
 */
package com.dradatro.android.voicefeedback;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import util.CommandState;

public class GermanTTSEngine extends TTSEngine {
    @Override
    public List<String> createNumberCommand(double distance, Gender gender, int fraction, VoiceUsage usage, CommandState settings) {
        distance = roundToSpokenDecimals(distance, fraction);
        // Values above 999999 after rounding give an empty list.
        if (distance > 999999.0d) {
            return new ArrayList();
        }
        int i = (int) distance;
        boolean noDigits = true;
        List<String> commands = new Vector();
        if (i >= 1000) {
            List tmp;
            if (getVersionInt() >= 6) {
                commands.add(String.valueOf(i / 1000) + "000");
            } else {
                // Below version 6, 1000 speaks "ein", "thousand", and 5000 recurses with
                // Gender.male for the count, giving "5", "thousand".
                if (i / 1000 == 1) {
                    commands.add("ein");
                } else {
                    tmp = createNumberCommand((double) (i / 1000), Gender.male, fraction, usage, settings);
                    commands.addAll(tmp);
                }
                commands.add("thousand");
            }
            i %= 1000;
            noDigits = false;
        }
        if (i >= 100) {
            if (getVersionInt() >= 6) {
                commands.add(String.valueOf(i / 100) + "00");
            } else {
                if (i / 100 == 1) {
                    commands.add("ein");
                } else {
                    commands.add(String.valueOf(i / 100));
                }
                commands.add("hundred");
            }
            i %= 100;
            noDigits = false;
        }
        if (i > 0) {
            // noDigits is still true only when no thousands or hundreds were spoken, so the gender
            // form applies only to the value 1 itself, while 101 ends with a plain "1".
            if (i == 1 && noDigits) {
                switch (gender) {
                    case male:
                        commands.add("ein");
                        break;
                    case female:
                        commands.add("eine");
                        break;
                    case object:
                        commands.add("1");
                        break;
                    default:
                        break;
                }
            } else {
                commands.add(String.valueOf(i));
            }
            noDigits = false;
        }
        if (i == 0 && noDigits) {
            commands.add("0");
        }
        if (fraction == 0) {
            return commands;
        }
        int factor = (int) Math.pow(10.0d, (double) fraction);
        // Decimal digits as an integer, e.g. 7.25 with fraction 2 gives 25; leading zeros are
        // restored below.
        int rest = (int) (Math.round(((double) factor) * distance) % ((long) factor));
        if (rest != 0) {
            commands.add("point");
            // Adding factor and dropping its leading "1" keeps the zeros, so rest 5 with factor
            // 100 becomes "05".
            String fractionString = String.valueOf(factor + rest).substring(1);
            for (i = 0; i < fractionString.length(); i++) {
                commands.add(String.valueOf(fractionString.charAt(i)));
            }
        }
        return commands;
    }
}
