/*
 * Looks up one quiz row by the level number given as the first execute argument, off the main
 * thread; only levelNo[0] is read.
 */
package com.torrador.mathriddles.db;

import android.os.AsyncTask;

class GetQuiz extends AsyncTask<Integer, Void, Quiz> {

    private QuizDao quizDao;

    public GetQuiz(QuizDao quizDao) {
        this.quizDao = quizDao;
    }

    @Override
    protected Quiz doInBackground(Integer... levelNo) {
        return quizDao.getQuiz(levelNo[0]);
    }
}
