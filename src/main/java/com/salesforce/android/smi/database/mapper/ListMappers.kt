package com.salesforce.android.smi.database.mapper

/**
 * Helper extension function to map a list of objects to another type of object on a one-to-one basis.
 */
internal fun <T, R> List<T>.mapList(
    mapSingle: (T) -> R
): ArrayList<R> {
    // The result is always a new ArrayList with the input's size and order, so empty input gives
    // an empty list.
    return map { item ->
        mapSingle(item)
    }.toCollection(ArrayList())
}
