/*
 * Country dictionary entity in CEIM_DIC_COUNTRY with a name and an ordering value. Ids come from
 * Hibernate's native strategy, registered under the generator name "sequence" that BaseModel's id
 * refers to. ordering is a String, so any sort on it compares text.
 */
package com.zalvelio.system.model;

import com.zalvelio.common.base.model.BaseModel;

import javax.persistence.Entity;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * 国家
 **/
@Entity
@Table(name = "CEIM_DIC_COUNTRY")
@GenericGenerator(name = "sequence", strategy = "native")
public class Country extends BaseModel<Long> {

    private static final long serialVersionUID = 1L;
    // 国家名称
    private String name;
    // 排序
    private String ordering;

    public String getName() {
        return name;
    }

    public String getOrdering() {
        return ordering;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrdering(String ordering) {
        this.ordering = ordering;
    }
}
