package base

import androidx.fragment.app.Fragment

/** The base of the device home's tab fragments. */
open class BaseFragment : Fragment()
