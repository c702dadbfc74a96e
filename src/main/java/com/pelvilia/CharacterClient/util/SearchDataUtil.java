/*
 * Derives filter option lists from a list of SearchEntity groups, addressed by position. Index 1
 * supplies doctor types, and index 2 supplies training types and the department entry. Each of
 * these getters returns null when the list is too short or the needed entry is missing; getGrades
 * does not use the list.
 */
package com.pelvilia.CharacterClient.util;

import com.pelvilia.CharacterClient.teacher.model.SearchEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SearchDataUtil {

    private List<SearchEntity> searchEntities;

    public SearchDataUtil(List<SearchEntity> searchEntities) {
        this.searchEntities = searchEntities;
    }

    @SuppressWarnings("all")
    public ArrayList<String> getGrades() {
        // Builds "全部" followed by 30 years counting down from the current year; if the current
        // year is Y, the entries run from Y down to Y-29.
        String format = new SimpleDateFormat("yyyy").format(new Date(System.currentTimeMillis()));
        int curYear = Integer.parseInt(format);
        ArrayList<String> data = new ArrayList<>();
        data.add("全部");
        int count = 30;
        for (int i = 0; i < count; i++) {
            data.add(curYear-- + "");
        }
        return data;
    }

    @SuppressWarnings("all")
    public List<SearchEntity.DatasBeanX> getTrainTypes() {
        // At least three groups are needed because index 2 is read.
        if (searchEntities != null && searchEntities.size() > 2) {
            SearchEntity searchEntity = searchEntities.get(2);
            if (searchEntity != null) {
                return searchEntity.datas;
            }
        }

        return null;
    }
    @SuppressWarnings("all")
    public List<SearchEntity.DatasBeanX> getDoctorTypes() {
        // At least two groups are needed to read index 1.
        if (searchEntities != null && searchEntities.size() > 1) {
            SearchEntity searchEntity = searchEntities.get(1);
            if (searchEntity != null) {
                return searchEntity.datas;

            }
        }

        return null;
    }

    @SuppressWarnings("all")
    public List<SearchEntity.DatasBeanX.DictsBean> getDept() {
        if (searchEntities != null && searchEntities.size() > 2) {
            SearchEntity searchEntity = searchEntities.get(2);
            if (searchEntity != null ) {
                if (searchEntity.datas !=null && searchEntity.datas.size() > 0){
                    SearchEntity.DatasBeanX datasBeanX = searchEntity.datas.get(0);
                    // Returns a new one-element list holding only the first dict of group 2's
                    // first data entry. An empty or missing dicts list yields null, not an empty
                    // list.
                    if (datasBeanX != null &&datasBeanX.dicts != null && datasBeanX.dicts.size() > 0){
                        List<SearchEntity.DatasBeanX.DictsBean>  deptList = new ArrayList<>();
                        deptList.add(datasBeanX.dicts.get(0));
                        return deptList;
                    }
                }
            }
        }

        return null;
    }


}
