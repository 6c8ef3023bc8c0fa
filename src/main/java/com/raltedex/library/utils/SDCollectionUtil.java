package com.raltedex.library.utils;

import java.util.ArrayList;
import java.util.List;

public class SDCollectionUtil {

    /**
     * Cuts the list into pieces of at most the given size, in order.
     */
    public static <T> List<List<T>> splitList(List<T> list, int size) {
        List<List<T>> result = new ArrayList<>();
        // A null list or a size of 0 or less gives an empty result.
        if (list != null && size > 0) {
            for (int i = 0; i < list.size(); i += size) {
                // Each piece is a copy, independent of the source list; for example, 5 items by 2
                // give sizes 2, 2 and 1.
                result.add(new ArrayList<>(list.subList(i, Math.min(i + size, list.size()))));
            }
        }
        return result;
    }
}
