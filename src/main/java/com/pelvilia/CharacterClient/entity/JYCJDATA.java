package com.pelvilia.CharacterClient.entity;

/**
 * Answer of /showCertificate: the address of the graduation certificate image, empty when there
 * is none.
 */
public class JYCJDATA extends BaseData {

    public String imgUrl;
}
