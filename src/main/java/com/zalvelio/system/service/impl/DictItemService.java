/*
 * Spring service for DictItem entities that defines no methods of its own and relies on
 * BaseService for every operation.
 */
package com.zalvelio.system.service.impl;

import com.zalvelio.common.base.service.BaseService;
import com.zalvelio.system.model.DictItem;
import com.zalvelio.system.repository.DictJpaRepository;
import com.zalvelio.system.service.IDictItemService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DictItemService extends BaseService<DictItem, Long> implements IDictItemService {
    @Autowired
    DictJpaRepository dictJpaRepository;


}
