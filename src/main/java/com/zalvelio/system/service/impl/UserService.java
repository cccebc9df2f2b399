/*
 * User service adding two lookups: usernames for a role through native SQL on the user-role link
 * table, and users by login name through the derived repository query.
 */
package com.zalvelio.system.service.impl;

import com.zalvelio.common.base.service.BaseService;
import com.zalvelio.system.model.User;
import com.zalvelio.system.repository.UserJpaRepository;
import com.zalvelio.system.service.IUserService;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UserService extends BaseService<User, Long> implements IUserService {
    @Autowired
    UserJpaRepository userJpaRepository;

    @PersistenceContext
    private EntityManager entityManager;

    @Override
    public List findUsersByRoleId(long roleId) {
        // Only user_name is selected, so the list holds plain names; with no DISTINCT, a user
        // linked to the role by two link rows appears twice.
        String sqlString = "select cu.user_name from ceim_user_role ur,ceim_user cu where ur.user_id = cu.id and ur.role_id = ?";
        Query query = entityManager.createNativeQuery(sqlString);
        query.setParameter(1, roleId);
        return query.getResultList();
    }

    @Override
    public List<User> findByLoginName(String loginName) {
        // Passes straight to the repository, so every user sharing the login name is returned.
        return userJpaRepository.findByLoginName(loginName);
    }


}
