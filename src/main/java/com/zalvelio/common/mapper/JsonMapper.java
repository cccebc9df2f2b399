/*
 * Serializes objects to JSON with a default Jackson ObjectMapper, rethrowing checked processing
 * errors as IllegalArgumentException.
 */
package com.zalvelio.common.mapper;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * 对象转 JSON
 */
public class JsonMapper {

	private final ObjectMapper mapper = new ObjectMapper();

	public String toJson(Object object) {
		try {
			return mapper.writeValueAsString(object);
		} catch (JsonProcessingException e) {
			throw new IllegalArgumentException(e);
		}
	}
}
