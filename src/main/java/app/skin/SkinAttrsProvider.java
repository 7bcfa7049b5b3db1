/*
 * Contract for supplying default skin attributes, keyed by string with integer values.
 */
package app.skin;

import collection.AttrMap;

public interface SkinAttrsProvider {

    AttrMap<String, Integer> getDefaultSkinAttrs();

}
