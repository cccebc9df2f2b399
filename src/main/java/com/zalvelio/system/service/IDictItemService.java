/*
 * Service contract for DictItem entities that adds nothing to IBaseService.
 */
package com.zalvelio.system.service;

import com.zalvelio.common.base.service.IBaseService;
import com.zalvelio.system.model.DictItem;

public interface IDictItemService extends IBaseService<DictItem, Long> {
}
