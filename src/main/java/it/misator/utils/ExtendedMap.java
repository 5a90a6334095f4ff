package it.misator.utils;

import java.util.HashMap;

/**
 * A map of values by name, such as the settings returned by Settings.getMap.
 */
public class ExtendedMap extends HashMap<String, Object> {
}
