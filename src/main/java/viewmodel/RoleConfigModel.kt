package viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.beans.BeanIndex
import kotlinx.coroutines.launch

class RoleConfigModel(application: Application) : AndroidViewModel(application) {
    val roleIdLiveData: MutableLiveData<Int?> = MutableLiveData<Int?>()
    val roleMapLiveData: MutableLiveData<BeanIndex?> =
        MutableLiveData<BeanIndex?>()

    // Loads the role map file on the main thread (the loader sets the live data's values)
    fun processUserRoleMapConfig() {
        viewModelScope.launch { UserRoleMapLoader(this@RoleConfigModel).load() }
    }
}
