package app.collection.service

import android.util.Base64
import json.model.JsonCodec
import com.zenlelia.powerinsight.application.MyApp
import com.zenlelia.powerinsight.bean.ServiceAddrBean
import com.zenlelia.powerinsight.ui.collection.service.ServiceAddrSetActivity
import strings.StringDecoder
import com.google.gson.reflect.TypeToken
import app.coroutines2.DebugMetadata
import app.coroutines2.SuspendLambda
import app.functional2.TwoArgFunction
import common.coroutines.Continuation
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

@DebugMetadata(
    c = "com.zenlelia.powerinsight.ui.collection.service.ServiceAddrSetActivity\$loadServiceList\$1",
    f = "ServiceAddrSetActivity.kt",
    l = [],
    m = "invokeSuspend"
)
class LoadServiceListCoroutine(
    private val activity: ServiceAddrSetActivity,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), TwoArgFunction<Any?, Any?, Any?> {

    class ServiceAddrListType : TypeToken<ArrayList<ServiceAddrBean>>()

    override fun invokeSuspend(result: Any?): Any? {
        val json = try {
            val inputStream = activity.assets.open(
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )
            )
            val bufferedReader = BufferedReader(InputStreamReader(inputStream))
            val text = bufferedReader.readText()
            // 含标记的内容直接使用, 否则按 AES 密文解密
            if (text.contains(StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ))) {
                text
            } else {
                val key = MyApp.key
                val raw = text
                try {
                    val iv = "".toByteArray(Charsets.UTF_8)
                    val ivSpec = IvParameterSpec(iv)
                    val encrypted = Base64.decode(raw, 0)
                    val secretKeySpec = SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES")
                    val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
                    cipher.init(2, secretKeySpec, ivSpec)
                    String(cipher.doFinal(encrypted), Charsets.UTF_8)
                } catch (e: Exception) {
                    null
                }
            }
        } catch (e: IOException) {
            return Unit
        }

        if (json != null) {
            try {
                val adapterItemList = JsonCodec().decode(json, ServiceAddrListType().type) as ArrayList<ServiceAddrBean>?
                adapterItemList?.let {
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    )
                    activity.adapterItems.value.run {
                        clear()
                        addAll(it)
                        add(ServiceAddrBean("", StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf()
                        )))
                    }
                    activity.adapter.value.notifyDataSetChanged()
                }
            } catch (e: IOException) {
            }
        }
        return Unit
    }

    override fun call(p1: Any?, p2: Any?): Any? {
        val coroutine = LoadServiceListCoroutine(activity, p2 as Continuation<Any?>)
        coroutine.invokeSuspend(Unit)
        return Unit
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return LoadServiceListCoroutine(activity, completion as Continuation<Any?>) as Continuation<Unit>
    }

}
