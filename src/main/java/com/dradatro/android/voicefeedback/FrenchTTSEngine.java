/*
 * Builds French speech tokens for a number. Some tens-plus-one values get a suffixed token, and a
 * trailing one after a higher position gets a gender-dependent form. Thousands recurse on their
 * count, hundreds use a digit and "hundred", and decimals follow "point" one digit at a time.
 */
package com.dradatro.android.voicefeedback;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import util.CommandState;

public class FrenchTTSEngine extends TTSEngine {
    /**
     * Returns the suffixed tokens "21e" to "61e" and "81e" for those exact values. Any other
     * number, including 71 and 91, comes back as its plain digits.
     */
    private String createNumberFromCommandFrenchGenderHelper(int number, Gender gender) {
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
    public List<String> createNumberCommand(double distance, Gender gender, int fraction, VoiceUsage usage, CommandState settings) {
        distance = roundToSpokenDecimals(distance, fraction);
        if (distance > 999999.0d) {
            return new ArrayList();
        }
        int i = (int) distance;
        boolean noDigits = true;
        boolean hadHigherPos = false;
        List<String> commands = new Vector();
        if (i >= 1000) {
            int n = i / 1000;
            // A count of one is left implicit, so 1500 starts with just "thousand", while 3000
            // gives "3", "thousand".
            if (n > 1) {
                List tmp = createNumberCommand((double) n, gender, fraction, usage, settings);
                commands.addAll(tmp);
            }
            commands.add("thousand");
            i %= 1000;
            noDigits = false;
            hadHigherPos = true;
        }
        if (i >= 100) {
            int n = i / 100;
            int rest = i % 100;
            // As with thousands, a single hundred speaks only "hundred", so 200 gives "2",
            // "hundred" and 150 gives "hundred", "50".
            if (n > 1) {
                commands.add(String.valueOf(n));
            }
            if (rest > 0) {
                commands.add("hundred");
            } else {
                commands.add("hundred");
            }
            i %= 100;
            noDigits = false;
            hadHigherPos = true;
        }
        if (i > 0) {
            // A trailing 1 after a higher position is spoken as "et" and a gender form.
            if (i == 1 && hadHigherPos) {
                commands.add("et");
                // Example: 101 with female gender gives "hundred", "et", "eine". With object
                // gender the digit "1" follows "et" instead.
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
                commands.add(createNumberFromCommandFrenchGenderHelper(i, gender));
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
        int rest2 = (int) (Math.round(((double) factor) * distance) % ((long) factor));
        if (rest2 != 0) {
            commands.add("point");
            // Adding factor before dropping the first character restores leading zeros: rest 5
            // with factor 100 gives "105", then "05", spoken as "0", "5".
            String fractionString = String.valueOf(factor + rest2).substring(1);
            for (i = 0; i < fractionString.length(); i++) {
                commands.add(String.valueOf(fractionString.charAt(i)));
            }
        }
        return commands;
    }
}
