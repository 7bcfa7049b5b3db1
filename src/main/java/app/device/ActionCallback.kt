/*
 * Runs the fragment's pendingCallback only when the dialog result is true, and only if one is set.
 */
package app.device

class ActionCallback(private val controller: DryContact1Fragment) : (Boolean) -> Unit {
    override fun invoke(arg: Boolean) {
        if (arg) {
            controller.pendingCallback?.invoke()
        }
    }
}
