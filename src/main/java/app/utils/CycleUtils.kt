package app.utils

/**
 * Week-cycle helpers for the plan lists: a plan's cycle string is stored last day first, so it is
 * reversed to line character i up with day name i.
 */
object CycleUtils {

    @JvmStatic
    fun cycleToBinary(cycle: String): CharSequence = cycle.reversed()

    /** [text] without its last [count] characters (the separator after the last day name). */
    @JvmStatic
    fun removeTrailing(text: String, count: Int): String = text.dropLast(count)
}
