/*
 * Spring service for Dept entities; it defines no methods, so its operations are the ones
 * BaseService provides, and its Dept repository is injected by field.
 */
package com.zalvelio.system.service.impl;

import com.zalvelio.common.base.service.BaseService;
import com.zalvelio.system.model.Dept;
import com.zalvelio.system.repository.DeptJpaRepository;
import com.zalvelio.system.service.IDeptService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DeptService extends BaseService<Dept, Long> implements IDeptService {
    @Autowired
    DeptJpaRepository deptJpaRepository;


}
