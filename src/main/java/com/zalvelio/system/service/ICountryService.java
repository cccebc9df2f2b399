/*
 * Service contract for Country records; it redeclares findAll, which CountryService implements
 * sorted by ordering.
 */
package com.zalvelio.system.service;

import com.zalvelio.common.base.service.IBaseService;
import com.zalvelio.system.model.Country;

import java.util.List;

public interface ICountryService extends IBaseService<Country, Long> {
    @Override
    public List<Country> findAll();
}
