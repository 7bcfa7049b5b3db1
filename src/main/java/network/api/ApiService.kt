/*
 * Declares the Retrofit endpoints as suspend functions that return parsed response wrappers. Login
 * and the user management and log calls use fixed relative paths against the base URL and are
 * wrapped in ResProtocol or ResProtocolNew, while the version list returns a bare list. The ITP
 * and Yiyuan calls take a full @Url at call time, so the caller chooses their address.
 */
package network.api

import app.network.ResProtocol
import app.network.ResProtocolNew
import com.zenlelia.powerinsight.bean.Dat
import com.zenlelia.powerinsight.bean.ItpCardInfo
import com.zenlelia.powerinsight.bean.ItpResProtocol
import com.zenlelia.powerinsight.bean.ItpToken
import com.zenlelia.powerinsight.bean.LogListResult
import com.zenlelia.powerinsight.bean.UserListResult
import com.zenlelia.powerinsight.bean.YiyuanResProtocol
import com.zenlelia.powerinsight.bean.ZipVersionBean
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * Without this, Kotlin emits wildcard types such as Map<String, ?> for these parameters, and
 * Retrofit rejects wildcard parameter types.
 */
@JvmSuppressWildcards
interface ApiService {

    /**
     * Login sends its credentials as query parameters on a POST, not in a body.
     */
    @POST("pia/?action=login")
    suspend fun login(
        @QueryMap params: Map<String, String>,
    ): ResProtocol<Dat>

    @GET("prod-api/powerinsight/user/list/page")
    suspend fun getUserList(
        @QueryMap params: Map<String, Any>,
    ): ResProtocolNew<UserListResult>

    @POST("prod-api/powerinsight/user/save")
    suspend fun saveUser(
        @Body body: Map<String, Any>,
    ): ResProtocolNew<Any>

    @PUT("prod-api/powerinsight/user/refresh/{id}")
    suspend fun refreshUser(
        @Path("id") id: Long,
    ): ResProtocolNew<Any>

    @PUT("prod-api/powerinsight/user/rePassword/{id}")
    suspend fun resetPassword(
        @Path("id") id: Long,
        @Body body: Map<String, Any>,
    ): ResProtocolNew<Any>

    @GET("prod-api/powerinsight/user/count")
    suspend fun getUserCount(): ResProtocolNew<Map<String, Int>>

    @DELETE("prod-api/powerinsight/user/remove/{id}")
    suspend fun removeUser(
        @Path("id") id: Long,
    ): ResProtocolNew<Any>

    @POST("prod-api/powerinsight/buried/point/log/saveBatch")
    suspend fun saveLogBatch(
        @Body logs: ArrayList<com.zenlelia.powerinsight.bean.LogUploadBean>,
    ): ResProtocolNew<Any>

    @GET("prod-api/powerinsight/buried/point/log/list/page")
    suspend fun getLogList(
        @QueryMap params: Map<String, Any>,
    ): ResProtocolNew<LogListResult>

    @PUT("prod-api/powerinsight/user/restPwd")
    suspend fun restPassword(
        @Body body: Map<String, Any>,
    ): ResProtocolNew<Any>

    @GET("powerInsight/version.json")
    suspend fun getVersionList(): ArrayList<ZipVersionBean>

    @POST
    suspend fun loginItpToken(
        @Url url: String,
        @Body body: Map<String, Any>,
    ): ItpResProtocol<ItpToken>

    /**
     * The access token is sent as an access_token header rather than in the body.
     */
    @POST
    suspend fun fetchCardInfo(
        @Url url: String,
        @Header("access_token") accessToken: String,
        @Body body: Map<String, Any>,
    ): ItpResProtocol<ArrayList<ItpCardInfo>>

    @POST
    suspend fun postYiyuanProtocol(
        @Url url: String,
        @QueryMap params: Map<String, Any>,
    ): YiyuanResProtocol
}
