/*
 * Service contract for County records; listByLevel returns counties whose parent id is 0 for level
 * 1, counties whose grandparent id is 0 for level 2, and every county for any other level.
 */
package com.zalvelio.system.service;

import com.zalvelio.common.base.service.IBaseService;
import com.zalvelio.system.model.County;

import java.util.List;

public interface ICountyService extends IBaseService<County, Long> {
    @Override
    public List<County> findAll();

    /**
     * 根据层级获取
     *
     * @param level
     * @return
     */
    public List<County> listByLevel(int level);
}
