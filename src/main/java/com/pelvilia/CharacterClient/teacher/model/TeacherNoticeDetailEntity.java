/*
 * Holds a notice's title, its HTML body and separate detail-page URLs for Android and iOS clients,
 * in addition to the BaseEntity fields.
 */
package com.pelvilia.CharacterClient.teacher.model;

import com.pelvilia.CharacterClient.base.BaseEntity;

public class TeacherNoticeDetailEntity extends BaseEntity {
    /**
     * title : 测试0755
     * content : <p>的萨芬撒旦法萨芬<img src="http://203.0.113.10:9096/portal/upload/docs/images/03fd01da-c495-4415-954c-45ca9dd385ad.jpg" style=""/><img src="http://203.0.113.10:9096/portal/upload/docs/images/6c9fb046-1f03-4db1-93dd-e8f09e9e60f4.jpg" style=""/></p>
     * androidDetailUrl : http://203.0.113.20:8080/portal/StudentApp_TeacherNoticeDetail.html
     * iosDetailUrl : http://203.0.113.20:8080/portal/StudentApp_TeacherNoticeDetail.html
     */

    public String title;
    /**
     * HTML markup rather than plain text; the sample embeds img tags that point at uploaded
     * images.
     */
    public String content;
    public String androidDetailUrl;
    public String iosDetailUrl;
}
