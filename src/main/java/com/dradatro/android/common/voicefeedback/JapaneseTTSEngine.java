/*
 * Speaks numbers, durations and distances as Japanese token lists, adding unit-fused tokens for
 * some counts. createNumberCommand can emit a token that already carries its unit, such as
 * "4_hrs", and then sets commandState.unitIncluded. createDurationCommand and
 * createLocalizedDistanceCommand share one CommandState with it, read that flag to decide whether
 * to append a separate unit word, and reset it between duration parts. Thousands and hundreds with
 * irregular readings (3000, 8000, 300, 600, 800) are spoken as single tokens.
 */
package com.dradatro.android.common.voicefeedback;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import util.CommandState;
import util.DistanceConverter;

public class JapaneseTTSEngine extends TTSEngine {
    /**
     * Suffixes joined onto the last number token to mark that it already includes its unit.
     */
    private static final String HOURS_SUFFIX = "_hrs";
    private static final String KILOMETERS_SUFFIX = "_km";
    private static final String MINUTE_SUFFIX = "_min";

    @Override
    protected List<String> createDurationCommand(int hours, int minutes, int seconds, int decimals, String language) {
        List<String> words = new Vector<>();
        CommandState commandState = new CommandState();
        // Zero parts are skipped entirely, so 0:00:00 yields an empty list; each part's gender
        // comes from Dictionary using the plural word.
        if (hours != 0) {
            words.addAll(createNumberCommand((double) hours, Dictionary.getGenderOfWord(language, Dictionary.HOURS), decimals, VoiceUsage.HOURS, commandState));
            // the unit is only added when the number command did not already speak it
            if (!commandState.unitIncluded) {
                if (hours == 1) {
                    words.add("hour");
                } else {
                    words.add("hours");
                }
            }
        }
        // Without this reset an hour token like "4_hrs" would also suppress the minute unit.
        commandState.unitIncluded = false;
        if (minutes != 0) {
            words.addAll(createNumberCommand((double) minutes, Dictionary.getGenderOfWord(language, Dictionary.MINUTES), decimals, VoiceUsage.MINUTES, commandState));
            if (!commandState.unitIncluded) {
                if (minutes == 1) {
                    words.add("minute");
                } else {
                    words.add("minutes");
                }
            }
        }
        commandState.unitIncluded = false;
        if (seconds != 0) {
            words.addAll(createNumberCommand((double) seconds, Dictionary.getGenderOfWord(language, Dictionary.SECONDS), decimals, VoiceUsage.SECONDS, commandState));
            if (!commandState.unitIncluded) {
                if (seconds == 1) {
                    words.add("second");
                } else {
                    words.add("seconds");
                }
            }
        }
        return words;
    }

    @Override
    protected List<String> createLocalizedDistanceCommand(double distance, boolean metric, int decimals, String language) {
        List<String> words = new Vector<>();
        CommandState commandState = new CommandState();
        double roundedDistance;
        if (!metric) {
            // Miles are rounded to one decimal after DistanceConverter.roundToDecimalFormat, and
            // voiceUsage null means no unit is ever fused, so the caller always appends mile or
            // miles.
            roundedDistance = Math.round(DistanceConverter.roundToDecimalFormat(distance) * 10.0F) / 10.0F;
            words.addAll(createNumberCommand(roundedDistance, Dictionary.getGenderOfWord(language, Dictionary.MILES), decimals, null, commandState));
            if (!commandState.unitIncluded) {
                // Singular only for an exact rounded 1.0; any other value, including 0, takes the
                // plural.
                if (roundedDistance == 1.0d) {
                    words.add("mile");
                } else {
                    words.add("miles");
                }
            }
        } else {
            roundedDistance = DistanceConverter.roundToDecimalFormat(distance);
            words.addAll(createNumberCommand(roundedDistance, Dictionary.getGenderOfWord(language, Dictionary.KILOMETERS), decimals, VoiceUsage.KILOMETER, commandState));
            if (!commandState.unitIncluded) {
                if (roundedDistance == 1.0d) {
                    words.add("kilometer");
                } else {
                    words.add("kilometers");
                }
            }
        }
        return words;
    }

    @Override
    public List<String> createNumberCommand(double number, Gender gender, int decimals, VoiceUsage voiceUsage, CommandState commandState) {
        if (number > 999999.0d) {
            return new ArrayList<>();
        }
        int value = (int) number;
        int fraction = 0;
        boolean isZero = true;
        // The fraction is computed up front because hasFraction decides below whether a kilometer
        // token may fuse its unit; it is truncated, e.g. 2.57 with 1 decimal gives 25 % 10 = 5.
        if (decimals != 0) {
            int factor = (int) Math.pow(10.0d, (double) decimals);
            fraction = (int) ((number * ((double) factor)) % ((double) factor));
        }
        boolean hasFraction = fraction != 0;
        List<String> words = new Vector<>();
        // Example: 3500 gives "3000" then "5", "hundred"; 8200 gives "8000", "2", "hundred"; 1200
        // gives "thousand", "2", "hundred"; other values of 2000 and above speak the count
        // recursively before "thousand".
        if (value < 3000 || value >= 4000) {
            if (value < 8000 || value >= 9000) {
                if (value >= 2000) {
                    words.addAll(createNumberCommand((double) (value / 1000), gender, decimals, null, commandState));
                    words.add("thousand");
                    value %= 1000;
                    isZero = false;
                } else if (value >= 1000) {
                    words.add("thousand");
                    value %= 1000;
                    isZero = false;
                }
            } else {
                words.add("8000");
                value %= 1000;
                isZero = false;
            }
        } else {
            words.add("3000");
            value %= 1000;
            isZero = false;
        }
        // 300, 600 and 800 are single tokens; other hundreds take a digit before "hundred", and
        // 100 to 199 say "hundred" alone.
        if (value >= 800 && value < 900) {
            words.add("800");
            value %= 100;
            isZero = false;
        } else if (value >= 600 && value < 700) {
            words.add("600");
            value %= 100;
            isZero = false;
        } else if (value >= 300 && value < 400) {
            words.add("300");
            value %= 100;
            isZero = false;
        } else if (value >= 200) {
            words.add(String.valueOf(value / 100));
            words.add("hundred");
            value %= 100;
            isZero = false;
        } else if (value >= 100) {
            words.add("hundred");
            value %= 100;
            isZero = false;
        }
        if (value > 0) {
            isZero = false;
            String valueText = String.valueOf(value);
            if (voiceUsage == VoiceUsage.HOURS) {
                // Only a remainder of exactly 24 hours is fused, as "20", "4_hrs"; the caller then
                // omits "hours".
                if (value == 24) {
                    words.add("20");
                    words.add(new StringBuilder().append("4").append(HOURS_SUFFIX).toString());
                    commandState.unitIncluded = true;
                } else {
                    words.add(valueText);
                }
            } else if (voiceUsage == VoiceUsage.MINUTES) {
                // Multiples of ten from 20 to 90 become the tens digit plus "10_min", e.g. 40
                // gives "4", "10_min"; 10 itself stays "10".
                if (value != 10 && value % 10 == 0) {
                    words.add(String.valueOf(value / 10));
                    words.add(new StringBuilder().append("10").append(MINUTE_SUFFIX).toString());
                    commandState.unitIncluded = true;
                } else {
                    words.add(valueText);
                }
            } else if (voiceUsage != VoiceUsage.KILOMETER) {
                words.add(valueText);
            } else if (value != 10 && value % 10 == 0) {
                words.add(String.valueOf(value / 10));
                if (!hasFraction) {
                    words.add(new StringBuilder().append("10").append(KILOMETERS_SUFFIX).toString());
                    commandState.unitIncluded = true;
                } else {
                    words.add("10");
                }
            } else {
                words.add(valueText);
            }
        }
        if (value == 0 && isZero) {
            words.add("0");
        }
        if (fraction != 0) {
            words.add("point");
            // Zero-padding to decimals width keeps leading zeros, so fraction 5 with 2 decimals is
            // spoken "0", "5".
            String fractionDigits = String.format(Locale.US, "%0" + decimals + "d", fraction);
            for (int index = 0; index < fractionDigits.length() - 1; index++) {
                String digit = String.valueOf(fractionDigits.charAt(index));
                words.add(digit);
                System.out.println(new StringBuilder().append("fraction=").append(digit).toString());
            }
            words.add(String.valueOf(fractionDigits.charAt(fractionDigits.length() - 1)));
        }
        return words;
    }
}
