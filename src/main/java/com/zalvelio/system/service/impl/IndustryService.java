/*
 * Spring service for Industry entities whose findAll passes straight to the repository's unsorted
 * findAll, so rows come back in the order the database returns them.
 */
package com.zalvelio.system.service.impl;

import com.zalvelio.common.base.service.BaseService;
import com.zalvelio.system.model.Industry;
import com.zalvelio.system.repository.IndustryJpaRepository;
import com.zalvelio.system.service.IIndustryService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class IndustryService extends BaseService<Industry, Long> implements IIndustryService {
    @Autowired
    IndustryJpaRepository industryJpaRepository;

    @Override
    public List<Industry> findAll() {
        return industryJpaRepository.findAll();
    }
}
