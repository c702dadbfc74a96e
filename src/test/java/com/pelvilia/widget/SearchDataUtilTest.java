/*
 * Checks SearchDataUtil's filter lists: the grade list built from the current year, and the
 * doctor-type, train-type and department lists taken from SearchDataEntity entries that Gson
 * parses from JSON, keyed by dataId.
 */
package com.pelvilia.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelvilia.TeacherClient.entity.SearchDataEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The plain Application replaces the one the manifest names, so none of the app's own startup runs
 * for this test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SearchDataUtilTest {

    @Test
    public void filterListsComeFromTheSearchData() {
        ArrayList<String> grades = SearchDataUtil.getGrades();
        // 31 is 全部 plus 30 years, with the current year first.
        assertEquals(31, grades.size());
        assertEquals("全部", grades.get(0));
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)), grades.get(1));

        List<SearchDataEntity> data = new Gson().fromJson("[{\"dataId\":\"grade\"},"
                + "{\"dataId\":\"doctorType\",\"datas\":[{\"dictId\":\"\",\"dictName\":\"全部\"},{\"dictId\":\"Graduate\",\"dictName\":\"研究生\"}]},"
                + "{\"dataId\":\"trainType\",\"datas\":[{\"dictId\":\"\",\"dictName\":\"全部\",\"dicts\":[{\"id\":\"\",\"name\":\"全部\"}]},"
                + "{\"dictId\":\"DoctorTrainingSpe\",\"dicts\":[{\"id\":\"s1\",\"name\":\"内科\"}]}]}]",
                new TypeToken<List<SearchDataEntity>>() {
                }.getType());
        assertEquals("Graduate", SearchDataUtil.getDoctorTypes(data).get(1).dictId);
        assertEquals("DoctorTrainingSpe", SearchDataUtil.getTrainTypes(data).get(1).dictId);
        // One department matches the dicts of the first trainType entry, not the 内科 one of the
        // second.
        assertEquals(1, SearchDataUtil.getDept(data).size());
        assertEquals("全部", SearchDataUtil.getDept(data).get(0).name);
        // Without a trainType entry the result is null, not an empty list.
        assertNull(SearchDataUtil.getTrainTypes(data.subList(0, 2)));
    }
}
