/*
 * Carries one evaluation's content and score as strings on top of BaseData.
 */
package com.pelvilia.CharacterClient.entity;

import com.pelvilia.CharacterClient.base.BaseData;

public class EvalutionData extends BaseData {

    private String evaContent;
    /**
     * The score stays a string, so callers that need a number must parse it and handle null or
     * non-numeric text.
     */
    private String evaScore;

    public String getEvaContent() {
        return evaContent;
    }

    public void setEvaContent(String evaContent) {
        this.evaContent = evaContent;
    }

    public String getEvaScore() {
        return evaScore;
    }

    public void setEvaScore(String evaScore) {
        this.evaScore = evaScore;
    }
}
