/*
 * One entry of a Dict. num sets its position, since Dict loads its items ordered by num; mainkey
 * is its code and name is its label. The dict field owns the dict_id foreign key that Dict's list
 * is mapped by.
 */
package com.zalvelio.system.model;

import com.zalvelio.common.base.model.BaseModel;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

/**
 * 字典项
 **/
@Entity
@Table(name = "CEIM_DICT_ITEM")
@SequenceGenerator(name = "sequence", sequenceName = "seq_ceim_dict_item")
public class DictItem extends BaseModel<Long> {

    private static final long serialVersionUID = 1L;
    private Long num;
    private String mainkey;
    private String name;
    /**
     * Lazy, so the owning Dict is fetched only when it is first used.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "dict_id")
    public Dict dict;

    public Long getNum() {
        return num;
    }

    public String getMainkey() {
        return mainkey;
    }

    public String getName() {
        return name;
    }

    public Dict getDict() {
        return dict;
    }

    public void setNum(Long num) {
        this.num = num;
    }

    public void setMainkey(String mainkey) {
        this.mainkey = mainkey;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDict(Dict dict) {
        this.dict = dict;
    }
}
