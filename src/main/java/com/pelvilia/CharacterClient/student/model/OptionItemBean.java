/*
 * Adds nothing to OptionsBean and exists only as a distinct subtype of it.
 */
package com.pelvilia.CharacterClient.student.model;

public class OptionItemBean extends OptionsBean {

}
