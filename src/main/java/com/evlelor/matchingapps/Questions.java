package com.evlelor.matchingapps;

/**
 * One has/have question read from res/xml/singular.xml, with its answer "Has" or "Have".
 */
public class Questions {

    private String question;
    private String answer;

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
