/*
 * Turns a number into English speech tokens: thousands, hundreds and the remaining 1 to 99 become
 * whole-number tokens, followed by "point" and one token per decimal digit. How thousands and
 * hundreds are spoken depends on getVersionInt().
 */
package com.dradatro.android.voicefeedback;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import util.CommandState;

public class EnglishTTSEngine extends TTSEngine {
    @Override
    public List<String> createNumberCommand(double distance, Gender gender, int fraction, VoiceUsage usage, CommandState settings) {
        distance = roundToSpokenDecimals(distance, fraction);
        // Values above 999999 after rounding produce no tokens at all.
        if (distance > 999999.0d) {
            return new ArrayList();
        }
        int i = (int) distance;
        boolean noDigits = true;
        List<String> commands = new Vector();
        // From version 6 on, each position is one token, so 2345 gives "2000", "300", "45". Below
        // that it gives "2", "thousand", "3", "hundred", "45", with the thousands count built by a
        // recursive call.
        if (i >= 1000) {
            List tmp;
            if (getVersionInt() >= 6) {
                commands.add(String.valueOf(i / 1000) + "000");
            } else {
                tmp = createNumberCommand((double) (i / 1000), gender, fraction, usage, settings);
                commands.addAll(tmp);
                commands.add("thousand");
            }
            i %= 1000;
            noDigits = false;
        }
        if (i >= 100) {
            if (getVersionInt() >= 6) {
                commands.add(String.valueOf(i / 100) + "00");
            } else {
                commands.add(String.valueOf(i / 100));
                commands.add("hundred");
            }
            i %= 100;
            noDigits = false;
        }
        if (i > 0) {
            commands.add(String.valueOf(i));
            noDigits = false;
        }
        // Reached with i at 0 only when no position was spoken, so 0.75 starts with "0" before
        // "point".
        if (i == 0 && noDigits) {
            commands.add("0");
        }
        if (fraction == 0) {
            return commands;
        }
        int factor = (int) Math.pow(10.0d, (double) fraction);
        // Decimal digits as an integer, e.g. 1.25 with fraction 2 gives 25; leading zeros are
        // restored below.
        int rest = (int) (Math.round(((double) factor) * distance) % ((long) factor));
        if (rest != 0) {
            commands.add("point");
            String fractionString = String.valueOf(rest);
            while (fractionString.length() < fraction) {
                fractionString = "0" + fractionString;
            }
            for (i = 0; i < fractionString.length(); i++) {
                commands.add(String.valueOf(fractionString.charAt(i)));
            }
        }
        return commands;
    }
}
