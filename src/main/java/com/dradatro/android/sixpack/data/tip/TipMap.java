/*
 * Keeps every tip of the day in one lazily created table keyed by the int constants 0 to 51,
 * filled once in the private constructor with title and content string resource ids. getTip limits
 * the requested id to the range the current configuration allows, loads the tip's strings through
 * the given Context, and returns the stored object. getTipList exposes all tips in ascending id
 * order without loading strings. The same TipOfTheDay instances are handed out on every call, and
 * the table is not changed after construction.
 */
package com.dradatro.android.sixpack.data.tip;

import android.content.Context;

import com.dradatro.android.butttrainer.lite.R;
import com.dradatro.android.sixpack.config.ThreeDAppsConfiguration;

import java.util.Collection;
import java.util.TreeMap;

public class TipMap {

    /**
     * A TreeMap keeps values() in ascending key order. Because the keys run contiguously from 0 to
     * 51, size() - 1 equals the highest id, and getTip's upper bound depends on that.
     */
    private TreeMap<Integer, TipOfTheDay> tips = new TreeMap<Integer, TipOfTheDay>();
    /**
     * Null until the first getInstance call.
     */
    private static TipMap sInstance;

    /**
     * Number of tips a non-pro configuration may see: ids 0 to 9. Any higher id is mapped to 0 in
     * getTip.
     */
    public static final int LITE_TIPS = 10;

    /**
     * These constants serve both as map keys and as the id stored in each tip. They form an
     * unbroken sequence from 0 to 51. A new constant needs a matching put in the constructor and
     * should keep the sequence unbroken; otherwise tips.get could return null for an id that
     * getTip accepts, and loadStrings would then be called on null.
     */
    public static final int FIX_DATES = 0;
    public static final int TRAINING_PLAN = 1;

    public static final int YOU_ARE_YOUR_BEST_COACH = 2;
    public static final int DONT_WORRY = 3;
    public static final int LOWER_YOUR_EXPECTATIONS = 4;
    public static final int WORK_OFF_STRESS = 5;
    public static final int SET_PRIORITIES = 6;
    public static final int FORGIVE_YOURSELF = 7;
    public static final int LIFE_IS_WHAT_YOU_MAKE_OF_IT = 8;
    public static final int TODAY_IS_THE_BEST_DAY_TO_START = 9;
    public static final int JUST_DO_IT = 10;
    public static final int DONT_SET_TOO_AMBITIOUS_GOALS = 11;
    public static final int GET_INSPIRATION = 12;
    public static final int SURROUND_YOURSELF_BY_POSITIVE_PEOPLE_WHO_SUPPORT_YOU = 13;
    public static final int BE_IN_A_GOOD_MOOD = 14;
    public static final int DONT_BE_TOO_DEMANDING = 15;
    public static final int GET_MOTIVATION = 16;

    public static final int SET_INTERMEDIATE_GOALS = 17;
    public static final int CONTROL_YOUR_THOUGHTS = 18;
    public static final int BE_YOUR_OWN_MOTIVATIONAL_COACH = 19;
    public static final int TRYING_TO_LOSE_WEIGHT_PUTS_YOU_INTO_A_BAD_MOOD = 20;
    public static final int LEARN_FROM_SETBACKS = 21;
    public static final int ALWAYS_TAKE_YOUR_PERSONAL_MOTIVATOR_WITH_YOU = 22;
    public static final int TREAT_YOURSELF = 23;
    public static final int THE_POWER_OF_THOUGHT = 24;
    public static final int MOTIVATIONAL_NOTES = 25;
    public static final int FIND_THE_RIGHT_PARTNER = 26;
    public static final int STRENGTH_OVER_ENDURANCE = 27;
    public static final int BEETROOTS_INCREASE_YOUR_ENDURANCE = 28;
    public static final int SIT_ACTIVELY = 29;
    public static final int MOVE_YOUR_HIPS = 30;

    public static final int WRITE_A_TRAINING_JOURNAL = 31;
    public static final int FITNESS_CLOTHES_IN_THE_TRUNK = 32;
    public static final int MORNING_WORKOUT = 33;
    public static final int MORNING_GROUCH = 34;
    public static final int ARE_SPORTS_KILLING_YOU = 35;
    public static final int POSTURE_PLEASE = 36;
    public static final int DONT_BE_AFRAID_TO_GAIN_WEIGHT = 37;
    public static final int CAFFEINE_KICK = 38;
    public static final int STEP_BY_STEP = 39;
    public static final int KNEAD_FLAB_AWAY = 40;
    public static final int FORGET_DIETS_WITH_EXPIRATION_DATE = 41;
    public static final int NEW_FORMULA = 42;
    public static final int EVERY_LITTLE_HELPS = 43;
    public static final int DAILY_FAST = 44;
    public static final int MAKE_A_WORKOUT_PLAN = 45;
    public static final int FEED_YOUR_PIGGY_BANK = 46;
    public static final int LET_YOUR_BODY_REST = 47;
    public static final int THE_EARLY_BIRD_CATCHES_THE_WORM = 48;
    public static final int CHANGE_YOUR_ATTITUDE = 49;
    public static final int DONT_BLAME_YOUR_GENES = 50;
    public static final int GROW_MUSCLES = 51;

    /**
     * Creates the table on the first call. Every later call returns the same object, so the
     * constructor runs once per process.
     */
    public static TipMap getInstance() {
        if (sInstance == null) {
            sInstance = new TipMap();
        }
        return sInstance;
    }

    /**
     * Each put uses its constant both as the key and as the tip's id. Only the resource ids are
     * stored here; the text itself is loaded later in getTip when a Context is available.
     */
    private TipMap() {
        tips.put(FIX_DATES, new TipOfTheDay(FIX_DATES, R.string.tip_title_fix_dates, R.string.tip_content_fix_dates));
        tips.put(TRAINING_PLAN, new TipOfTheDay(TRAINING_PLAN, R.string.tip_title_training_plan, R.string.tip_content_training_plan));
        tips.put(YOU_ARE_YOUR_BEST_COACH, new TipOfTheDay(YOU_ARE_YOUR_BEST_COACH, R.string.tip_title_you_are_your_best_coach, R.string.tip_content_you_are_your_best_coach));
        tips.put(DONT_WORRY, new TipOfTheDay(DONT_WORRY, R.string.tip_title_dont_worry, R.string.tip_content_dont_worry));
        tips.put(LOWER_YOUR_EXPECTATIONS, new TipOfTheDay(LOWER_YOUR_EXPECTATIONS, R.string.tip_title_lower_your_expectations, R.string.tip_content_lower_your_expectations));
        tips.put(WORK_OFF_STRESS, new TipOfTheDay(WORK_OFF_STRESS, R.string.tip_title_work_off_stress, R.string.tip_content_work_off_stress));
        tips.put(SET_PRIORITIES, new TipOfTheDay(SET_PRIORITIES, R.string.tip_title_set_priorities, R.string.tip_content_set_priorities));
        tips.put(FORGIVE_YOURSELF, new TipOfTheDay(FORGIVE_YOURSELF, R.string.tip_title_forgive_yourself, R.string.tip_content_forgive_yourself));
        tips.put(LIFE_IS_WHAT_YOU_MAKE_OF_IT, new TipOfTheDay(LIFE_IS_WHAT_YOU_MAKE_OF_IT, R.string.tip_title_life_is_what_you_make_of_it, R.string.tip_content_life_is_what_you_make_of_it));
        tips.put(TODAY_IS_THE_BEST_DAY_TO_START, new TipOfTheDay(TODAY_IS_THE_BEST_DAY_TO_START, R.string.tip_title_today_is_the_best_day_to_start, R.string.tip_content_today_is_the_best_day_to_start));
        tips.put(JUST_DO_IT, new TipOfTheDay(JUST_DO_IT, R.string.tip_title_just_do_it, R.string.tip_content_just_do_it));
        tips.put(DONT_SET_TOO_AMBITIOUS_GOALS, new TipOfTheDay(DONT_SET_TOO_AMBITIOUS_GOALS, R.string.tip_title_dont_set_too_ambitious_goals, R.string.tip_content_dont_set_too_ambitious_goals));
        tips.put(GET_INSPIRATION, new TipOfTheDay(GET_INSPIRATION, R.string.tip_title_get_inspiration, R.string.tip_content_get_inspiration));
        tips.put(SURROUND_YOURSELF_BY_POSITIVE_PEOPLE_WHO_SUPPORT_YOU, new TipOfTheDay(SURROUND_YOURSELF_BY_POSITIVE_PEOPLE_WHO_SUPPORT_YOU, R.string.tip_title_surround_yourself_by_positive_people_who_support_you, R.string.tip_content_surround_yourself_by_positive_people_who_support_you));

        tips.put(BE_IN_A_GOOD_MOOD, new TipOfTheDay(BE_IN_A_GOOD_MOOD, R.string.tip_title_be_in_a_good_mood, R.string.tip_content_be_in_a_good_mood));
        tips.put(DONT_BE_TOO_DEMANDING, new TipOfTheDay(DONT_BE_TOO_DEMANDING, R.string.tip_title_dont_be_too_demanding, R.string.tip_content_dont_be_too_demanding));
        tips.put(GET_MOTIVATION, new TipOfTheDay(GET_MOTIVATION, R.string.tip_title_get_motivation, R.string.tip_content_get_motivation));
        tips.put(SET_INTERMEDIATE_GOALS, new TipOfTheDay(SET_INTERMEDIATE_GOALS, R.string.tip_title_set_intermediate_goals, R.string.tip_content_set_intermediate_goals));
        tips.put(CONTROL_YOUR_THOUGHTS, new TipOfTheDay(CONTROL_YOUR_THOUGHTS, R.string.tip_title_control_your_thoughts, R.string.tip_content_control_your_thoughts));
        tips.put(BE_YOUR_OWN_MOTIVATIONAL_COACH, new TipOfTheDay(BE_YOUR_OWN_MOTIVATIONAL_COACH, R.string.tip_title_be_your_own_motivational_coach, R.string.tip_content_be_your_own_motivational_coach));
        tips.put(TRYING_TO_LOSE_WEIGHT_PUTS_YOU_INTO_A_BAD_MOOD, new TipOfTheDay(TRYING_TO_LOSE_WEIGHT_PUTS_YOU_INTO_A_BAD_MOOD, R.string.tip_title_trying_to_lose_weight_puts_you_into_a_bad_mood, R.string.tip_content_trying_to_lose_weight_puts_you_into_a_bad_mood));
        tips.put(LEARN_FROM_SETBACKS, new TipOfTheDay(LEARN_FROM_SETBACKS, R.string.tip_title_learn_from_setbacks, R.string.tip_content_learn_from_setbacks));
        tips.put(ALWAYS_TAKE_YOUR_PERSONAL_MOTIVATOR_WITH_YOU, new TipOfTheDay(ALWAYS_TAKE_YOUR_PERSONAL_MOTIVATOR_WITH_YOU, R.string.tip_title_always_take_your_personal_motivator_with_you, R.string.tip_content_always_take_your_personal_motivator_with_you));
        tips.put(TREAT_YOURSELF, new TipOfTheDay(TREAT_YOURSELF, R.string.tip_title_treat_yourself, R.string.tip_content_treat_yourself));
        tips.put(THE_POWER_OF_THOUGHT, new TipOfTheDay(THE_POWER_OF_THOUGHT, R.string.tip_title_the_power_of_thought, R.string.tip_content_the_power_of_thought));
        tips.put(MOTIVATIONAL_NOTES, new TipOfTheDay(MOTIVATIONAL_NOTES, R.string.tip_title_motivational_notes, R.string.tip_content_motivational_notes));
        tips.put(FIND_THE_RIGHT_PARTNER, new TipOfTheDay(FIND_THE_RIGHT_PARTNER, R.string.tip_title_find_the_right_partner, R.string.tip_content_find_the_right_partner));
        tips.put(STRENGTH_OVER_ENDURANCE, new TipOfTheDay(STRENGTH_OVER_ENDURANCE, R.string.tip_title_strength_over_endurance, R.string.tip_content_strength_over_endurance));
        tips.put(BEETROOTS_INCREASE_YOUR_ENDURANCE, new TipOfTheDay(BEETROOTS_INCREASE_YOUR_ENDURANCE, R.string.tip_title_beetroots_increase_your_endurance, R.string.tip_content_beetroots_increase_your_endurance));
        tips.put(SIT_ACTIVELY, new TipOfTheDay(SIT_ACTIVELY, R.string.tip_title_sit_actively, R.string.tip_content_sit_actively));
        tips.put(MOVE_YOUR_HIPS, new TipOfTheDay(MOVE_YOUR_HIPS, R.string.tip_title_move_your_hips, R.string.tip_content_move_your_hips));
        tips.put(WRITE_A_TRAINING_JOURNAL, new TipOfTheDay(WRITE_A_TRAINING_JOURNAL, R.string.tip_title_write_a_training_journal, R.string.tip_content_write_a_training_journal));
        tips.put(FITNESS_CLOTHES_IN_THE_TRUNK, new TipOfTheDay(FITNESS_CLOTHES_IN_THE_TRUNK, R.string.tip_title_fitness_clothes_in_the_trunk, R.string.tip_content_fitness_clothes_in_the_trunk));
        tips.put(MORNING_WORKOUT, new TipOfTheDay(MORNING_WORKOUT, R.string.tip_title_morning_workout, R.string.tip_content_morning_workout));
        tips.put(MORNING_GROUCH, new TipOfTheDay(MORNING_GROUCH, R.string.tip_title_morning_grouch, R.string.tip_content_morning_grouch));
        tips.put(ARE_SPORTS_KILLING_YOU, new TipOfTheDay(ARE_SPORTS_KILLING_YOU, R.string.tip_title_are_sports_killing_you, R.string.tip_content_are_sports_killing_you));
        tips.put(POSTURE_PLEASE, new TipOfTheDay(POSTURE_PLEASE, R.string.tip_title_posture_please, R.string.tip_content_posture_please));
        tips.put(DONT_BE_AFRAID_TO_GAIN_WEIGHT, new TipOfTheDay(DONT_BE_AFRAID_TO_GAIN_WEIGHT, R.string.tip_title_dont_be_afraid_to_gain_weight, R.string.tip_content_dont_be_afraid_to_gain_weight));
        tips.put(CAFFEINE_KICK, new TipOfTheDay(CAFFEINE_KICK, R.string.tip_title_caffeine_kick, R.string.tip_content_caffeine_kick));
        tips.put(STEP_BY_STEP, new TipOfTheDay(STEP_BY_STEP, R.string.tip_title_step_by_step, R.string.tip_content_step_by_step));
        tips.put(KNEAD_FLAB_AWAY, new TipOfTheDay(KNEAD_FLAB_AWAY, R.string.tip_title_knead_flab_away, R.string.tip_content_knead_flab_away));
        tips.put(FORGET_DIETS_WITH_EXPIRATION_DATE, new TipOfTheDay(FORGET_DIETS_WITH_EXPIRATION_DATE, R.string.tip_title_forget_diets_with_expiration_date, R.string.tip_content_forget_diets_with_expiration_date));
        tips.put(NEW_FORMULA, new TipOfTheDay(NEW_FORMULA, R.string.tip_title_new_formula, R.string.tip_content_new_formula));
        tips.put(EVERY_LITTLE_HELPS, new TipOfTheDay(EVERY_LITTLE_HELPS, R.string.tip_title_every_little_helps, R.string.tip_content_every_little_helps));
        tips.put(DAILY_FAST, new TipOfTheDay(DAILY_FAST, R.string.tip_title_daily_fast, R.string.tip_content_daily_fast));

        tips.put(MAKE_A_WORKOUT_PLAN, new TipOfTheDay(MAKE_A_WORKOUT_PLAN, R.string.tip_title_make_a_workout_plan, R.string.tip_content_make_a_workout_plan));
        tips.put(FEED_YOUR_PIGGY_BANK, new TipOfTheDay(FEED_YOUR_PIGGY_BANK, R.string.tip_title_feed_your_piggy_bank, R.string.tip_content_feed_your_piggy_bank));
        tips.put(LET_YOUR_BODY_REST, new TipOfTheDay(LET_YOUR_BODY_REST, R.string.tip_title_let_your_body_rest, R.string.tip_content_let_your_body_rest));
        tips.put(THE_EARLY_BIRD_CATCHES_THE_WORM, new TipOfTheDay(THE_EARLY_BIRD_CATCHES_THE_WORM, R.string.tip_title_the_early_bird_catches_the_worm, R.string.tip_content_the_early_bird_catches_the_worm));
        tips.put(CHANGE_YOUR_ATTITUDE, new TipOfTheDay(CHANGE_YOUR_ATTITUDE, R.string.tip_title_change_your_attitude, R.string.tip_content_change_your_attitude));
        tips.put(DONT_BLAME_YOUR_GENES, new TipOfTheDay(DONT_BLAME_YOUR_GENES, R.string.tip_title_dont_blame_your_genes, R.string.tip_content_dont_blame_your_genes));
        // GROW_MUSCLES is the highest key, 51, so tips.size() is 52 and pro ids above 51 are
        // remapped to 0.
        tips.put(GROW_MUSCLES, new TipOfTheDay(GROW_MUSCLES, R.string.tip_title_grow_muscles, R.string.tip_content_grow_muscles));
    }

    /**
     * Returns the tip with the given id, with its strings loaded.
     * Ids outside the available range fall back to the first tip.
     * @param id
     * @param context
     * @return the tip for the id
     */
    public TipOfTheDay getTip(int id, Context context) {

        // the lite version only offers the first LITE_TIPS tips, the pro version all of them
        boolean isAdvanced = ThreeDAppsConfiguration.getInstance().isPro();
        // Only ids above the allowed limit are replaced with 0. Non-pro: id 12 gives 12 > 9, so
        // tip 0 is returned, while id 9 stays 9. Pro: id 52 gives 52 > 51, so it becomes 0, while
        // id 40 is kept. The check has no lower bound, so a negative id passes through unchanged.
        id = ((id > LITE_TIPS - 1 && !isAdvanced) || (id > tips.size() - 1 && isAdvanced)) ? 0 : id;

        tips.keySet();
        // After the remapping, any id from 0 up to the limit hits an existing key, because the
        // keys are contiguous from 0.
        TipOfTheDay tip = tips.get(id);
        // Strings are loaded on the shared stored object each time getTip runs, so the returned
        // tip is the same instance that getTipList exposes.
        tip.loadStrings(context);
        return tip;
    }

    /**
     * Returns the TreeMap's values view in ascending id order, not a copy, and includes all 52
     * tips regardless of pro status. This method does not load any strings.
     */
    public Collection<TipOfTheDay> getTipList() {
        return tips.values();
    }

}
