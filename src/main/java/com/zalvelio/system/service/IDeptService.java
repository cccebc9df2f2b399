/*
 * Service contract for Dept entities that adds nothing to IBaseService.
 */
package com.zalvelio.system.service;

import com.zalvelio.common.base.service.IBaseService;
import com.zalvelio.system.model.Dept;

public interface IDeptService extends IBaseService<Dept, Long> {
}
