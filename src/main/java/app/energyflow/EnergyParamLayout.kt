/*
 * Base layout that only declares overridable register-item slots and one boolean flag, all null or
 * false by default, with no behaviour of its own; a subclass can override each one to redirect
 * where values are stored.
 */
package app.energyflow

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import app.model.RegisterItem

open class EnergyParamLayout(context: Context) : ConstraintLayout(context) {

    open var mChargeModePagam: RegisterItem? = null
    open var mMeterEnableParam: RegisterItem? = null
    open var mMeterCommParam: RegisterItem? = null
    open var mFzParamMeter: RegisterItem? = null
    open var mFzParamAc: RegisterItem? = null
    open var mEPSParam: RegisterItem? = null
    /**
     * Plain boolean rather than a register item, so it starts false instead of null.
     */
    open var mIsOnenessEnergy: Boolean = false
    open var mCdzParam: RegisterItem? = null
    open var mCdzEnableParam: RegisterItem? = null
    open var mFdjEnableParam: RegisterItem? = null
    open var mFdjStatusParam: RegisterItem? = null
    open var mGfbParam: RegisterItem? = null
    open var mDcParam: RegisterItem? = null
    open var mDcBMSParam: RegisterItem? = null
    open var mDcSocParam: RegisterItem? = null
    open var mOpenStatusParam: RegisterItem? = null

}
