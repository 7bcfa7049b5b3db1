package base

import androidx.fragment.app.Fragment
import app.dialog.CancelOkDialog

/** The base of the device home's tab fragments. */
open class BaseFragment : Fragment() {
    /** The fragment's confirm/notice dialog (the activities' activityHelper). */
    val cancelOkDialog: CancelOkDialog by lazy { CancelOkDialog(requireContext()) }
}
