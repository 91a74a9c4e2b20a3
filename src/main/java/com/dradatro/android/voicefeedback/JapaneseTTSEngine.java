/*
 * Turns durations, distances and plain numbers into lists of spoken tokens, overriding the base
 * engine's number, duration and distance builders. createNumberCommand does the core work: it
 * rounds the value to the spoken decimals, emits separate tokens for thousands, hundreds and the
 * remainder, and uses set tokens for 3000, 8000, 300, 600 and 800. For hours, minutes and
 * kilometers it can fold the unit into the last token and set flags.unitIncluded, which callers
 * check before appending their own unit word. One flags object is shared across a whole duration,
 * so callers clear it between units.
 */
package com.dradatro.android.voicefeedback;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import util.CommandState;
import util.DistanceConverter;

public class JapaneseTTSEngine extends TTSEngine
{
    private static final String HOURS_SUFFIX = "_hrs";
    private static final String MINUTE_SUFFIX = "_min";
    private static final String KILOMETERS_SUFFIX = "_km";

    public JapaneseTTSEngine()
    {
    }

    /**
     * Speaks each nonzero part in the order hours, minutes, seconds; a zero part adds nothing, so
     * a duration of 0:00:00 gives an empty list. Each part uses the singular word only when its
     * value is exactly 1.
     */
    protected List<String> createDurationCommand(int hours, int minutes, int seconds, int precision, String carrier)
    {
        List<String> resultCommand = new Vector<String>();

        final CommandState flags = new CommandState();


        if (hours != 0)
        {
            resultCommand.addAll(createNumberCommand(hours, Dictionary.getGenderOfWord(carrier, Dictionary.HOURS),
                    precision, VoiceUsage.HOURS, flags));
            if (!flags.unitIncluded)
            {


                if (hours == 1)
                {
                    resultCommand.add("hour");
                }
                else
                {
                    resultCommand.add("hours");
                }
            }
        }

        // Cleared because the hours call may have set it (24 hours ends in the token 4_hrs); left
        // set, it would suppress the minutes word.
        flags.unitIncluded = false;
        
        if (minutes != 0)
        {

            resultCommand.addAll(createNumberCommand(minutes, Dictionary.getGenderOfWord(carrier, Dictionary.MINUTES),
                    precision, VoiceUsage.MINUTES, flags));
            if (!flags.unitIncluded)
            {


                if (minutes == 1)
                {
                    resultCommand.add("minute");
                }
                else
                {
                    resultCommand.add("minutes");
                }
            }

        }

        // Same reset before seconds, since a minute count such as 30 may have folded the unit into
        // 10_min.
        flags.unitIncluded = false;

        if (seconds != 0)
        {

            resultCommand.addAll(createNumberCommand(seconds, Dictionary.getGenderOfWord(carrier, Dictionary.SECONDS),
                    precision, VoiceUsage.SECONDS, flags));
            if (!flags.unitIncluded)
            {


                if (seconds == 1)
                {
                    resultCommand.add("second");
                }
                else
                {
                    resultCommand.add("seconds");
                }
            }

        }
        return resultCommand;
    }

    /**
     * The second argument selects kilometers when true and miles when false. The unit word is
     * singular only when the spoken value equals exactly 1.0 and the number tokens did not already
     * carry the unit.
     */
    protected List<String> createLocalizedDistanceCommand(double distance, boolean metric, int precision, String carrier)
    {
        List<String> resultCommand = new Vector<String>();

        final CommandState flags = new CommandState();

        // Both branches pass the number and the unit word through DistanceConverter.convert; only this
        // branch rounds it to one decimal first.
        if (!metric)
        {
            //miles
            distance = (double) (Math.round(10.0f * DistanceConverter.convert(distance)) / 10.0f);
            // Miles pass no VoiceUsage, so createNumberCommand never folds a unit into these
            // tokens and the mile word is always appended; rounding to one decimal first means
            // 1.04 miles becomes 1.0 and takes the singular.
            resultCommand.addAll(createNumberCommand(distance, Dictionary.getGenderOfWord(carrier, Dictionary.MILES),
                    precision, null, flags));
            if (!flags.unitIncluded)
            {


                if (distance == 1.0)
                {
                    resultCommand.add("mile");
                }
                else
                {
                    resultCommand.add("miles");
                }
            }
        }
        else
        {
            distance = DistanceConverter.convert(distance);
            // Kilometers are not rounded here, so the singular needs exactly 1.0; a value of 20
            // with no fraction comes back as 2 and 10_km, with the unit already included.
            resultCommand.addAll(createNumberCommand(distance, Dictionary.getGenderOfWord(carrier,
                    Dictionary.KILOMETERS), precision, VoiceUsage.KILOMETER, flags));
            if (!flags.unitIncluded)
            {


                if (distance == 1.0)
                {
                    resultCommand.add("kilometer");
                }
                else
                {
                    resultCommand.add("kilometers");
                }
            }
        }
        return resultCommand;
    }

    public List<String> createNumberCommand(double number, Gender gender, int precision, VoiceUsage voiceUsage, CommandState flags)
    {
        // Rounding before the int cast below lets a carry reach the whole part: 2.999 with
        // precision 2 becomes 3.0 and is spoken as 3 with no fraction.
        number = roundToSpokenDecimals(number, precision);
        // numbers of one million and above are not spoken
        if (number > 999999)
        {
            return new ArrayList<String>();
        }

        int resultNumber = (int) number;
        boolean wasEmpty = true;

        int fraction = 0;


        if (precision != 0)
        {
            int precisionIntegerPart = (int) (Math.pow(10, precision));
            // Fraction digits as an integer, e.g. 12.34 with precision 2 gives 1234 % 100 = 34.
            // Leading zeros are restored when the digits are spoken, so 12.05 says "0 5".
            fraction = (int) (Math.round(number * precisionIntegerPart) % precisionIntegerPart);
        }

        // Only the kilometer case reads this, to decide whether a round tens value may merge with
        // its unit.
        boolean hasFraction = fraction != 0;


        List<String> resultCommand = new Vector<String>();
        // Thousands: 3000–3999 and 8000–8999 use one set token, 2000 and above recurse on the
        // thousands count (12345 gives the tokens of 12, then thousand), and 1000–1999 say
        // thousand alone; each branch leaves the remainder below 1000. The recursive call passes
        // no VoiceUsage, so the thousands count never carries a unit.
        if (resultNumber >= 3000 && resultNumber < 4000)
        {
            // ommit the "san" if number is 3000-3999. will cause japanized speech
            resultCommand.add("3000");
            resultNumber = resultNumber % 1000;
            wasEmpty = false;
        }
        else
        {
            if (resultNumber >= 8000 && resultNumber < 9000)
            {
                //dito
                resultCommand.add("8000");
                resultNumber = resultNumber % 1000;
                wasEmpty = false;
            }
            else
            {
                if (resultNumber >= 2000)
                {
                    resultCommand.addAll(createNumberCommand(resultNumber / 1000, gender, precision, null, flags));
                    resultCommand.add("thousand");
                    resultNumber = resultNumber % 1000;
                    wasEmpty = false;
                }
                else
                {
                    if (resultNumber >= 1000)
                    {
                        resultCommand.add("thousand");
                        resultNumber = resultNumber % 1000;
                        wasEmpty = false;
                    }
                }
            }
        }

        // Hundreds follow the same pattern: set tokens for 300, 600 and 800, a digit plus hundred
        // from 200 up (456 gives 4, hundred, 56), and hundred alone for 100–199.
        if (resultNumber >= 800 && resultNumber < 900)
        {
            resultCommand.add("800");
            resultNumber = resultNumber % 100;
            wasEmpty = false;
        }
        else
        {
            if (resultNumber >= 600 && resultNumber < 700)
            {
                resultCommand.add("600");
                resultNumber = resultNumber % 100;
                wasEmpty = false;
            }
            else
            {
                if (resultNumber >= 300 && resultNumber < 400)
                {
                    resultCommand.add("300");
                    resultNumber = resultNumber % 100;
                    wasEmpty = false;
                }
                else
                {
                    if (resultNumber >= 200)
                    {
                        resultCommand.add(String.valueOf(resultNumber / 100));
                        resultCommand.add("hundred");
                        resultNumber = resultNumber % 100;
                        wasEmpty = false;
                    }
                    else
                    {
                        if (resultNumber >= 100)
                        {
                            resultCommand.add("hundred");
                            resultNumber = resultNumber % 100;
                            wasEmpty = false;
                        }
                    }
                }
            }
        }

        // The remainder below 100 is spoken as one token unless a VoiceUsage rule merges it with
        // its unit.
        if (resultNumber > 0)
        {
            wasEmpty = false;
            String restStr = String.valueOf(resultNumber);

            if (voiceUsage == VoiceUsage.HOURS)
            {
                // Only a remainder of exactly 24 is split, into 20 and the hour-suffixed 4;
                // because this is the remainder below 100, 124 hours ends the same way.
                if (resultNumber == 24)
                {
                    resultCommand.add("20");
                    resultCommand.add("4" + HOURS_SUFFIX);
                    flags.unitIncluded = true;

                }
                else
                {
                    resultCommand.add(restStr);
                }
            }
            else
            {
                if (voiceUsage == VoiceUsage.MINUTES)
                {
                    // Round tens other than 10 become the tens digit plus the minute-suffixed 10,
                    // so 30 gives 3 and 10_min and the caller skips its own minute word.
                    if (resultNumber != 10 && (resultNumber % 10) == 0)
                    {
                        resultCommand.add(String.valueOf(resultNumber / 10));
                        resultCommand.add("10" + MINUTE_SUFFIX);
                        flags.unitIncluded = true;
                    }
                    else
                    {
                        resultCommand.add(restStr);
                    }
                }
                else
                {
                    if (voiceUsage == VoiceUsage.KILOMETER)
                    {
                        if (resultNumber != 10 && (resultNumber % 10) == 0)
                        {
                            resultCommand.add(String.valueOf(resultNumber / 10));

                            // With a fraction the unit cannot follow the whole part, so a plain 10
                            // is used and the caller still appends kilometers after the decimals:
                            // 20.5 gives 2, 10, point, 5, then the caller's word.
                            if (!hasFraction)
                            {
                                resultCommand.add("10" + KILOMETERS_SUFFIX);
                                flags.unitIncluded = true;

                            }
                            else
                            {
                                resultCommand.add("10");

                            }
                        }
                        else
                        {
                            resultCommand.add(restStr);
                        }
                    }
                    else
                    {
                        resultCommand.add(restStr);
                    }
                }


            }

        }

        // Zero is spoken only when no higher place added a token, so 1000 gives just thousand.
        if (resultNumber == 0 && wasEmpty)
        {
            resultCommand.add("0");
        }


        if (fraction != 0)
        {
            resultCommand.add("point");
            // Adding 10^precision before taking the string and dropping its first character keeps
            // leading zeros: a fraction of 5 with precision 2 gives 105, then 05, spoken as 0 and
            // 5.
            String fractionStr = String.valueOf((int) Math.pow(10, precision) + fraction).substring(1);
            int c = 0;
            for (; c < fractionStr.length() - 1; c++)
            {
                String digit = String.valueOf(fractionStr.charAt(c));
                resultCommand.add(digit);
                System.out.println("fraction=" + digit);
            }
            String digit = String.valueOf(fractionStr.charAt(c));
            resultCommand.add(digit);
        }

        return resultCommand;
    }

}
