/*
 * Service contract for Industry entities; it redeclares findAll, which IndustryService implements
 * as a plain repository read.
 */
package com.zalvelio.system.service;

import com.zalvelio.common.base.service.IBaseService;
import com.zalvelio.system.model.Industry;

import java.util.List;

public interface IIndustryService extends IBaseService<Industry, Long> {
    /**
     * 查找所有数据
     *
     * @return
     */
    @Override
    List<Industry> findAll();
}
