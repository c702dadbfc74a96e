package com.pelvilia.CharacterClient.entity;

/**
 * Row of the station list without a room (SkillTestActivity keeps a list of them; nothing reads
 * it).
 */
public class TestA {
}
