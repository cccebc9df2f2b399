/*
 * Role lookups written as native SQL on the injected EntityManager, layered on BaseService
 * operations.
 */
package com.zalvelio.system.service.impl;

import com.zalvelio.common.base.service.BaseService;
import com.zalvelio.system.model.Role;
import com.zalvelio.system.service.IRoleService;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.springframework.stereotype.Service;

@Service
public class RoleService extends BaseService<Role, Long> implements IRoleService {
    @PersistenceContext
    private EntityManager entityManager;

    @Override
    public List findRolesByMenuId(Long menuId) {
        // Joins the link table to roles and selects only the name column, so the list holds plain
        // names rather than Role entities; a menu linked to no role gives an empty list.
        String sqlString = "select cr.name from ceim_role_menu rm,ceim_role cr where rm.role_id = cr.id and rm.menu_id = ?";
        Query query = entityManager.createNativeQuery(sqlString);
        query.setParameter(1, menuId);
        return query.getResultList();
    }

    @Override
    public List<Role> findAllByType(String roleType) {
        // Maps whole rows to Role entities; role_type must equal the given string exactly.
        String sqlString = "SELECT * from CEIM_ROLE role where role.role_type=?";
        Query query = entityManager.createNativeQuery(sqlString, Role.class);
        query.setParameter(1, roleType);
        return query.getResultList();
    }

}
