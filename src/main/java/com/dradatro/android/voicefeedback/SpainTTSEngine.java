/*
 * Builds the spoken token list for a number, overriding only createNumberCommand and inheriting
 * every other builder from the base engine. Thousands recurse on the thousands count, hundreds use
 * set tokens for 100, 500 and 900, the rest below 100 is one token, and decimals follow as single
 * digits after point. It never sets flags.unitIncluded, so callers add their own unit word.
 */
package com.dradatro.android.voicefeedback;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import util.CommandState;

public class SpainTTSEngine extends TTSEngine
{

    @Override
    public List<String> createNumberCommand(double number, Gender gender, int precision, VoiceUsage voiceUsage, CommandState flags)
    {
        number = roundToSpokenDecimals(number, precision);
        // numbers of one million and above are not spoken
        if (number > 999999)
        {
            return new ArrayList<String>();
        }

        int resultNumber = (int) number;
        List<String> resultCommand = new Vector<String>();
        int fraction = 0;

        if (resultNumber >= 1000)
        {
            // a single thousand is spoken without a multiplier
            if (resultNumber / 1000 != 1)
            {
                // The recursion passes voiceUsage and precision through; 2500 gives 2, thousand,
                // 500, and the whole thousands count has no fraction, so nothing follows it.
                resultCommand.addAll(createNumberCommand(resultNumber / 1000, gender, precision, voiceUsage, flags));
            }

            resultCommand.add("thousand");
            resultNumber = resultNumber % 1000;
        }

        if (resultNumber >= 100)
        {

            int hundreds = (int) Math.floor(resultNumber / 100.0f);
            switch (hundreds)
            {
                case 5:
                    resultCommand.add("500");
                    break;
                case 9:
                    resultCommand.add("900");
                    break;
                // Exactly 100 takes cien; 101–199 take ciento followed by the remainder.
                case 1:
                    if( resultNumber == 100 )
                        resultCommand.add("cien");
                    else
                        resultCommand.add("ciento");
                    break;
                default:
                    resultCommand.add(String.valueOf(resultNumber / 100));
                    resultCommand.add("hundred");

            }

            resultNumber = resultNumber % 100;
        }

        // Zero is added only when nothing else was, so 1000 stays just thousand.
        if (resultNumber > 0)
        {
            resultCommand.add(String.valueOf(resultNumber));
        }
        else if (resultCommand.isEmpty())
        {
            resultCommand.add("0");
        }

        // With precision 0 the value was not rounded either, so the int cast truncates: 4.7 is
        // spoken as 4.
        if (precision == 0)
        {
            return resultCommand;
        }

        int precisionIntegerPart = (int) (Math.pow(10, precision));
        // Same digit extraction as the other engines, e.g. 5.25 with precision 2 gives 25; leading
        // zeros such as in 5.05 are restored below.
        fraction = (int) (Math.round(number * precisionIntegerPart) % precisionIntegerPart);
        if (fraction != 0)
        {
            resultCommand.add("point");
            // Adding precisionIntegerPart keeps leading zeros; every digit, the last included, is
            // added in this loop.
            String fractionStr = String.valueOf(precisionIntegerPart + fraction).substring(1);
            for (int c = 0; c < fractionStr.length(); c++)
            {
                String digit = String.valueOf(fractionStr.charAt(c));
                resultCommand.add(digit);
            }
        }

        return resultCommand;
    }

}
