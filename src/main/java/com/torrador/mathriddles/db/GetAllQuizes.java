/*
 * Reads every quiz row, in level-number order as the DAO query sorts them, on an AsyncTask worker
 * thread and hands the list back as the task result.
 */
package com.torrador.mathriddles.db;

import android.os.AsyncTask;

import java.util.List;

class GetAllQuizes extends AsyncTask<Void, Void, List<Quiz>> {

    private QuizDao quizDao;

    public GetAllQuizes(QuizDao quizDao) {
        this.quizDao = quizDao;
    }

    @Override
    protected List<Quiz> doInBackground(Void... voids) {
        return quizDao.getAllQuizes();
    }
}
