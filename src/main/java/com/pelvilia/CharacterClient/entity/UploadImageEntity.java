package com.pelvilia.CharacterClient.entity;

/**
 * An uploaded exit-form image in the /globalProgress answer. No screen reads its fields.
 */
public class UploadImageEntity {
}
