/*
 * Checks QuizRepository against an empty database and against the seeded seventy levels; each call
 * returns its value to the test directly, so results can be asserted right after a write.
 */
package com.torrador.mathriddles;

import static org.junit.Assert.*;

import com.torrador.mathriddles.db.Quiz;
import com.torrador.mathriddles.db.QuizRepository;

import org.junit.Test;

import java.util.List;

public class QuizRepositoryTest extends AppTest {

    @Test
    public void everyCallDoesWhatItsNameSays() {
        QuizRepository repository = repository();
        assertEquals(0, repository.getQuizListSize());
        // Rows go in out of level order, so the sorting in nextQuiz and getAllQuizes is really put
        // to the test.
        repository.insertQuiz(new Quiz(2, R.drawable.q2, R.string.ans2, R.string.hint2, true));
        repository.insertQuiz(new Quiz(1, R.drawable.q1, R.string.ans1, R.string.hint1, false));
        assertEquals(2, repository.getQuizListSize());

        assertEquals(1, repository.getQuiz(1).getLevelNo());
        assertEquals(2, repository.nextQuiz(1).getLevelNo());
        // Past the last level, nextQuiz gives null.
        assertNull(repository.nextQuiz(2));
        assertFalse(repository.isLocked(1));
        assertTrue(repository.isLocked(2));

        repository.updateLock(repository.getQuiz(2));
        assertFalse(repository.isLocked(2));

        List<Quiz> all = repository.getAllQuizes();
        assertEquals(2, all.size());
        assertEquals(1, all.get(0).getLevelNo());
        assertEquals(2, all.get(1).getLevelNo());

        // After deleteAll the table is empty: getQuiz gives null and the list is empty.
        repository.deleteAll();
        assertEquals(0, repository.getQuizListSize());
        assertNull(repository.getQuiz(1));
        assertTrue(repository.getAllQuizes().isEmpty());
    }

    @Test
    public void levelsAreFoundByNumberAfterTheTableIsReseeded() {
        QuizRepository repository = repository();
        // After insertAll and then restartAll, row ids, which keep growing after a delete, need
        // not match level numbers. Level 5 is still found by its number, and updateLock, which
        // writes by that row's id, unlocks level 5 alone.
        SharedPrefs.insertAll(repository, app());
        SharedPrefs.restartAll(repository, app());
        Quiz level5 = repository.getQuiz(5);
        assertEquals(5, level5.getLevelNo());
        assertEquals(6, repository.nextQuiz(5).getLevelNo());
        repository.updateLock(level5);
        assertFalse(repository.isLocked(5));
        assertTrue(repository.isLocked(6));
    }
}
