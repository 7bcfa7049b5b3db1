/*
 * Supplies one skin attribute map, created empty in the constructor and returned as the same
 * instance on each call.
 */
package app.skin;

import collection.AttrMap;

public class DefaultSkinAttrsProvider implements SkinAttrsProvider {

    public AttrMap<String, Integer> skinAttrs;

    public DefaultSkinAttrsProvider() {
        skinAttrs = new AttrMap<>();
    }

    @Override
    public AttrMap<String, Integer> getDefaultSkinAttrs() {
        return skinAttrs;
    }
}
