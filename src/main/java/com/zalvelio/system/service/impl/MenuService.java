/*
 * Spring service for menus that, besides BaseService operations, finds the menus granted to a set
 * of roles with one native SQL query on the injected EntityManager.
 */
package com.zalvelio.system.service.impl;

import com.zalvelio.common.base.service.BaseService;
import com.zalvelio.system.model.Menu;
import com.zalvelio.system.repository.MenuJpaRepository;
import com.zalvelio.system.service.IMenuService;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MenuService extends BaseService<Menu, Long> implements IMenuService {
    @Autowired
    MenuJpaRepository menuJpaRepository;

    @PersistenceContext
    private EntityManager entityManager;


    @Override
    public List<Menu> findMenuFromRoleMenu(List<Long> ids) {
        // Selects menus whose id appears in the role-menu link rows of any given role; the IN
        // subquery returns each menu once, even when several roles share it.
        String sqlString = "select * from ceim_menu where id in (select rm.menu_id from ceim_role_menu rm where rm.role_id in (:idList))";
        // Passing Menu.class maps each row to a Menu entity, so select * has to return every
        // column the entity maps.
        Query query = entityManager.createNativeQuery(sqlString, Menu.class);
        // Binds the whole id list to the named parameter in the IN clause.
        query.setParameter("idList", ids);
        return query.getResultList();
    }

}
