/*
 * Maps one row of CEIM_ROLE: a validated name, a permission code, remarks, a role type and its
 * type name, plus the menus linked through the join table CEIM_ROLE_MENU. Ids come from the
 * sequence seq_ceim_role, registered under the generator name sequence. User holds roles in its
 * own join table, and RoleSpecification filters roles by the name and roleType properties.
 */
package com.zalvelio.system.model;

import com.zalvelio.common.base.model.BaseModel;

import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

import org.hibernate.validator.constraints.NotEmpty;

/**
 * 角色实体类
 *
 * @类名称: Role
 * @包名:com.zalvelio.system.model
 */
@Entity
@Table(name = "CEIM_ROLE")
@SequenceGenerator(name = "sequence", sequenceName = "seq_ceim_role")
public class Role extends BaseModel<Long> {
    private static final long serialVersionUID = 1L;

    /**
     * @名称:角色名称
     */
    @NotEmpty(message = "角色名称不能为空")
    @Pattern(regexp = "^[\u4e00-\u9fa5a-zA-Z0-9]{1,20}$", message = "仅可使用中文、英文、数字值，长度为1-20个字符")
    @Size(min = 1, max = 20, message = "角色名称可使用中文、英文、数字值，长度为1-20个字符")
    private String name;
    /**
     * @名称:权限编码
     */
    private String permission;
    /**
     * @名称:备注
     * @描述:(可以写角色描述）
     */
    private String tips;
    /**
     * 菜单 ids
     */
    @Transient
    private String menuIds;
    @Transient
    private boolean checked;
    /**
     * 角色代码
     */
    private String roleType;
    /**
     * roleTypeName has no mapping annotation, so it is stored as its own column; nothing in the
     * entity derives it from roleType.
     */
    private String roleTypeName;
    /**
     * 菜单
     */
    @ManyToMany(cascade = {CascadeType.PERSIST}, fetch = FetchType.LAZY)
    @JoinTable(name = "CEIM_ROLE_MENU", joinColumns = {@JoinColumn(name = "role_id")}, inverseJoinColumns = {@JoinColumn(name = "menu_id")})
    private List<Menu> menus;

    /**
     * No-argument constructor for JPA to instantiate the entity; every field stays null or false.
     */
    public Role() {
    }

    /**
     * Sets only the name; menus stays null until setMenus is called.
     */
    public Role(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getPermission() {
        return permission;
    }

    public String getTips() {
        return tips;
    }

    public String getMenuIds() {
        return menuIds;
    }

    public boolean isChecked() {
        return checked;
    }

    public String getRoleType() {
        return roleType;
    }

    public String getRoleTypeName() {
        return roleTypeName;
    }

    /**
     * Returns the field itself. For a loaded role the list is filled from CEIM_ROLE_MENU on first
     * access, which needs an open persistence context; for a role built with either constructor it
     * is null until set.
     */
    public List<Menu> getMenus() {
        return menus;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setMenuIds(String menuIds) {
        this.menuIds = menuIds;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setRoleType(String roleType) {
        this.roleType = roleType;
    }

    public void setRoleTypeName(String roleTypeName) {
        this.roleTypeName = roleTypeName;
    }

    /**
     * Only persist is cascaded: saving a new role also saves new Menu objects in this list, but
     * later updates or deletes of those menus are not carried along. The role is the owning side,
     * so the rows in CEIM_ROLE_MENU follow this list.
     */
    public void setMenus(List<Menu> menus) {
        this.menus = menus;
    }
}
