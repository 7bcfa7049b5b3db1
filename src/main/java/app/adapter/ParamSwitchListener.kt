/*
 * Turns a switch toggle into a pending write for a choice parameter: the checked state selects the
 * first or last entry of item.param's choices, compares that entry's key with the parameter's
 * numericValue, and stores either null or getWriteData of that entry's value string in
 * item.newValue.
 */
package app.adapter

import android.widget.CompoundButton
import com.zenlelia.powerinsight.bean.DeviceParamListItem
import app.model.ChoiceValue

// Checked picks the first choice, unchecked the last; picking the current value clears the pending write.
class ParamSwitchListener(val item: DeviceParamListItem,val mode:Int) : CompoundButton.OnCheckedChangeListener{
    /**
     * The cast throws ClassCastException unless item.param is a ChoiceValue, and first() or
     * last() throws NoSuchElementException when choices is empty.
     */
    override fun onCheckedChanged(btn: CompoundButton?, checked: Boolean) {
        when(mode){
            0->{
                if(checked){
                    val choiceValue= item.param as ChoiceValue
                    val choiceKeys=choiceValue.choices.keys
                    // The match test uses the key as a Double, while the write data is built from
                    // the entry's value string; with keys 0 and 1 and numericValue 0.0, checking
                    // clears newValue and unchecking writes the last value.
                    if(choiceKeys.first().toDouble()==item.param.numericValue){
                        item.newValue=null
                    }else{
                        item.newValue=choiceValue.getWriteData(choiceValue.choices.values.first().toString())
                    }
                }else{
                    val choiceValue= item.param as ChoiceValue
                    val choiceKeys=choiceValue.choices.keys
                    // First and last follow the map's iteration order, so which choice each switch
                    // state picks depends on how choices orders its entries.
                    if(choiceKeys.last().toDouble()==item.param.numericValue){
                        item.newValue=null
                    }else{
                        item.newValue=choiceValue.getWriteData(choiceValue.choices.values.last().toString())
                    }
                }
            }
            else->{
                if(checked){
                    val choiceValue= item.param as ChoiceValue
                    val choiceKeys=choiceValue.choices.keys
                    if(choiceKeys.first().toDouble()==item.param.numericValue){
                        item.newValue=null
                    }else{
                        item.newValue=choiceValue.getWriteData(choiceValue.choices.values.first().toString())
                    }
                }else{
                    val choiceValue= item.param as ChoiceValue
                    val choiceKeys=choiceValue.choices.keys
                    if(choiceKeys.last().toDouble()==item.param.numericValue){
                        item.newValue=null
                    }else{
                        item.newValue=choiceValue.getWriteData(choiceValue.choices.values.last().toString())
                    }
                }
            }
        }
    }
}
