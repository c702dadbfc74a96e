package com.pelvilia.TeacherClient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.comm.BaseFragmentActivity;
import com.pelvilia.TeacherClient.entity.GroupData;

/**
 * The score editor of one item of the Mini-CEX and DOPS forms: a mark from 1 to 9. The caller puts
 * the item's GroupData under "data", the item's title under "title" (DOPS) or under the group's own
 * key (Mini-CEX), and the item's number in the intent flags (1..8 Mini-CEX, 10..21 DOPS). Picking a
 * mark returns the GroupData at once, with the result code and key that item's caller waits for.
 */
public class CommonReviewActivity extends BaseFragmentActivity {

    /** Extra key of the title, by item number. */
    private static final String[] TITLE_KEYS = {null, "interview", "check", "guanhuai", "panduan",
            "jineng", "xiaoneng", "zhengti", "teachercontent"};
    /** Extra key of the result, by item number. */
    private static final String[] RESULT_KEYS = {null, "result", "checkresult", "guanhuairesult",
            "panduanresult", "jinengresult", "xiaonengresult", "zhengtiresult", "teachercontentresult",
            null, "oneResult", "TwoResult", "ThreeResult", "FourResult", "FiveResult", "SixResult",
            "SevenResult", "EightResult", "NineResult", "TenResult", "ElevenResult", "TweleResult"};
    /** Result code, by item number. */
    private static final int[] RESULT_CODES = {0, 103, 101, 105, 107, 109, 111, 113, 117,
            0, 119, 121, 123, 125, 127, 129, 131, 133, 134, 136, 138, 140};

    private GroupData data;
    private int item;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_review);
        Intent intent = getIntent();
        item = intent.getFlags() & 0x1f;
        data = (GroupData) intent.getSerializableExtra("data");
        if (data == null) {
            data = new GroupData();
        }
        String title = intent.getStringExtra("title");
        if (title == null && item < TITLE_KEYS.length && TITLE_KEYS[item] != null) {
            title = intent.getStringExtra(TITLE_KEYS[item]);
        }
        ((TextView) findViewById(R.id.title_txt)).setText("评分");
        ((TextView) findViewById(R.id.group_tv)).setText(title);
        findViewById(R.id.iv_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RadioGroup group = (RadioGroup) findViewById(R.id.score_rg);
        for (int score = 1; score <= 9; score++) {
            RadioButton button = new RadioButton(this);
            button.setId(score);
            button.setText(String.valueOf(score));
            group.addView(button);
        }
        if (data.getValues() != null && data.getValues().matches("[1-9]")) {
            group.check(Integer.parseInt(data.getValues()));
        }
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                data.setValues(String.valueOf(checkedId));
                Intent result = new Intent();
                result.putExtra(RESULT_KEYS[item], data);
                setResult(RESULT_CODES[item], result);
                finish();
            }
        });
    }
}
