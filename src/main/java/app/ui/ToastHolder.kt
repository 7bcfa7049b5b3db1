/*
 * Holds one shared, nullable Toast, exposed to Java as a static field.
 */
package app.ui

import android.widget.Toast

object ToastHolder {

    @JvmField
    var toast: Toast? = null
}
