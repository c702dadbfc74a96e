/*
 * Activity that only forwards onCreate to its superclass and sets no layout.
 */
package com.pelvilia.CharacterClient.student.training_manual;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class SkillActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
