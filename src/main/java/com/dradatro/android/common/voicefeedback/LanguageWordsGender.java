/*
 * Holds one language's female and male word lists and classifies a word by membership; the female
 * list is searched first, so a word in both counts as female, and a word in neither is object.
 */
package com.dradatro.android.common.voicefeedback;

import internal.ArrayUtils;

class LanguageWordsGender {
    String[] mFemaleWords;
    String[] mMaleWords;

    public LanguageWordsGender(String[] femaleWords, String[] maleWords) {
        this.mFemaleWords = femaleWords;
        this.mMaleWords = maleWords;
    }

    public TTSEngine.Gender getGenderOfWord(String word) {
        if (ArrayUtils.indexOf(this.mFemaleWords, word) != -1) {
            return TTSEngine.Gender.female;
        }
        if (ArrayUtils.indexOf(this.mMaleWords, word) != -1) {
            return TTSEngine.Gender.male;
        }
        return TTSEngine.Gender.object;
    }
}
