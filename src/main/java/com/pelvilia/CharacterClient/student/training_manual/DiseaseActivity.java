/*
 * Activity placeholder for the disease screen; onCreate only calls the superclass and sets no
 * layout or content.
 */
package com.pelvilia.CharacterClient.student.training_manual;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * 病种
 */
public class DiseaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
