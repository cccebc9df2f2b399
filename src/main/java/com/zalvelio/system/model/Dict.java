/*
 * JPA entity for a named dictionary: a validated mainkey and remark that own a list of DictItem
 * rows. The items are loaded lazily in ascending num order, and cascade ALL passes every
 * persistence operation on to them. getMap derives an id-to-name lookup from those items.
 */
package com.zalvelio.system.model;

import com.zalvelio.common.base.model.BaseModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.OneToMany;
import javax.persistence.OrderBy;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

import org.hibernate.validator.constraints.NotEmpty;

/**
 * 字典
 **/
@Entity
@Table(name = "CEIM_DICT")
@SequenceGenerator(name = "sequence", sequenceName = "seq_ceim_dict")
public class Dict extends BaseModel<Long> {

    private static final long serialVersionUID = 1L;
    /**
     * The constraints overlap, so a one-character key fails both the pattern and the size check
     * and reports two messages.
     */
    @NotEmpty(message = "键不能为空")
    @Pattern(regexp = "^[a-zA-Z0-9_-]{2,50}$", message = "键只能是英文字符和数字")
    @Size(min = 2, max = 50, message = "键长度必须大于2字符且小于50字符")
    public String mainkey;
    @NotEmpty(message = "说明不能为空")
    @Size(max = 50, message = "说明长度不能超过50字符")
    public String remark;
    /**
     * DictItem.dict owns the dict_id link; this side is mappedBy and only mirrors it.
     */
    @OneToMany(fetch = FetchType.LAZY, cascade = CascadeType.ALL, mappedBy = "dict")
    @OrderBy("num ASC")
    private List<DictItem> dictItems;
    // 字典Map
    @Transient
    private Map<Object, Object> map;

    /**
     * Rebuilt from the items on every call when they are present, keyed by item id rather than
     * mainkey. With a null list it returns whatever setMap stored, which is null by default.
     */
    public Map<Object, Object> getMap() {
        if (dictItems != null) {
            map = new HashMap<>();
            dictItems.forEach(x -> map.put(x.getId(), x.getName()));
        }
        return map;
    }

    public String getMainkey() {
        return mainkey;
    }

    public String getRemark() {
        return remark;
    }

    public List<DictItem> getDictItems() {
        return dictItems;
    }

    public void setMainkey(String mainkey) {
        this.mainkey = mainkey;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setDictItems(List<DictItem> dictItems) {
        this.dictItems = dictItems;
    }

    public void setMap(Map<Object, Object> map) {
        this.map = map;
    }
}
