/*
 * Empties the quiz table through QuizDao.deleteAll on an AsyncTask worker thread; the task's
 * result is null, so nothing reports back.
 */
package com.torrador.mathriddles.db;

import android.os.AsyncTask;

class DeleteAll extends AsyncTask<Void, Void, Void> {

    private QuizDao quizDao;

    public DeleteAll(QuizDao quizDao) {
        this.quizDao = quizDao;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        quizDao.deleteAll();
        return null;
    }
}
