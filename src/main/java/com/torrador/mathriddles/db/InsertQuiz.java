/*
 * Inserts the first Quiz passed to execute through QuizDao on a worker thread; any further Quiz
 * arguments are ignored.
 */
package com.torrador.mathriddles.db;

import android.os.AsyncTask;

class InsertQuiz extends AsyncTask<Quiz, Void, Void> {

    private QuizDao quizDao;

    public InsertQuiz(QuizDao quizDao) {
        this.quizDao = quizDao;
    }

    @Override
    protected Void doInBackground(Quiz... quiz) {
        quizDao.insertQuiz(quiz[0]);
        return null;
    }
}
