/*
 * Shared intent key, first level, and the two stored sound-mode codes, off by default.
 */
package com.torrador.mathriddles;

public interface QuizConstants {
    int DEFAULT_CURRENT_LEVEL = 1;
    String CURRENT_LEVEL_KEY = "current_level";

    int MODE_SOUND_ON = -300;
    int MODE_SOUND_OFF = -400;
    int DEFAULT_SOUND_MODE = MODE_SOUND_OFF;
}
