package com.pelvilia.CharacterClient.entity;

import com.pelvilia.CharacterClient.base.BaseData;

/**
 * Answer of /showCertificate: the address of the graduation certificate image, empty when there
 * is none.
 */
public class JYCJDATA extends BaseData {

    public String imgUrl;
}
