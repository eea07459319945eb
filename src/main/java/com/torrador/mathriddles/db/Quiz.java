package com.torrador.mathriddles.db;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One level: its number, the resource ids of its question picture, answer and hint, and whether it
 * is still locked.
 */
@Entity(tableName = "quiz")
public class Quiz {

    @PrimaryKey(autoGenerate = true)
    int id;
    int levelNo;
    int question;
    int answer;
    int hint;
    boolean locked;

    public Quiz(int levelNo, int question, int answer, int hint, boolean locked) {
        this.levelNo = levelNo;
        this.question = question;
        this.answer = answer;
        this.hint = hint;
        this.locked = locked;
    }

    public int getId() {
        return id;
    }

    public int getLevelNo() {
        return levelNo;
    }

    public boolean isLocked() {
        return locked;
    }
}
