package com.torrador.mathriddles.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

/**
 * Levels are looked up by their level number: the row id goes on growing after deleteAll, so only
 * updateLock, which is handed a row read before, takes the id.
 */
@Dao
public interface QuizDao {

    @Insert
    void insertQuiz(Quiz quiz);

    @Query("SELECT COUNT(*) FROM quiz")
    int getQuizListSize();

    @Query("SELECT locked FROM quiz WHERE levelNo = :levelNo")
    boolean isLocked(int levelNo);

    @Query("SELECT * FROM quiz WHERE levelNo = :levelNo")
    Quiz getQuiz(int levelNo);

    @Query("SELECT * FROM quiz WHERE levelNo > :levelNo ORDER BY levelNo LIMIT 1")
    Quiz nextQuiz(int levelNo);

    @Query("UPDATE quiz SET locked = :locked WHERE id = :id")
    void updateLock(boolean locked, int id);

    @Query("DELETE FROM quiz")
    void deleteAll();

    @Query("SELECT * FROM quiz ORDER BY levelNo")
    List<Quiz> getAllQuizes();
}
