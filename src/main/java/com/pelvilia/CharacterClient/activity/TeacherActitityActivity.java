/*
 * Bare screen that only inflates its layout; it has no data, listeners or state of its own.
 */
package com.pelvilia.CharacterClient.activity;

import android.os.Bundle;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.comm.BaseFragmentActivity;

public class TeacherActitityActivity extends BaseFragmentActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_teacher_actitity);
	}

}
