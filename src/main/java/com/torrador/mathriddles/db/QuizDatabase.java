/*
 * Room database holding the one quiz table, with a lazily built process-wide instance that hands
 * out the QuizDao.
 */
package com.torrador.mathriddles.db;

import android.app.Application;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

@Database(entities = {Quiz.class}, version = 1, exportSchema = false)
public abstract class QuizDatabase extends RoomDatabase {

    private static QuizDatabase instance;

    public abstract QuizDao quizDao();

    /**
     * One database for the app, opened on first use.
     */
    public static synchronized QuizDatabase getInstance(Application application) {
        // The method is synchronized, so concurrent first calls build only one database; later
        // calls return that one whatever Application they pass.
        if (instance == null) {
            instance = Room.databaseBuilder(application, QuizDatabase.class, "quiz_database").build();
        }
        return instance;
    }
}
