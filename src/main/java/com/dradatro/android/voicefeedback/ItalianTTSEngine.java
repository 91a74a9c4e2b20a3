/*
 * Creates Italian speech tokens for a number. A count of one thousand or one hundred is spoken by
 * the word alone, while any other count comes before the word. Decimals follow a "point" token one
 * digit at a time, padded to the requested number of places.
 */
package com.dradatro.android.voicefeedback;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import util.CommandState;

public class ItalianTTSEngine extends TTSEngine {
    @Override
    public List<String> createNumberCommand(double distance, Gender gender, int fraction, VoiceUsage usage, CommandState settings) {
        distance = roundToSpokenDecimals(distance, fraction);
        if (distance > 999999.0d) {
            return new ArrayList();
        }
        int i = (int) distance;
        boolean hadDigits = false;
        List<String> commands = new Vector();
        // Example: 1205 gives "thousand", "2", "hundred", "5", while 3000 gives "3", "thousand"
        // through a recursive call with Gender.male.
        if (i >= 1000) {
            if (i / 1000 == 1) {
                commands.add("thousand");
            } else {
                List tmp = createNumberCommand((double) (i / 1000), Gender.male, fraction, usage, settings);
                commands.addAll(tmp);
                commands.add("thousand");
            }
            i %= 1000;
            hadDigits = true;
        }
        if (i >= 100) {
            if (i / 100 != 1) {
                commands.add(String.valueOf(i / 100));
            }
            commands.add("hundred");
            i %= 100;
            hadDigits = true;
        }
        if (i > 0) {
            if (i == 1) {
                commands.add("1");
            } else {
                commands.add(String.valueOf(i));
            }
            hadDigits = true;
        }
        // hadDigits stays false only for a whole part of 0, which is then spoken as "0".
        if (i == 0 && !hadDigits) {
            commands.add("0");
        }
        if (fraction == 0) {
            return commands;
        }
        int factor = (int) Math.pow(10.0d, (double) fraction);
        int rest = (int) (Math.round(((double) factor) * distance) % ((long) factor));
        if (rest != 0) {
            commands.add("point");
            String fractionString = String.valueOf(rest);
            // Pads with leading zeros to the requested places: 2.05 with fraction 2 gives rest 5,
            // padded to "05" and spoken as "0", "5".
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
