/*
 * Holds a main title and a subtitle as public strings, both set together through the single
 * constructor.
 */
package com.pelvilia.CharacterClient.city.bean;

public class ManagerEntity {

    public String mainTitle;
    public String subTitle;

    public ManagerEntity(String mainTitle, String subTitle) {  //构造方法可以给一个初值，后面不用再赋值了
        this.mainTitle = mainTitle;
        this.subTitle = subTitle;
    }
}
