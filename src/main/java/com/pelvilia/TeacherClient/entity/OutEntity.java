/*
 * Serializable holder of five strings, chengji, defen, jineng, kaoguan1 and kaoguan2, each behind
 * a getter and setter; nothing parses or checks them. Without a declared serialVersionUID, any
 * field change alters the derived one and breaks reading earlier serialized instances.
 */
package com.pelvilia.TeacherClient.entity;

import java.io.Serializable;

public class OutEntity implements Serializable{

    private String chengji;
    private String defen;
    private String jineng;
    private String kaoguan1;
    private String kaoguan2;

    public String getChengji() {
        return chengji;
    }

    public void setChengji(String chengji) {
        this.chengji = chengji;
    }

    public String getJineng() {
        return jineng;
    }

    public void setJineng(String jineng) {
        this.jineng = jineng;
    }

    public String getDefen() {
        return defen;
    }

    public void setDefen(String defen) {
        this.defen = defen;
    }

    public String getKaoguan1() {
        return kaoguan1;
    }

    public void setKaoguan1(String kaoguan1) {
        this.kaoguan1 = kaoguan1;
    }

    public String getKaoguan2() {
        return kaoguan2;
    }

    public void setKaoguan2(String kaoguan2) {
        this.kaoguan2 = kaoguan2;
    }
}
