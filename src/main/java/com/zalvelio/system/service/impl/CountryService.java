/*
 * Spring service for Country records that keeps the BaseService behaviour and overrides findAll to
 * return every country in a fixed order.
 */
package com.zalvelio.system.service.impl;

import com.zalvelio.common.base.service.BaseService;
import com.zalvelio.system.model.Country;
import com.zalvelio.system.repository.CountryJpaRepository;
import com.zalvelio.system.service.ICountryService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Service;

@Service
public class CountryService extends BaseService<Country, Long> implements ICountryService {
    @Autowired
    CountryJpaRepository countryJpaRepository;

    @Override
    public List<Country> findAll() {
        // Sorts ascending on the Country property ordering, so a country with ordering 1 comes
        // before one with ordering 2; the string must name a Country property.
        Sort sort = new Sort(Sort.Direction.ASC, "ordering");
        return countryJpaRepository.findAll(sort);
    }
}
