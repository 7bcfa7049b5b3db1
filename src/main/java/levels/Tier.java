/*
 * Defines ordered tiers, each a rank paired with an inverted flag. VALUES holds one instance per
 * rank from 0 to 10, indexed by rank, plus an inverted rank 10 at index 11.
 */
package levels;

public class Tier {
    public static final Tier LEVEL_0 = new Tier(0, false);
    public final int rank;
    public final boolean inverted;

    public static final Tier LEVEL_2 = new Tier(2, false);
    public static final Tier LEVEL_4 = new Tier(4, false);
    public static final Tier LEVEL_6 = new Tier(6, false);
    public static final Tier LEVEL_9 = new Tier(9, true);


    /**
     * Must stay below the named constants it lists; if it were declared earlier, it would hold
     * nulls for them.
     */
    public static final Tier[] VALUES = {
            LEVEL_0,
            new Tier(1, true),
            LEVEL_2,
            new Tier(3, true),
            LEVEL_4,
            new Tier(5, true),
            LEVEL_6,
            new Tier(7, true),
            new Tier(8, false),
            LEVEL_9,
            new Tier(10, false),
            new Tier(10, true)
    };


    public Tier(int rank, boolean isInverted) {
        this.rank = rank;
        this.inverted = isInverted;
    }

    /**
     * 阶级是否包含参数阶级
     */
    public boolean contains(Tier other) {
        // Holds for any lower rank, and for an equal rank unless this tier is inverted. The shared
        // LEVEL_9 instance is the one inverted exception; a new Tier(9, true) does not count.
        return rank < other.rank || (!inverted || LEVEL_9 == this) && rank == other.rank;
    }

    /**
     * An inverted tier falls back to the tier one rank below it, or to LEVEL_0 if that one is inverted too.
     */
    public Tier next() {
        // Example: inverted rank 3 gives LEVEL_2, LEVEL_9 gives rank 8, and inverted rank 10 gives
        // LEVEL_0. An inverted rank 0 would index below the array.
        if (inverted) {
            Tier newTier = Tier.VALUES[rank - 1];
            if (!newTier.inverted) return newTier;
            return LEVEL_0;
        }
        return this;
    }


}
