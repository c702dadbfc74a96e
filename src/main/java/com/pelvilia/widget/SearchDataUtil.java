package com.pelvilia.widget;

import com.pelvilia.TeacherClient.entity.SearchDataEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The filter lists of the older teacher and head student lists, taken from the search data the
 * home screen fetched: entry 1 holds the doctor types, entry 2 the training types with their
 * departments. Same rules as the current util.SearchDataUtil, over the older entity.
 */
public class SearchDataUtil {

    /**
     * "全部" followed by this year and the 29 years before it.
     */
    public static ArrayList<String> getGrades() {
        return new com.pelvilia.CharacterClient.util.SearchDataUtil(null).getGrades();
    }

    public static List<SearchDataEntity.DatasBeanX> getDoctorTypes(List<SearchDataEntity> searchData) {
        return searchData != null && searchData.size() > 1 && searchData.get(1) != null
                ? searchData.get(1).datas : null;
    }

    public static List<SearchDataEntity.DatasBeanX> getTrainTypes(List<SearchDataEntity> searchData) {
        return searchData != null && searchData.size() > 2 && searchData.get(2) != null
                ? searchData.get(2).datas : null;
    }

    /**
     * The departments shown before a training type is picked: the first department of the first
     * training type (the "all" entry), or null when there is none.
     */
    public static List<SearchDataEntity.DatasBeanX.DictsBean> getDept(List<SearchDataEntity> searchData) {
        List<SearchDataEntity.DatasBeanX> trainTypes = getTrainTypes(searchData);
        if (trainTypes == null || trainTypes.isEmpty() || trainTypes.get(0) == null
                || trainTypes.get(0).dicts == null || trainTypes.get(0).dicts.isEmpty()) {
            return null;
        }
        List<SearchDataEntity.DatasBeanX.DictsBean> deptList = new ArrayList<>();
        deptList.add(trainTypes.get(0).dicts.get(0));
        return deptList;
    }
}
