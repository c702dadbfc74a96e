/*
 * Notice detail response carrying a title, content and separate Android and iOS detail URLs.
 */
package com.pelvilia.CharacterClient.student.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

public class NoticeDetailEntity extends BaseEntity {

    public String androidDetailUrl;
    public String content;
    public String title;
    public String iosDetailUrl;
}
