/*
 * Builds spoken feedback as ordered lists of word keys for calories, duration, heart rate,
 * distance, speed and pace, and leaves the wording of numbers to subclasses through
 * createNumberCommand. The public final methods add an optional caption key chosen from their
 * flags and the short-feedback preference, then append the body that spells out the value with its
 * unit. A CommandState is passed to createNumberCommand so the subclass can report that its words
 * already include the unit, and the caller then skips its own unit key. A value of one (for
 * distance, anything from 1.0 up to but not including 1.1) bypasses the number call and uses a
 * fixed article plus the singular unit key.
 */
package com.dradatro.android.common.voicefeedback;

import java.util.LinkedList;
import java.util.List;

import app.ui.Pref;
import com.dradatro.android.voicefeedback.settings.VoiceFeedbackSettings;
import util.CommandState;
import util.DistanceConverter;

public abstract class TTSEngine {
    /**
     * Grammatical gender of the unit word, looked up with Dictionary.getGenderOfWord and passed to
     * createNumberCommand. For a single hour it also picks the article: "ein" for male, "eine" for
     * female, and no article for object.
     */
    public enum Gender {
        male,
        female,
        object
    }

    /**
     * Tells createNumberCommand which quantity the number belongs to; each create method passes
     * the constant matching its unit.
     */
    public enum VoiceUsage {
        HOURS,
        MINUTES,
        SECONDS,
        KILOMETER,
        MILES,
        CALORIES,
        HEARTRATE,
        PACE,
        SPEED
    }

    /**
     * Short-feedback preference, read with get() on each call rather than stored as a boolean.
     * When it is true, the plain captions such as duration, distance, speed and pace are left out,
     * while summary captions such as sumTotalTime are still added.
     */
    Pref<Boolean> shortFeedback;

    public TTSEngine() {
        this.shortFeedback = VoiceFeedbackSettings.get().shortFeedback;
    }

    /**
     * One calorie is spoken with the fixed "eine kCal". Any other count, zero included, goes
     * through createNumberCommand with the feedback duration passed as its decimals argument, and
     * "kCal" is appended only if the subclass did not include the unit. "burned" always ends the
     * list.
     */
    public List<String> createCaloriesCommand(int calories, int durationOfAudioFeedback, String arrayKey) {
        List<String> calorieCommand = new LinkedList<>();
        if (calories == 1) {
            calorieCommand.add("eine");
            calorieCommand.add("kCal");
        } else {
            CommandState state = new CommandState();
            calorieCommand.addAll(createNumberCommand((double) calories, Dictionary.getGenderOfWord(arrayKey, Dictionary.CALORIES), durationOfAudioFeedback, VoiceUsage.CALORIES, state));
            if (!state.unitIncluded) {
                calorieCommand.add("kCal");
            }
        }
        calorieCommand.add("burned");
        return calorieCommand;
    }

    /**
     * Spells hours, then minutes, then seconds, and skips any part that is zero, so all-zero input
     * gives an empty list. One minute or one second always uses "eine". Seconds above one are
     * added as plain digits with "seconds" instead of going through createNumberCommand.
     */
    protected List<String> createDurationCommand(int hours, int minutes, int seconds, int durationOfAudioFeedback, String arrayKey) {
        Gender gender;
        List<String> durationCommand = new LinkedList<>();
        CommandState state = new CommandState();
        if (hours != 0) {
            if (hours == 1) {
                gender = Dictionary.getGenderOfWord(arrayKey, Dictionary.HOUR);
                if (gender == Gender.male) {
                    durationCommand.add("ein");
                } else if (gender == Gender.female) {
                    durationCommand.add("eine");
                }
                durationCommand.add("hour");
            } else {
                durationCommand.addAll(createNumberCommand((double) hours, Dictionary.getGenderOfWord(arrayKey, Dictionary.HOURS), durationOfAudioFeedback, VoiceUsage.HOURS, state));
                if (!state.unitIncluded) {
                    durationCommand.add("hours");
                }
            }
        }
        // Reset between parts so that a unit carried in the hour words does not suppress the
        // "minutes" key.
        state.unitIncluded = false;
        if (minutes != 0) {
            if (minutes == 1) {
                durationCommand.add("eine");
                durationCommand.add("minute");
            } else {
                durationCommand.addAll(createNumberCommand((double) minutes, Dictionary.getGenderOfWord(arrayKey, Dictionary.MINUTES), durationOfAudioFeedback, VoiceUsage.MINUTES, state));
                if (!state.unitIncluded) {
                    durationCommand.add("minutes");
                }
            }
        }
        state.unitIncluded = false;
        if (seconds != 0) {
            if (seconds == 1) {
                durationCommand.add("eine");
                durationCommand.add("second");
            } else {
                durationCommand.add(String.valueOf(seconds));
                durationCommand.add("seconds");
            }
        }
        return durationCommand;
    }

    /**
     * Takes a duration in seconds and splits it in float arithmetic. A caption is added only on
     * cold start: sumTotalTime when showTotalCaption is set, otherwise duration unless short
     * feedback is on.
     */
    public final List<String> createDurationCommand(int duration, boolean coldStart, boolean showTotalCaption, int durationOfAudioFeedback, String arrayKey) {
        List<String> durationCommand = new LinkedList<>();
        if (coldStart) {
            if (showTotalCaption) {
                durationCommand.add("sumTotalTime");
            } else {
                if (!this.shortFeedback.get().booleanValue()) {
                    durationCommand.add("duration");
                }
            }
        }
        float durationFloat = (float) duration;
        // Example: 3725 seconds gives hours = (int) 1.03 = 1, minutes = (int) (62.08 - 60) = 2,
        // and seconds = 3725 - 120 - 3600 = 5.
        int hours = (int) (durationFloat / 60.0f / 60.0f);
        int minutes = (int) (durationFloat / 60.0f - hours * 60.0f);
        durationCommand.addAll(createDurationCommand(hours, minutes, (int) (durationFloat - minutes * 60.0f - hours * 60.0f * 60.0f), durationOfAudioFeedback, arrayKey));
        return durationCommand;
    }

    /**
     * If createNumberCommand reports that its words include the unit, its list is returned as it
     * is, with no caption. Otherwise sumAvgHeartrate, or heartrate unless short feedback is on, is
     * put in front. A null number list gives an empty list.
     */
    public final List<String> createHeartRateCommand(int heartRate, boolean isAverageCaption, int durationOfAudioFeedback, String arrayKey) {
        CommandState state = new CommandState();
        List<String> heartRateCommand = createNumberCommand((double) heartRate, Dictionary.getGenderOfWord(arrayKey, Dictionary.HEARTRATE), durationOfAudioFeedback, VoiceUsage.HEARTRATE, state);
        if (state.unitIncluded) {
            return heartRateCommand;
        }
        List<String> ret = new LinkedList<>();
        if (heartRateCommand != null) {
            if (isAverageCaption) {
                ret.add("sumAvgHeartrate");
            } else {
                if (!this.shortFeedback.get().booleanValue()) {
                    ret.add("heartrate");
                }
            }
            ret.addAll(heartRateCommand);
        }
        return ret;
    }

    /**
     * The imperial branch rounds the converted value to one decimal before testing it; the metric
     * branch tests the converted value unrounded. A value from 1.0 up to 1.1 is spoken as a single
     * unit, so 1.04 becomes "ein kilometer". A value such as 0.9 or 1.1 goes through
     * createNumberCommand with the plural unit key.
     */
    protected List<String> createLocalizedDistanceCommand(double distance, boolean metric, int durationOfAudioFeedback, String arrayKey) {
        List<String> distanceCommand = new LinkedList<>();
        CommandState state = new CommandState();
        if (!metric) {
            // Keeps one decimal: 3.26 gives round(32.6) = 33, then 33 / 10 = 3.3.
            double distance_temp = Math.round(DistanceConverter.convert(distance) * 10.0f) / 10.0f;
            if (distance_temp >= 1.0d && distance_temp < 1.1d) {
                distanceCommand.add("eine");
                distanceCommand.add("mile");
            } else {
                distanceCommand.addAll(createNumberCommand(distance_temp, Dictionary.getGenderOfWord(arrayKey, Dictionary.MILES), durationOfAudioFeedback, VoiceUsage.MILES, state));
                if (!state.unitIncluded) {
                    distanceCommand.add("miles");
                }
            }
        } else {
            double temp = DistanceConverter.convert(distance);
            if (temp >= 1.0d && temp < 1.1d) {
                distanceCommand.add("ein");
                distanceCommand.add("kilometer");
            } else {
                distanceCommand.addAll(createNumberCommand(temp, Dictionary.getGenderOfWord(arrayKey, Dictionary.KILOMETERS), durationOfAudioFeedback, VoiceUsage.KILOMETER, state));
                if (!state.unitIncluded) {
                    distanceCommand.add("kilometers");
                }
            }
        }
        return distanceCommand;
    }

    /**
     * On cold start adds sumTotalDistance, or distance unless short feedback is on. The value and
     * unit then come from the protected overload.
     */
    public final List<String> createLocalizedDistanceCommand(double distance, boolean coldStart, boolean showTotalCaption, boolean metric, int durationOfAudioFeedback, String arrayKey) {
        List<String> distanceCommand = new LinkedList<>();
        if (coldStart) {
            if (showTotalCaption) {
                distanceCommand.add("sumTotalDistance");
            } else {
                if (!this.shortFeedback.get().booleanValue()) {
                    distanceCommand.add("distance");
                }
            }
        }
        distanceCommand.addAll(createLocalizedDistanceCommand(distance, metric, durationOfAudioFeedback, arrayKey));
        return distanceCommand;
    }

    /**
     * The speed is taken in km/h, and the imperial branch divides it by 1.609344 to get mph. Only
     * an exact 1.0 takes the singular path, so 10 km/h becomes about 6.21 mph and goes to
     * createNumberCommand.
     */
    protected List<String> createLocalizedSpeedCommand(float speed, boolean metric, int durationOfAudioFeedback, String arrayKey) {
        List<String> speedCommand = new LinkedList<>();
        CommandState state = new CommandState();
        float speed_temp;
        if (!metric) {
            // km/h to mph
            speed_temp = speed / 1.609344f;
            if (speed_temp == 1.0f) {
                speedCommand.add("eine");
                speedCommand.add("mph");
            } else {
                speedCommand.addAll(createNumberCommand((double) speed_temp, Dictionary.getGenderOfWord(arrayKey, Dictionary.MPH), durationOfAudioFeedback, VoiceUsage.SPEED, state));
                if (!state.unitIncluded) {
                    speedCommand.add("mph");
                }
            }
        } else {
            if (speed == 1.0f) {
                speedCommand.add("ein");
                speedCommand.add("kph");
            } else {
                speedCommand.addAll(createNumberCommand((double) speed, Dictionary.getGenderOfWord(arrayKey, Dictionary.KMH), durationOfAudioFeedback, VoiceUsage.SPEED, state));
                if (!state.unitIncluded) {
                    speedCommand.add("kph");
                }
            }
        }
        return speedCommand;
    }

    /**
     * The average flag wins with sumAvgSpeed, whatever isCurrentSpeed is. Current without average
     * gives speedOverall, and neither gives speed unless short feedback is on. The speed is
     * rounded to one decimal first: 12.34 becomes round(123.4) = 123, then 12.3.
     */
    public final List<String> createLocalizedSpeedCommand(float speed, boolean isCurrentSpeed, boolean isAverageSpeed, boolean metric, int durationOfAudioFeedback, String arrayKey) {
        List<String> speedCommand = new LinkedList<>();
        if (isCurrentSpeed && !isAverageSpeed) {
            speedCommand.add("speedOverall");
        } else if (!isAverageSpeed) {
            if (!this.shortFeedback.get().booleanValue()) {
                speedCommand.add("speed");
            }
        } else {
            speedCommand.add("sumAvgSpeed");
        }
        speedCommand.addAll(createLocalizedSpeedCommand(((float) Math.round(10.0f * speed)) / 10.0f, metric, durationOfAudioFeedback, arrayKey));
        return speedCommand;
    }

    // implementations set commandState.unitIncluded when the returned words already carry the unit
    public abstract List<String> createNumberCommand(double number, Gender gender, int decimals, VoiceUsage voiceUsage, CommandState commandState);

    /**
     * Treats paceAbsolute as decimal minutes per distance unit: 5.5 gives 5 minutes and (int) (0.5
     * * 60) = 30 seconds, followed by "per kilometer" or "per mile". The fraction is truncated, so
     * 5.999 gives 59 seconds, and zero parts are skipped.
     */
    protected List<String> createPaceCommand(boolean metric, float paceAbsolute, int durationOfAudioFeedback, String arrayKey) {
        List<String> paceCommand = new LinkedList<>();
        int minutes = (int) paceAbsolute;
        int seconds = (int) ((paceAbsolute - ((float) minutes)) * 60.0f);
        CommandState state = new CommandState();
        if (minutes != 0) {
            if (minutes == 1) {
                paceCommand.add("eine");
                paceCommand.add("minute");
            } else {
                paceCommand.addAll(createNumberCommand((double) minutes, Dictionary.getGenderOfWord(arrayKey, Dictionary.MINUTES), durationOfAudioFeedback, VoiceUsage.MINUTES, state));
                if (!state.unitIncluded) {
                    paceCommand.add("minutes");
                }
            }
        }
        // Reset so that a unit included with the minute words does not drop the "seconds" key.
        state.unitIncluded = false;
        if (seconds != 0) {
            if (seconds == 1) {
                paceCommand.add("eine");
                paceCommand.add("second");
            } else {
                paceCommand.addAll(createNumberCommand((double) seconds, Dictionary.getGenderOfWord(arrayKey, Dictionary.SECONDS), durationOfAudioFeedback, VoiceUsage.SECONDS, state));
                if (!state.unitIncluded) {
                    paceCommand.add("seconds");
                }
            }
        }
        paceCommand.add("per");
        if (metric) {
            paceCommand.add("kilometer");
        } else {
            paceCommand.add("mile");
        }
        return paceCommand;
    }

    /**
     * A pace of exactly zero returns an empty list with no caption. Otherwise the caption is
     * sumAvgPace when showAverage is set, paceOverall on cold start without average, and otherwise
     * pace unless short feedback is on.
     */
    public final List<String> createPaceCommand(boolean metric, float pace, boolean coldStart, boolean showAverage, int durationOfAudioFeedback, String arrayKey) {
        List<String> paceCommand = new LinkedList<>();
        if (pace == 0.0f) {
            return paceCommand;
        }
        if (coldStart && !showAverage) {
            paceCommand.add("paceOverall");
        } else if (!showAverage) {
            if (!this.shortFeedback.get().booleanValue()) {
                paceCommand.add("pace");
            }
        } else {
            paceCommand.add("sumAvgPace");
        }
        paceCommand.addAll(createPaceCommand(metric, pace, durationOfAudioFeedback, arrayKey));
        return paceCommand;
    }

    /**
     * Version number of the currently selected voice language from the settings, made protected so
     * subclasses can read it.
     */
    protected int getVersionInt() {
        return VoiceFeedbackSettings.get().selectedLanguageInfo.get().getVersionInt();
    }
}
