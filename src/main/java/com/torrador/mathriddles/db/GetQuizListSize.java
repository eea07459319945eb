/*
 * Counts the rows of the quiz table on an AsyncTask worker thread and returns that count as the
 * task's Integer result.
 */
package com.torrador.mathriddles.db;

import android.os.AsyncTask;

class GetQuizListSize extends AsyncTask<Void, Void, Integer> {

    private QuizDao quizDao;

    public GetQuizListSize(QuizDao quizDao) {
        this.quizDao = quizDao;
    }

    @Override
    protected Integer doInBackground(Void... voids) {
        return quizDao.getQuizListSize();
    }
}
