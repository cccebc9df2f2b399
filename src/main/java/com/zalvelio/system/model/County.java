/*
 * JPA entity for an administrative division row in CEIM_DIC_COUNTY, forming a tree through its
 * parent link. Only the parent link is mapped. The children set is transient, so JPA never fills
 * it and callers build the lower levels themselves. Ids come from the generator named "sequence",
 * which uses Hibernate's native strategy.
 */
package com.zalvelio.system.model;

import com.zalvelio.common.base.model.BaseModel;

import java.util.Set;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.GenericGenerator;

/**
 * 行政区划
 **/
@Entity
@Table(name = "CEIM_DIC_COUNTY")
@GenericGenerator(name = "sequence", strategy = "native")
public class County extends BaseModel<Long> {

    private static final long serialVersionUID = 1L;
    // 行政区划名称
    private String name;
    //  行政区划全名
    private String nameAll;
    // 行政区划短名，给城市使用
    private String shortName;
    // 所属省份id
    private Long provinceId;
    // 所属城市id
    private Long cityId;
    // 所属区域id，主要给省份或城市使用，如东北、北京-天津-石家庄经济带等
    private String areaId;
    // 父行政区划
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "parent_id")
    private County parent;
    // 下级行政区划
    @Transient
    private Set<County> children;
    // 是否属于城市规划范围
    private Integer cityPlanFlag;
    // 排序
    private String ordering;
    // 经    度，用于地图定位
    private String longitude;
    // 纬    度，用于地图定位
    private String latitude;

    public String getName() {
        return name;
    }

    public String getNameAll() {
        return nameAll;
    }

    public String getShortName() {
        return shortName;
    }

    public Long getProvinceId() {
        return provinceId;
    }

    public Long getCityId() {
        return cityId;
    }

    public String getAreaId() {
        return areaId;
    }

    /**
     * The parent is lazy, so reading its fields outside an open session can throw Hibernate's
     * LazyInitializationException.
     */
    public County getParent() {
        return parent;
    }

    /**
     * Returns null unless setChildren was called on this instance; the set is transient, so it is
     * never written to the table.
     */
    public Set<County> getChildren() {
        return children;
    }

    public Integer getCityPlanFlag() {
        return cityPlanFlag;
    }

    /**
     * A string, so sorting by it is textual: "10" comes before "9" unless the values are padded to
     * equal width.
     */
    public String getOrdering() {
        return ordering;
    }

    /**
     * Coordinates are kept as text and must be parsed before any numeric use.
     */
    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameAll(String nameAll) {
        this.nameAll = nameAll;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setProvinceId(Long provinceId) {
        this.provinceId = provinceId;
    }

    public void setCityId(Long cityId) {
        this.cityId = cityId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setParent(County parent) {
        this.parent = parent;
    }

    public void setChildren(Set<County> children) {
        this.children = children;
    }

    public void setCityPlanFlag(Integer cityPlanFlag) {
        this.cityPlanFlag = cityPlanFlag;
    }

    public void setOrdering(String ordering) {
        this.ordering = ordering;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }
}
