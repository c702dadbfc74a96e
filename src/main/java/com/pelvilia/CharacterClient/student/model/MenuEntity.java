/*
 * Holds one menu entry's text, an int image value and an unread-message flag, all set through the
 * constructor.
 */
package com.pelvilia.CharacterClient.student.model;

public class MenuEntity {
    public String content;
    public int    image;
    public boolean hasUnreadMessage = false;

    public MenuEntity(String content, int image, boolean hasUnreadMessage) {
        this.content = content;
        this.image = image;
        this.hasUnreadMessage = hasUnreadMessage;
    }
}
