/*
 * Gives callers a blocking API over the quiz DAO by running each database call as its own
 * AsyncTask. Reads call get() on their task, so the caller waits for the result. Writes only start
 * their task and return at once. Any exception from a read is logged and replaced by a fallback
 * value, so callers never see it.
 */
package com.torrador.mathriddles.db;

import android.app.Application;
import android.util.Log;

import java.util.List;

public class QuizRepository {

    private QuizDao quizDao;

    /**
     * Takes the DAO from the QuizDatabase instance for the application; every task below is built
     * around this one DAO.
     */
    public QuizRepository(Application application) {
        QuizDatabase db = QuizDatabase.getInstance(application);
        quizDao = db.quizDao();
    }

    public void insertQuiz(Quiz quiz) {
        new InsertQuiz(quizDao).execute(quiz);
    }

    /**
     * Returns 0 if the task throws, the same value an empty table gives.
     */
    public int getQuizListSize() {
        int total = 0;
        try {
            total = new GetQuizListSize(quizDao).execute().get();
        } catch (Exception e) {
            Log.d("quiz list size", e.toString());
        }

        return total;
    }

    /**
     * Falls back to true on error, so a level whose state can't be read stays locked.
     */
    public boolean isLocked(int levelNo) {
        boolean locked = true;

        try {
            locked = new IsLocked(quizDao).execute(levelNo).get();
        } catch (Exception e) {
            Log.d("lock fetch err", e.toString());
        }

        return locked;
    }

    /**
     * Returns null when the task throws, so callers must handle null.
     */
    public Quiz getQuiz(int levelNo) {
        Quiz quiz = null;
        try {
            quiz = new GetQuiz(quizDao).execute(levelNo).get();
        } catch (Exception e) {
            Log.d("quiz fetch err", e.toString());
        }

        return quiz;
    }

    public Quiz nextQuiz(int levelNo) {
        Quiz quiz = null;
        try {
            quiz = new NextQuiz(quizDao).execute(levelNo).get();
        } catch (Exception e) {
            Log.d("quiz fetch err", e.toString());
        }

        return quiz;
    }

    /**
     * Does not wait for the write; a caller that needs the new lock state must not assume it is
     * already stored.
     */
    public void updateLock(Quiz quiz) {
        new UpdateLock(quizDao).execute(quiz);
    }

    public void deleteAll() {
        new DeleteAll(quizDao).execute();
    }

    public List<Quiz> getAllQuizes() {
        List<Quiz> quizList = null;
        try {
            quizList = new GetAllQuizes(quizDao).execute().get();
        } catch (Exception e) {
            Log.d("quiz fetch err", e.toString());
        }

        return quizList;
    }
}
