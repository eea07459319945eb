/*
 * Reads the locked flag of the level whose number is the first execute argument, on a worker
 * thread, and returns it as a Boolean.
 */
package com.torrador.mathriddles.db;

import android.os.AsyncTask;

class IsLocked extends AsyncTask<Integer, Void, Boolean> {

    private QuizDao quizDao;

    public IsLocked(QuizDao quizDao) {
        this.quizDao = quizDao;
    }

    @Override
    protected Boolean doInBackground(Integer... levelNo) {
        return quizDao.isLocked(levelNo[0]);
    }
}
