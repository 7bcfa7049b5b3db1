package viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.beans.BeanIndex

class RoleConfigModel(application: Application) : AndroidViewModel(application) {
    val roleIdLiveData: MutableLiveData<Int?> = MutableLiveData<Int?>()
    val roleMapLiveData: MutableLiveData<BeanIndex?> =
        MutableLiveData<BeanIndex?>()
}
