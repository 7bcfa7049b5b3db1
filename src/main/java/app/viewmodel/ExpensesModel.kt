package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.ApiHolder
import com.zenlelia.powerinsight.bean.ItpCardInfo
import com.zenlelia.powerinsight.bean.ItpResProtocol
import com.zenlelia.powerinsight.bean.ItpToken
import com.zenlelia.powerinsight.bean.YiyuanResProtocol
import kotlinx.coroutines.launch

/**
 * The 4G logger's SIM card fees: first asks the Yiyuan card service about the card's ICCID; without an answer
 * there, signs in to the ITP card service and asks it. Each answer goes to its LiveData.
 */
class ExpensesModel : ViewModel() {

    val yiyuanResult = MutableLiveData<YiyuanResProtocol>()

    val itpTokenResult = MutableLiveData<ItpResProtocol<out ItpToken?>>()

    val itpCardsResult = MutableLiveData<ItpResProtocol<out ArrayList<ItpCardInfo>?>>()

    fun queryIccidData(iccid: String) {
        viewModelScope.launch {
            yiyuanResult.value = try {
                ApiHolder.service.postYiyuanProtocol("yiyuan/query", hashMapOf("iccid" to iccid))
            } catch (e: Exception) {
                YiyuanResProtocol(1, e.message, null)
            }
        }
    }

    fun itpLogin() {
        viewModelScope.launch {
            itpTokenResult.value = try {
                ApiHolder.service.loginItpToken("itp/token", hashMapOf())
            } catch (e: Exception) {
                ItpResProtocol<Nothing?>(1, e.message, null)
            }
        }
    }

    fun queryItpData(iccid: String, accessToken: String) {
        viewModelScope.launch {
            itpCardsResult.value = try {
                ApiHolder.service.fetchCardInfo("itp/card", accessToken, hashMapOf("iccid" to iccid))
            } catch (e: Exception) {
                ItpResProtocol<Nothing?>(1, e.message, null)
            }
        }
    }
}
