/*
 * Fetches, on a worker thread, the row with the smallest level number above the one given; past
 * the last level the result is null.
 */
package com.torrador.mathriddles.db;

import android.os.AsyncTask;

class NextQuiz extends AsyncTask<Integer, Void, Quiz> {

    private QuizDao quizDao;

    public NextQuiz(QuizDao quizDao) {
        this.quizDao = quizDao;
    }

    @Override
    protected Quiz doInBackground(Integer... levelNo) {
        return quizDao.nextQuiz(levelNo[0]);
    }
}
