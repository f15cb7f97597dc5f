package com.brivavex.batchuviet.data;

/**
 * One question of a packet: the picture's file name, the answer the player types (answer) and the
 * full answer shown on the result screen (answer2).
 */
public class Question {
    private String picName;
    private String answer;
    private String fullAnswer;

    public Question() {
    }

    public Question(String picName, String answer, String fullAnswer) {
        this.picName = picName;
        this.answer = answer;
        this.fullAnswer = fullAnswer;
    }

    public String getPicName() {
        return picName;
    }

    public void setPicName(String picName) {
        this.picName = picName;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getFullAnswer() {
        return fullAnswer;
    }

    public void setFullAnswer(String fullAnswer) {
        this.fullAnswer = fullAnswer;
    }
}
