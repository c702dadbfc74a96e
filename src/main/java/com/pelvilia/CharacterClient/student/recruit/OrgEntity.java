/*
 * Response entity whose datas list carries organization options as OptionsBean items.
 */
package com.pelvilia.CharacterClient.student.recruit;

import com.pelvilia.CharacterClient.base.BaseEntity;
import com.pelvilia.CharacterClient.student.model.OptionsBean;

import java.util.List;

public class OrgEntity extends BaseEntity{

    public List<OptionsBean> datas;
}
