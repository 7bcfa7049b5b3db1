/*
 * Defines five shared variants, each a code with primary and secondary flags. VARIANTS is indexed
 * by code; code 1 is the only one with secondary set, and code 2 the only one without primary.
 */
package levels;

public class Variant {
    public static final Variant VARIANT_0 = new Variant(0, true, false);
    public static final Variant VARIANT_2 = new Variant(2, false, false);
    public static final Variant VARIANT_3 = new Variant(3, true, false);
    public static final Variant VARIANT_4 = new Variant(4, true, false);
    public static final Variant[] VARIANTS = {VARIANT_0, new Variant(1, true, true), VARIANT_2, VARIANT_3, VARIANT_4};

    public final int code;
    public final boolean primary, secondary;

    public Variant(int code, boolean primary, boolean secondary) {
        this.code = code;
        this.primary = primary;
        this.secondary = secondary;
    }


}
