package common.functional

/** The type with only one value: the Unit object. */
object Unit {
    override fun toString() = "kotlin.Unit"
}
