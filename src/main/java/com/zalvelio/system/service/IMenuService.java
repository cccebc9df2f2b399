package com.zalvelio.system.service;

import com.zalvelio.common.base.service.IBaseService;
import com.zalvelio.system.model.Menu;

import java.util.List;

public interface IMenuService extends IBaseService<Menu, Long> {
    /**
     * 根据角色 id 查找相关的 menu
     *
     * @param ids
     * @return
     */
    public List<Menu> findMenuFromRoleMenu(List<Long> ids);
}
