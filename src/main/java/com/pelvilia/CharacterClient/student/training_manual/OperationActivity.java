/*
 * An activity that only runs the base onCreate and sets no layout of its own.
 */
package com.pelvilia.CharacterClient.student.training_manual;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class OperationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
