/*
 * Inflates the battery-meter layout into itself and relays register values to the
 * RoofEnergyFlowLayout found inside it. Every property inherited from EnergyParamLayout is
 * overridden to keep its own backing field and copy each assignment onward, while getters read
 * only that local copy. In the other direction, the flow layout's onFzglChange callback is a
 * ReloadAction, which compares each reported value with viewLastValue and switches the layout_fzgl
 * container's background.
 */
package app.energyflow

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenlelia.powerinsight.R
import com.zenlelia.powerinsight.widget.RoofEnergyFlowLayout
import app.model.RegisterItem

class EnergyParamView(context: Context) : EnergyParamLayout(context) {
    /**
     * Nullable because findViewById can find nothing; then every setter below still stores its
     * value locally but forwards nothing.
     */
    var flowLayout: RoofEnergyFlowLayout? = null
    /**
     * Last value seen by ReloadAction; declared above init, so it is already 0.0 when the callback
     * is attached, meaning an initial report of 0.0 leaves the inflated background unchanged.
     */
    var viewLastValue = 0.0

    init {
        // attachToRoot is true, so the returned view is this layout itself and the lookups below
        // search its new children.
        val v = LayoutInflater.from(context).inflate(R.layout.view_battery_meter, this, true)
        val layout = v.findViewById<ConstraintLayout>(R.id.layout_fzgl)
        flowLayout = v.findViewById(R.id.f_layout)
        // The container may be null; ReloadAction uses safe calls on it, so a missing layout_fzgl
        // only disables the background switch.
        flowLayout?.onFzglChange = ReloadAction(this, layout)
    }

    // each setter also forwards the value to the inner flow layout
    var viewMeterEnableParam: RegisterItem? = null
    /**
     * Getters never ask the flow layout, and writing a view* field directly skips forwarding, so
     * assign through the inherited m* properties to keep both sides in step.
     */
    override var mMeterEnableParam: RegisterItem?
        get() = viewMeterEnableParam
        set(value) {
            viewMeterEnableParam = value
            flowLayout?.mMeterEnableParam = value
        }

    var viewMeterCommParam: RegisterItem? = null
    override var mMeterCommParam: RegisterItem?
        get() = viewMeterCommParam
        set(value) {
            viewMeterCommParam = value
            flowLayout?.mMeterCommParam = value
        }

    var viewFzParamMeter: RegisterItem? = null
    override var mFzParamMeter: RegisterItem?
        get() = viewFzParamMeter
        set(value) {
            viewFzParamMeter = value
            flowLayout?.mFzParamMeter = value
        }

    var viewFzParamAc: RegisterItem? = null
    override var mFzParamAc: RegisterItem?
        get() = viewFzParamAc
        set(value) {
            viewFzParamAc = value
            flowLayout?.mFzParamAc = value
        }

    var viewEpsParam: RegisterItem? = null
    override var mEPSParam: RegisterItem?
        get() = viewEpsParam
        set(value) {
            viewEpsParam = value
            flowLayout?.mEPSParam = value
        }

    var viewOnenessEnergy = false
    /**
     * Same relay for the single boolean flag, whose local copy starts at false.
     */
    override var mIsOnenessEnergy: Boolean
        get() = viewOnenessEnergy
        set(value) {
            viewOnenessEnergy = value
            flowLayout?.mIsOnenessEnergy = value
        }

    var viewCdzParam: RegisterItem? = null
    override var mCdzParam: RegisterItem?
        get() = viewCdzParam
        set(value) {
            viewCdzParam = value
            flowLayout?.mCdzParam = value
        }

    var viewCdzEnableParam: RegisterItem? = null
    override var mCdzEnableParam: RegisterItem?
        get() = viewCdzEnableParam
        set(value) {
            viewCdzEnableParam = value
            flowLayout?.mCdzEnableParam = value
        }

    var viewFdjEnableParam: RegisterItem? = null
    override var mFdjEnableParam: RegisterItem?
        get() = viewFdjEnableParam
        set(value) {
            viewFdjEnableParam = value
            flowLayout?.mFdjEnableParam = value
        }

    var viewFdjStatusParam: RegisterItem? = null
    override var mFdjStatusParam: RegisterItem?
        get() = viewFdjStatusParam
        set(value) {
            viewFdjStatusParam = value
            flowLayout?.mFdjStatusParam = value
        }

    var viewGfbParam: RegisterItem? = null
    override var mGfbParam: RegisterItem?
        get() = viewGfbParam
        set(value) {
            viewGfbParam = value
            flowLayout?.mGfbParam = value
        }

    var viewDcParam: RegisterItem? = null
    override var mDcParam: RegisterItem?
        get() = viewDcParam
        set(value) {
            viewDcParam = value
            flowLayout?.mDcParam = value
        }

    var viewDcBmsParam: RegisterItem? = null
    override var mDcBMSParam: RegisterItem?
        get() = viewDcBmsParam
        set(value) {
            viewDcBmsParam = value
            flowLayout?.mDcBMSParam = value
        }

    var viewDcSocParam: RegisterItem? = null
    override var mDcSocParam: RegisterItem?
        get() = viewDcSocParam
        set(value) {
            viewDcSocParam = value
            flowLayout?.mDcSocParam = value
        }

    var viewOpenStatusParam: RegisterItem? = null
    override var mOpenStatusParam: RegisterItem?
        get() = viewOpenStatusParam
        set(value) {
            viewOpenStatusParam = value
            flowLayout?.mOpenStatusParam = value
        }

    var viewChargeModePagam: RegisterItem? = null
    /**
     * Replacing flowLayout later does not replay values already set; only assignments made
     * afterwards reach the new layout.
     */
    override var mChargeModePagam: RegisterItem?
        get() = viewChargeModePagam
        set(value) {
            viewChargeModePagam = value
            flowLayout?.mChargeModePagam = value
        }
}
