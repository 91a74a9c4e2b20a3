/*
 * Builds the token lists a speech engine plays for calories, distance, speed, pace and duration,
 * using Chinese number rules. Each public or protected command method puts unit tokens around the
 * output of createNumberCommand, which splits a value into thousands, hundreds and a 1 to 99
 * remainder, then spells decimals digit by digit. A fresh CommandState goes into the number calls,
 * and the caller reads its unitIncluded flag afterwards, adding the unit only when the flag is
 * false. The gender for each unit comes from Dictionary.getGenderOfWord with the language code.
 */
package com.dradatro.android.voicefeedback;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

import util.DistanceConverter;
import util.CommandState;

public class ChineseTTSEngine extends TTSEngine {
    /**
     * Always starts with "burned" and ends with "kCal". A count of exactly 1 uses the fixed token
     * "eine" instead of a number call, while any other value, including 0, goes through
     * createNumberCommand, e.g. 250 gives "burned", "200", "50", "kCal".
     */
    @Override
    public List<String> createCaloriesCommand(int calories, int fraction, String language) {
        List<String> commands = new LinkedList();
        commands.add("burned");
        if (calories == 1) {
            commands.add("eine");
            commands.add("kCal");
        } else {
            CommandState ttsSettings = new CommandState();
            List<String> tmp = createNumberCommand((double) calories, Dictionary.getGenderOfWord(language, Dictionary.CALORIES), fraction, VoiceUsage.CALORIES, ttsSettings);
            commands.addAll(tmp);
            commands.add("kCal");
        }
        return commands;
    }

    /**
     * Values from 1.0 up to but not including 1.1 are spoken as a fixed "1" plus the singular
     * unit. Every other value goes through createNumberCommand, with the plural unit appended
     * unless the number call set unitIncluded.
     */
    @Override
    protected List<String> createLocalizedDistanceCommand(double distance, boolean metric, int precision, String language) {
        List<String> commands = new LinkedList();
        double value;
        CommandState ttsSettings = new CommandState();
        List<String> tmp;
        if (!metric) {
            // Rounds the converted value to one decimal: 2.46 scales to 24.6, rounds to 25 and
            // divides back to 2.5. The metric branch below passes the converted value unrounded
            // and leaves precision to createNumberCommand.
            value = Math.round(DistanceConverter.convert(distance) * 10.0f) / 10.0f;
            if (value >= 1.0d && value < 1.1d) {
                commands.add("1");
                commands.add("mile");
            } else {
                tmp = createNumberCommand(value, Dictionary.getGenderOfWord(language, Dictionary.MILES), precision, VoiceUsage.KILOMETER, ttsSettings);
                commands.addAll(tmp);
                // the number command may already have spoken the unit
                if (!ttsSettings.unitIncluded) {
                    commands.add("miles");
                }
            }
        } else {
            value = DistanceConverter.convert(distance);
            if (value >= 1.0d && value < 1.1d) {
                commands.add("1");
                commands.add("kilometer");
            } else {
                tmp = createNumberCommand(value, Dictionary.getGenderOfWord(language, Dictionary.KILOMETERS), precision, VoiceUsage.KILOMETER, ttsSettings);
                commands.addAll(tmp);
                if (!ttsSettings.unitIncluded) {
                    commands.add("kilometers");
                }
            }
        }
        return commands;
    }

    @Override
    protected List<String> createLocalizedSpeedCommand(float speed, boolean metric, int precision, String language) {
        List<String> commands = new LinkedList();
        CommandState ttsSettings = new CommandState();
        List<String> tmp;
        if (!metric) {
            // Divides by 1.609344, the kilometres in one mile, so 16.09344 is spoken as 10
            // followed by "mph". Both branches append their unit without checking unitIncluded.
            tmp = createNumberCommand((double) (speed / 1.609344f), Dictionary.getGenderOfWord(language, "mph"), precision, VoiceUsage.SPEED, ttsSettings);
            commands.addAll(tmp);
            commands.add("mph");
        } else {
            tmp = createNumberCommand((double) speed, Dictionary.getGenderOfWord(language, "kph"), precision, VoiceUsage.SPEED, ttsSettings);
            commands.addAll(tmp);
            commands.add("kph");
        }
        return commands;
    }

    /**
     * Speaks whole minutes, then seconds, each followed by its singular unit token. A zero part is
     * left out, so a time of 0 returns an empty list.
     */
    @Override
    protected List<String> createPaceCommand(boolean useUSSystem, float time, int fraction, String language) {
        List<String> commands = new LinkedList();
        CommandState ttsSettings = new CommandState();
        int minutes = (int) time;
        // Fractional minutes become seconds, e.g. time 5.25 gives 15. A fraction near 1 that
        // rounds to 60 seconds carries into the minutes.
        int seconds = (int) (0.5f + ((float) Math.round(60.0f * (time - ((float) minutes)))));
        // Example: 4.999 gives 59.94 seconds, which rounds to 60, so the time becomes 5 minutes
        // and 0 seconds and only the minutes are spoken.
        if (seconds == 60) {
            minutes++;
            seconds = 0;
        }
        if (minutes != 0) {
            // Argument order here is (language, word), as in the other calls to
            // getGenderOfWord.
            List<String> tmp = createNumberCommand((double) minutes, Dictionary.getGenderOfWord(language, "minute"), fraction, VoiceUsage.MINUTES, ttsSettings);
            commands.addAll(tmp);
            commands.add("minute");
        }
        if (seconds != 0) {
            List<String> tmp = createNumberCommand((double) seconds, Dictionary.getGenderOfWord(language, "second"), fraction, VoiceUsage.SECONDS, ttsSettings);
            commands.addAll(tmp);
            commands.add("second");
        }
        return commands;
    }

    /**
     * Example: 1 h 5 min 3 s gives "1", "hour", "zero", "5", "minutes", "zero", "3", "seconds". A
     * single hour or minute uses a fixed "1" plus the singular unit instead of a number call.
     */
    @Override
    protected List<String> createDurationCommand(int hours, int minutes, int seconds, int fraction, String language) {
        List<String> commands = new LinkedList();
        boolean hadLeadingZero = true;
        CommandState ttsSettings = new CommandState();
        List<String> tmp;
        if (hours != 0) {
            hadLeadingZero = false;
            if (hours == 1) {
                commands.add(String.valueOf(hours));
                commands.add("hour");
            } else {
                tmp = createNumberCommand((double) hours, Dictionary.getGenderOfWord(language, Dictionary.HOURS), fraction, VoiceUsage.HOURS, ttsSettings);
                commands.addAll(tmp);
                if (!ttsSettings.unitIncluded) {
                    commands.add("hours");
                }
            }
        }
        // Resets the shared flag so that a unit spoken inside the hours number does not suppress
        // "minutes". The reset after the minutes block does the same for seconds.
        ttsSettings.unitIncluded = false;
        if (minutes != 0) {
            // hadLeadingZero is false only when hours were spoken, so minutes below ten get a
            // "zero" token only after an hour part.
            if (!hadLeadingZero) {
                if (minutes < 10) {
                    commands.add("zero");
                }
                hadLeadingZero = false;
            }
            if (minutes == 1) {
                commands.add(String.valueOf(minutes));
                commands.add("minute");
            } else {
                tmp = createNumberCommand((double) minutes, Dictionary.getGenderOfWord(language, Dictionary.MINUTES), fraction, VoiceUsage.MINUTES, ttsSettings);
                commands.addAll(tmp);
                if (!ttsSettings.unitIncluded) {
                    commands.add("minutes");
                }
            }
        }
        ttsSettings.unitIncluded = false;
        if (seconds != 0) {
            // After hours, seconds below ten get a spoken "zero".
            if (!hadLeadingZero && seconds < 10) {
                commands.add("zero");
            }
            if (seconds == 1) {
                commands.add(String.valueOf(seconds));
                commands.add("second");
            } else {
                // Seconds are emitted as a plain digit string, not through createNumberCommand, so
                // 45 stays the single token "45".
                commands.add(String.valueOf(seconds));
                commands.add("seconds");
            }
        }
        return commands;
    }

    /**
     * Values above 999999 after rounding give an empty list. For the whole part, one thousand is
     * the single token "1000", while larger thousands recurse and add "thousand". Hundreds become
     * one token such as "300", followed by the remaining 1 to 99. Example: 2345 gives "2",
     * "thousand", "300", "45".
     */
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
            List tmp;
            if (n == 1) {
                commands.add("1000");
            } else {
                // The thousands count is whole, so this recursive call never adds decimal tokens
                // even though fraction is passed on.
                tmp = createNumberCommand((double) n, Gender.male, fraction, usage, settings);
                commands.addAll(tmp);
                commands.add("thousand");
            }
            i %= 1000;
            noDigits = false;
            hadHigherPos = true;
        }
        if (i >= 100) {
            commands.add(String.valueOf(i / 100) + "00");
            i %= 100;
            noDigits = false;
            hadHigherPos = true;
        }
        if (i > 0) {
            // teens following a higher position get an explicit leading one
            if (i >= 10 && i <= 19 && hadHigherPos) {
                commands.add("1");
            }
            commands.add(String.valueOf(i));
            noDigits = false;
        }
        // Only a value whose whole part is 0 reaches this, so 0.5 speaks "0" before its decimals.
        if (i == 0 && noDigits) {
            commands.add("0");
        }
        // With fraction 0 no decimal tokens follow. Otherwise a zero decimal part, such as 3.0
        // with fraction 1, also adds nothing.
        if (fraction == 0) {
            return commands;
        }
        int factor = (int) Math.pow(10.0d, (double) fraction);
        // Takes the decimal digits as an integer, e.g. 3.45 with factor 100 gives 45. Leading zeros
        // are restored below, so 3.05 speaks "0 5".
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
