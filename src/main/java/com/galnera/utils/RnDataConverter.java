package com.galnera.utils;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * React Native bridge values as plain Java maps and lists (null stays null).
 */
public class RnDataConverter {

    public static HashMap<String, Object> toMap(ReadableMap map) {
        return map == null ? null : map.toHashMap();
    }

    public static ArrayList<Object> toList(ReadableArray array) {
        return array == null ? null : array.toArrayList();
    }
}
