/*
 * Holds one trivia question as TriviaQuestionsController builds it: the id, the node title, the
 * question text with its number prefix and font tags, the correct answer, and the answer options.
 * It is Serializable, and its String list is serialized along with it.
 */
package com.tornedex.test.model;

import java.io.Serializable;
import java.util.ArrayList;

public class TriviaQuestionsModel implements Serializable {

    String nid;

    String nodeTitle;

    String questionText;

    String answerKey;

    /**
     * The list is stored by reference. As the controller builds it, it always has at least four
     * entries, padded with empty strings where needed.
     */
    ArrayList<String> answerOptions = null;

    public TriviaQuestionsModel(String nid, String nodeTitle, String questionText, String answerKey, ArrayList<String> answerOptions) {
        this.nid = nid;
        this.nodeTitle = nodeTitle;
        this.questionText = questionText;
        this.answerKey = answerKey;
        this.answerOptions = answerOptions;
    }

    public String getNid() {
        return nid;
    }

    public String getNodeTitle() {
        return nodeTitle;
    }

    public String getQuestionText() {
        return questionText;
    }

    public String getAnswerKey() {
        return answerKey;
    }

    public ArrayList<String> getAnswerOptions() {
        return answerOptions;
    }
}
