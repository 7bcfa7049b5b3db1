/*
 * Sentinel for a lazy value not yet computed, compared by identity.
 */
package common.functional

object Uninitialized
