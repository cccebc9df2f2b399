/*
 * Service contract for roles with two lookups that RoleService runs as native SQL: role names
 * linked to a menu, and whole roles of one type.
 */
package com.zalvelio.system.service;

import com.zalvelio.common.base.service.IBaseService;
import com.zalvelio.system.model.Role;

import java.util.List;

public interface IRoleService extends IBaseService<Role, Long> {

    /**
     * 根据menu查找role
     *
     * @param menuId
     * @return
     */
    public List findRolesByMenuId(Long menuId);
    /**
     * 根据类型查找role
     * @return
     */
    public List<Role> findAllByType(String roleType);
}
