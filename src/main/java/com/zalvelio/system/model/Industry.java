/*
 * JPA entity for an industry category in CEIM_DIC_INDUSTRY, arranged as a tree. The parent link is
 * lazy. Children are eager and ordered by the ID column, so loading one industry also loads its
 * whole subtree, level by level.
 */
package com.zalvelio.system.model;

import com.zalvelio.common.base.model.BaseModel;

import java.util.Set;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OrderBy;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * 行业信息
 **/
@Entity
@Table(name = "CEIM_DIC_INDUSTRY")
@GenericGenerator(name = "sequence", strategy = "native")
public class Industry extends BaseModel<Long> {

    private static final long serialVersionUID = 1L;

    // 行业名称
    private String name;
    // 父类行业
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "parent_id")
    private Industry parent;
    // 子类行业
    @OneToMany(mappedBy = "parent", fetch = FetchType.EAGER)
    @OrderBy("ID")
    private Set<Industry> children;
    // 排序
    private String ordering;

    public String getName() {
        return name;
    }

    /**
     * Lazy: only the parent_id column is read until the parent is used.
     */
    public Industry getParent() {
        return parent;
    }

    /**
     * Mapped by parent, so changing this set alone does not move a child; the child's parent field
     * decides the stored link.
     */
    public Set<Industry> getChildren() {
        return children;
    }

    /**
     * Text ordering: "10" sorts before "2".
     */
    public String getOrdering() {
        return ordering;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParent(Industry parent) {
        this.parent = parent;
    }

    public void setChildren(Set<Industry> children) {
        this.children = children;
    }

    public void setOrdering(String ordering) {
        this.ordering = ordering;
    }
}
