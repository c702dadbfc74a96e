/*
 * Plain holder for identity-card fields, all kept as unparsed strings.
 */
package com.pelvilia.CharacterClient.student.model;

public class CardEntity {

    public String name;
    public String sex;
    public String nation;
    public String birth;
    public String address;
    public String cardNumber;

}
