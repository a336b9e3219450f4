package com.garnenex.common.api;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.type.CollectionType;
import com.fasterxml.jackson.databind.type.MapType;
import com.fasterxml.jackson.databind.type.SimpleType;

import java.util.List;

/**
 * Type information for result data.
 * Provides the result type information when deserializing the request result.
 */
public abstract class ResultType<T> {

    // default object mapper
    public static final ObjectMapper mapper = CustomObjectMapper.getDefault();

    // public-facing factory methods
    public static final ResultType<Void> empty = new ResultType<Void>() {};

    public static <T> ResultType<T> single(Class<T> type) {
        return single(type, ResultType.mapper);
    }

    public static <T> ResultType<List<T>> list(Class<T> type) {
        CollectionType.construct(List.class, SimpleType.construct(type));
        return new ResultType<List<T>>() {};
    }

    public static <T> ResultType<T> wrapped(Class<T> type) {
        MapType.construct(Wrapped.class, SimpleType.construct(String.class), SimpleType.construct(type));
        return new ResultType<T>() {};
    }

    public static <T> ResultType<List<T>> wrappedList(Class<T> type) {
        CollectionType.construct(WrappedList.class,
                MapType.construct(Wrapped.class, SimpleType.construct(String.class), SimpleType.construct(type)));
        return new ResultType<List<T>>() {};
    }

    // private constructor ensures only factory methods can build ResultType objects
    private ResultType() { }

    // generic factory method with a given Jackson object mapper
    public static <T> ResultType<T> single(Class<T> type, ObjectMapper mapper) {
        SimpleType.construct(type);
        return new ResultType<T>() {};
    }
}
