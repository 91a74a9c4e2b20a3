/*
 * Abstract base that builds spoken token lists for workout values: calories, durations, heart
 * rate, distances, speed and pace. The public final duration, distance, speed and pace methods add
 * an optional leading token chosen from their overall and average flags and the short-feedback
 * setting, then delegate to a protected builder that subclasses may override. Those builders call
 * the abstract createNumberCommand with a fresh CommandState and append the unit word only when
 * flags.unitIncluded stays false.
 */
package com.dradatro.android.voicefeedback;

import com.dradatro.android.voicefeedback.settings.VoiceFeedbackSettings;

import java.util.LinkedList;
import java.util.List;

import util.CommandState;
import app.ui.Pref;
import util.DistanceConverter;

public abstract class TTSEngine {
	/**
	 * Passed to createNumberCommand; the base duration builder also uses it to choose the article
	 * for one hour, adding none for object.
	 */
	public static enum Gender {
		male, female, object
	};

	/**
	 * Tells createNumberCommand which unit the number belongs to, so an engine can merge the unit
	 * into the number tokens.
	 */
	public static enum VoiceUsage {
		HOURS, MINUTES, SECONDS, KILOMETER, MILES, CALORIES, HEARTRATE, PACE, SPEED
	}

	/**
	 * Read on each call; when true the plain lead tokens duration, heartrate, distance, speed and
	 * pace are left out, while summary leads are still added.
	 */
	Pref<Boolean> shortFeedback = VoiceFeedbackSettings.get().shortFeedback;

	public List<String> createCaloriesCommand(final int value,
			final int precision, String carrier) {
		final List<String> resultCommand = new LinkedList<String>();

		// A value of 1 skips createNumberCommand and uses fixed tokens; every result ends with
		// burned.
		if (value == 1) {
			resultCommand.add("eine");
			resultCommand.add("kCal");
		} else {
			final CommandState flags = new CommandState();

			resultCommand.addAll(createNumberCommand(value,
					Dictionary.getGenderOfWord(carrier, Dictionary.CALORIES),
					precision, VoiceUsage.CALORIES, flags));
			if (!flags.unitIncluded) {
				resultCommand.add("kCal");
			}
		}

		resultCommand.add("burned");
		return resultCommand;
	}

	protected List<String> createDurationCommand(int hours, int minutes,
			int seconds, final int precision, String carrier) {
		final List<String> resultCommand = new LinkedList<String>();

		final CommandState flags = new CommandState();

		// Parts equal to zero add nothing. A value of 1 uses a fixed article plus the singular
		// word; for hours the article follows the carrier's gender, and object gets none.
		if (hours != 0) {
			if (hours == 1) {
				Gender gender = Dictionary.getGenderOfWord(carrier,
						Dictionary.HOUR);

				if (gender == Gender.male) {
					resultCommand.add("ein");
				} else if (gender == Gender.female) {
					resultCommand.add("eine");
				}
				resultCommand.add("hour");
			} else {

				resultCommand.addAll(createNumberCommand(hours,
						Dictionary.getGenderOfWord(carrier, Dictionary.HOURS),
						precision, VoiceUsage.HOURS, flags));
				if (!flags.unitIncluded) {

					resultCommand.add("hours");
				}

			}
		}

		flags.unitIncluded = false;

		if (minutes != 0) {
			if (minutes == 1) {
				resultCommand.add("eine");
				resultCommand.add("minute");

			} else {
				
				resultCommand.addAll(createNumberCommand(minutes,
						Dictionary.getGenderOfWord(carrier, Dictionary.MINUTES),
						precision, VoiceUsage.MINUTES, flags));
				if (!flags.unitIncluded) {

					resultCommand.add("minutes");
				}

			}

		}

		flags.unitIncluded = false;

		if (seconds != 0) {
			if (seconds == 1) {
				resultCommand.add("eine");
				resultCommand.add("second");

			} else {
				// Seconds above one are added as their decimal string directly, without
				// createNumberCommand, so no unit merging applies.
				resultCommand.add(String.valueOf(seconds));
				resultCommand.add("seconds");
			}

		}

		return resultCommand;

	}

	public final List<String> createDurationCommand(int duration,
			boolean overall, boolean average, final int precision, String carrier) {
		final List<String> resultCommand = new LinkedList<String>();
		// Lead token: sumTotalTime when overall and average, duration when overall alone unless
		// short feedback is on, nothing when not overall.
		if (overall) {
			if (average) {
				resultCommand.add("sumTotalTime");
			} else {
				if (!shortFeedback.get()) {
					resultCommand.add("duration");
				}
			}
		}

		// Splits seconds into parts with float math: 3725 gives 1 hour and 2 minutes, and 3725
		// minus 120 minus 3600 leaves 5 seconds.
		final int hours = (int) (duration / 60f / 60f);
		final int minutes = (int) (duration / 60f - (hours * 60f));
		duration -= (minutes * 60f + hours * 60f * 60f);
		final int seconds = duration;

		resultCommand.addAll(createDurationCommand(hours, minutes, seconds,
				precision, carrier));

		return resultCommand;
	}

	public final List<String> createHeartRateCommand(final int value,
			boolean overall, final int precision, String carrier) {

		final CommandState flags = new CommandState();

		final List<String> heartrateCommand = createNumberCommand(value,
				Dictionary.getGenderOfWord(carrier, Dictionary.HEARTRATE),
				precision, VoiceUsage.HEARTRATE, flags);

		// When the number tokens already carry the unit they are returned alone, without any lead
		// token.
		if (flags.unitIncluded) {
			return heartrateCommand;
		}

		final List<String> resultCommand = new LinkedList<String>();

		if (heartrateCommand != null) {
			// No unit word is appended here; the lead is sumAvgHeartrate for overall, else
			// heartrate unless short feedback is on.
			if (overall) {
				resultCommand.add("sumAvgHeartrate");
			} else {

				if (!shortFeedback.get()) {
					resultCommand.add("heartrate");
				}
			}
			resultCommand.addAll(heartrateCommand);

		}

		return resultCommand;
	}

	/**
	 * The public overload passes isMetric as the second argument, so false reads miles and true
	 * reads kilometers.
	 */
	protected List<String> createLocalizedDistanceCommand(final double value,
			boolean overall, final int precision, String carrier) {
		final List<String> resultCommand = new LinkedList<String>();

		double distance = value;
		final CommandState flags = new CommandState();

		if (!overall) {
			// Both branches run the value through DistanceConverter.convert; here it is also rounded
			// to one decimal. Values from 1.0 up to but not including 1.1 take the singular
			// phrase.
			distance = (Math.round(10f * DistanceConverter.convert(distance)) / 10f);
			if (distance >= 1.0 && distance < 1.1) {
				resultCommand.add("eine");
				resultCommand.add("mile");
			} else {
				resultCommand.addAll(createNumberCommand(distance,
						Dictionary.getGenderOfWord(carrier, Dictionary.MILES),
						precision, VoiceUsage.KILOMETER, flags));
				if (!flags.unitIncluded) {

					resultCommand.add("miles");
				}
			}
		} else {
			// The kilometer value is not rounded, so 1.09 still takes the singular phrase.
			distance = DistanceConverter.convert(distance);
			if (distance >= 1.0 && distance < 1.1) {
				resultCommand.add("ein");
				resultCommand.add("kilometer");

			} else {
				resultCommand.addAll(createNumberCommand(
						distance,
						Dictionary.getGenderOfWord(carrier, Dictionary.KILOMETERS),
						precision, VoiceUsage.KILOMETER, flags));
				if (!flags.unitIncluded) {

					resultCommand.add("kilometers");
				}
			}

		}
		return resultCommand;
	}

	public final List<String> createLocalizedDistanceCommand(
			final double value, boolean overall, boolean average, final boolean isMetric,
			final int precision, String carrier) {
		final List<String> resultCommand = new LinkedList<String>();

		// Only the average flag enables a lead token here: sumTotalDistance when also overall,
		// else distance unless short feedback is on. The overall flag is not passed on; isMetric
		// fills the second argument below.
		if (average) {
			if (overall) {
				resultCommand.add("sumTotalDistance");
			} else {
				if (!shortFeedback.get()) {
					resultCommand.add("distance");
				}
			}
		}

		resultCommand.addAll(createLocalizedDistanceCommand(value, isMetric,
				precision, carrier));

		return resultCommand;
	}

	protected List<String> createLocalizedSpeedCommand(float speed,
			boolean isMetric, final int precision, String carrier) {
		final List<String> resultCommand = new LinkedList<String>();

		final CommandState flags = new CommandState();

		if (!isMetric) {

			// Divides by the kilometers-per-mile factor, so 16.09344 becomes about 10; the
			// singular only matches when the result is exactly 1.0.
			speed /= 1.609344f;
			if (speed == 1.0) {
				resultCommand.add("eine");
				resultCommand.add("mph");
			} else {
				resultCommand.addAll(createNumberCommand(speed,
						Dictionary.getGenderOfWord(carrier, Dictionary.MPH),
						precision, VoiceUsage.SPEED, flags));
				if (!flags.unitIncluded) {

					resultCommand.add("mph");
				}
			}

		} else {

			if (speed == 1.0) {
				resultCommand.add("ein");
				resultCommand.add("kph");
			} else {
				resultCommand.addAll(createNumberCommand(speed,
						Dictionary.getGenderOfWord(carrier, Dictionary.KMH),
						precision, VoiceUsage.SPEED, flags));
				if (!flags.unitIncluded) {

					resultCommand.add("kph");
				}

			}

		}

		return resultCommand;
	}

	public final List<String> createLocalizedSpeedCommand(float speed,
			boolean overall, boolean average,
			final boolean isMetric, final int precision, String carrier) {
		final List<String> resultCommand = new LinkedList<String>();

		// overall without average reads speedOverall, average reads sumAvgSpeed whatever overall
		// is, and otherwise speed unless short feedback is on.
		if (overall && !average) {
			resultCommand.add("speedOverall");
		} else {
			if (!average) {
				if (!shortFeedback.get()) {
					resultCommand.add("speed");
				}
			} else {
				resultCommand.add("sumAvgSpeed");
			}
		}
		// Rounded to one decimal before the mph conversion, so 9.96 becomes 10.0; the converted
		// value is not rounded again.
		speed = Math.round(10f * speed) / 10f;
		resultCommand.addAll(createLocalizedSpeedCommand(speed, isMetric,
				precision, carrier));

		return resultCommand;
	}

	public abstract List<String> createNumberCommand(double number,
			Gender gramarticalGender, int precision, VoiceUsage voiceUsage, CommandState flags);

	protected List<String> createPaceCommand(final boolean isMetric,
			final float pace, final int precision, String carrier) {
		final List<String> resultCommand = new LinkedList<String>();

		// Pace is in minutes per unit: 5.5 gives 330 seconds, so 5 minutes and 30 seconds, and
		// 4.999 rounds to 300 seconds, 5 minutes with no seconds part.
		final int totalSeconds = Math.round(pace * 60);
		final int minutes = totalSeconds / 60;
		final int seconds = totalSeconds % 60;

		final CommandState flags = new CommandState();

		if (minutes != 0) {
			if (minutes == 1) {
				resultCommand.add("eine");
				resultCommand.add("minute");

			} else {
				resultCommand.addAll(createNumberCommand(minutes,
						Dictionary.getGenderOfWord(carrier, Dictionary.MINUTES),
						precision, VoiceUsage.MINUTES, flags));
				if (!flags.unitIncluded) {

					resultCommand.add("minutes");
				}
			}
		}
		if (seconds != 0) {
			if (seconds == 1) {
				resultCommand.add("eine");
				resultCommand.add("second");

			} else {
				resultCommand.addAll(createNumberCommand(seconds,
						Dictionary.getGenderOfWord(carrier, Dictionary.SECONDS),
						precision, VoiceUsage.SECONDS, flags));
				if (!flags.unitIncluded) {
					resultCommand.add("seconds");
				}
			}

		}

		// The result always ends with per and the unit, even when minutes and seconds are both
		// zero.
		resultCommand.add("per");

		if (isMetric) {
			resultCommand.add("kilometer");
		} else {
			resultCommand.add("mile");
		}
		return resultCommand;
	}

	public final List<String> createPaceCommand(final boolean isMetric,
			final float pace, boolean overall, boolean average,
			final int precision, String carrier) {
		final List<String> resultCommand = new LinkedList<String>();
		// A zero pace yields an empty list with no lead token.
		if (pace == 0) {

			return resultCommand;
		}
		if (overall && !average) {
			resultCommand.add("paceOverall");
		} else {
			if (!average) {
				if (!shortFeedback.get()) {
					resultCommand.add("pace");
				}
			} else {
				resultCommand.add("sumAvgPace");
			}
		}

		resultCommand.addAll(createPaceCommand(isMetric, pace, precision,
				carrier));

		return resultCommand;
	}

	/**
	 * Rounds the number to the decimals that are spoken, so a carry reaches the whole part: 4.996
	 * with two decimals becomes 5.0. With no decimals the number is returned as it is.
	 */
	protected static double roundToSpokenDecimals(double number, int decimals) {
		if (decimals <= 0) {
			return number;
		}
		double factor = Math.pow(10.0d, decimals);
		return Math.round(number * factor) / factor;
	}

	/**
	 * Reads the selected language's version from the settings on each call.
	 */
	protected int getVersionInt() {

		return VoiceFeedbackSettings.get().selectedLanguageInfo.get()
				.getVersionInt();
	}

}
