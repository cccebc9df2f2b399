/*
 * Service contract for users, adding the usernames held by a role and the users that match a login
 * name.
 */
package com.zalvelio.system.service;

import com.zalvelio.common.base.service.IBaseService;
import com.zalvelio.system.model.User;

import java.util.List;

public interface IUserService extends IBaseService<User, Long> {
    /**
     * 根据role查找用户
     *
     * @param roleId
     * @return
     */
    public List findUsersByRoleId(long roleId);
    /**
     * A list rather than a single user, so a login name shared by several rows returns all of
     * them.
     */
    public List<User> findByLoginName(String loginName);
}
