/*
 * Checks the two EditText helpers: one reads a view's text trimmed, the other moves the cursor to
 * the end.
 */
package com.pelvilia.CharacterClient.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.EditText;
import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EtUtilTest {

    @Test
    public void getETStrTrimsTheText() {
        EditText editText = new EditText(RuntimeEnvironment.getApplication());
        // Leading spaces, a trailing space and a newline are all removed.
        editText.setText("  张三 \n");
        assertEquals("张三", EtUtil.getETStr(editText));
        // Text that is only whitespace gives an empty string, not null.
        editText.setText("   ");
        assertEquals("", EtUtil.getETStr(editText));

        // A RadioButton is accepted too; both it and EditText are TextView subclasses.
        RadioButton radioButton = new RadioButton(RuntimeEnvironment.getApplication());
        radioButton.setText(" 优秀 ");
        assertEquals("优秀", EtUtil.getETStr(radioButton));
    }

    @Test
    public void setEtSelectionPutsTheCursorAtTheEnd() {
        EditText editText = new EditText(RuntimeEnvironment.getApplication());
        editText.setText("12.5");
        EtUtil.setEtSelection(editText);
        // "12.5" has length 4, so start and end both at 4 mean a collapsed cursor after the last
        // character.
        assertEquals(4, editText.getSelectionStart());
        assertEquals(4, editText.getSelectionEnd());
    }
}
