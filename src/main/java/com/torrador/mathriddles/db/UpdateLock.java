/*
 * Runs QuizDao.updateLock off the main thread with false and the id of the first quiz passed to
 * execute.
 */
package com.torrador.mathriddles.db;

import android.os.AsyncTask;

class UpdateLock extends AsyncTask<Quiz, Void, Void> {

    private QuizDao quizDao;

    public UpdateLock(QuizDao quizDao) {
        this.quizDao = quizDao;
    }

    @Override
    protected Void doInBackground(Quiz... quiz) {
        quizDao.updateLock(false, quiz[0].getId());
        return null;
    }
}
