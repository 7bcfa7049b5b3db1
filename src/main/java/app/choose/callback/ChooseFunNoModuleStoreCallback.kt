package app.choose.callback

import app.functional2.OneArgFunction
import app.lambda.LambdaBase
import app.model.NamedItem
import com.zenlelia.powerinsight.ui.detail.function.ChooseFunNoModuleActivity

internal class ChooseFunNoModuleStoreCallback(val chooseActivity: ChooseFunNoModuleActivity, val device: NamedItem) : LambdaBase(1), OneArgFunction<Any, Any> {

    override operator fun invoke(p1: Any): Any {
        val isConfirm: Boolean = p1 as Boolean

        if (isConfirm) {
            chooseActivity.selectedItem = device
            ChooseFunNoModuleActivity.applySelectedItem(chooseActivity)
        }

        return Unit
    }
}
