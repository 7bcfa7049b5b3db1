// Stand-in for the app's back-end server (network/api/ApiService.kt, the file upload and update URLs): a small
// HTTP server on loopback that keeps users, logs, version files and uploads in memory and answers in the shapes
// the app parses (ResProtocol for sign-in, ResProtocolNew elsewhere, ItpResProtocol / YiyuanResProtocol).
// Sign-in is a plain stand-in (there are no real accounts): a name signs in with the first non-empty password
// it was given, which the own-password change can replace.
// start() sets the system property "powerinsight.server" that the app reads for its server base URL.
package standin

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID

object BackendServer {
    const val OK = 20000
    const val FAIL = 500
    private const val API = "/prod-api/powerinsight/"
    private const val YEAR_MS = 365L * 24 * 3600 * 1000

    class User(val id: Long, var loginName: String, var userName: String, var password: String, var roleId: Int,
               var expTime: Long, var status: String = "0", var email: String = "", var phone: String = "")

    class SimCard(val iccid: String, var state: String, var flowSpec: Double, var flowUsed: Double)

    private val gson = Gson()
    private var server: HttpServer? = null
    private var nextId = 1L

    val users = LinkedHashMap<Long, User>()
    val logs = ArrayList<JsonObject>()
    val versions = ArrayList<JsonObject>()
    val files = HashMap<String, ByteArray>()
    val uploads = HashMap<String, ByteArray>()
    val simCards = HashMap<String, SimCard>()
    private val passwords = HashMap<String, String>()
    private var signedIn: String? = null
    private val itpTokens = HashSet<String>()

    /** Starts the server once (on a free loopback port) and points the app at it; returns its base URL. */
    @Synchronized
    fun start(): String {
        val running = server ?: HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).also {
            it.createContext("/") { ex -> handle(ex) }
            it.start()
            server = it
        }
        val url = "http://127.0.0.1:${running.address.port}/"
        System.setProperty("powerinsight.server", url)
        return url
    }

    /** Empties every store (between tests). */
    @Synchronized
    fun reset() {
        users.clear(); logs.clear(); versions.clear(); files.clear(); uploads.clear()
        passwords.clear(); itpTokens.clear(); simCards.clear(); signedIn = null; nextId = 1; offline = false
    }

    @Synchronized
    fun addUser(loginName: String, userName: String, password: String, roleId: Int): User =
        User(nextId++, loginName, userName, password, roleId, System.currentTimeMillis() + YEAR_MS).also { users[it.id] = it }

    /** Publishes [bytes] as [fileName] with an entry in the version list. */
    @Synchronized
    fun publish(fileName: String, version: Int, description: String?, bytes: ByteArray) {
        files[fileName] = bytes
        versions.add(JsonObject().apply {
            addProperty("version", version); addProperty("fileName", fileName); addProperty("description", description)
        })
    }

    /** While true every connection is dropped unanswered, as when the server can't be reached. */
    @Volatile
    var offline = false

    private fun handle(ex: HttpExchange) {
        if (offline) return ex.close()
        try {
            val body = ex.requestBody.readBytes()
            val reply: Any = synchronized(this) { route(ex, body) }
            if (reply is ByteArray) send(ex, 200, reply, "application/octet-stream")
            else send(ex, 200, gson.toJson(reply).toByteArray(), "application/json; charset=UTF-8")
        } catch (e: NoSuchElementException) {
            send(ex, 404, ByteArray(0), "text/plain")
        } catch (e: Exception) {
            send(ex, 500, (e.message ?: "").toByteArray(), "text/plain")
        } finally {
            ex.close()
        }
    }

    private fun send(ex: HttpExchange, status: Int, bytes: ByteArray, type: String) {
        ex.responseHeaders.add("Content-Type", type)
        ex.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) ex.responseBody.write(bytes)
    }

    private fun query(ex: HttpExchange): Map<String, String> =
        (ex.requestURI.rawQuery ?: "").split('&').filter { it.isNotEmpty() }.associate {
            val kv = it.split('=', limit = 2)
            URLDecoder.decode(kv[0], "UTF-8") to URLDecoder.decode(kv.getOrElse(1) { "" }, "UTF-8")
        }

    private fun json(body: ByteArray): JsonElement = JsonParser.parseString(String(body, Charsets.UTF_8))

    private fun res(code: Int, msg: String = "", data: Any? = null) = mapOf("code" to code, "msg" to msg, "data" to data)

    private fun route(ex: HttpExchange, body: ByteArray): Any {
        val path = ex.requestURI.path
        val method = ex.requestMethod
        val q = query(ex)
        return when {
            path == "/pia/" && q["action"] == "login" -> login(q)
            path == API + "user/list/page" -> userPage(q)
            path == API + "user/count" -> res(OK, data = users.values.groupingBy { it.roleId.toString() }.eachCount())
            path == API + "user/save" && method == "POST" -> saveUser(json(body).asJsonObject)
            path.startsWith(API + "user/refresh/") && method == "PUT" -> withUser(path) { it.expTime = System.currentTimeMillis() + YEAR_MS }
            path.startsWith(API + "user/rePassword/") && method == "PUT" -> withUser(path) {
                val b = json(body).asJsonObject
                b.get("userName")?.let { n -> it.userName = n.asString }
                b.get("password")?.let { p -> it.password = p.asString }
            }
            path.startsWith(API + "user/remove/") && method == "DELETE" -> withUser(path) { users.remove(it.id) }
            path == API + "user/restPwd" && method == "PUT" -> ownPassword(json(body).asJsonObject)
            path == API + "buried/point/log/saveBatch" && method == "POST" -> {
                json(body).asJsonArray.forEach { logs.add(it.asJsonObject) }
                res(OK)
            }
            path == API + "buried/point/log/list/page" -> page(logs.reversed(), q)
            path == "/powerInsight/version.json" -> JsonArray().apply { versions.forEach { add(it) } }
            path.startsWith("/files/") -> files[path.removePrefix("/files/")] ?: throw NoSuchElementException()
            path == "/file/fileManager/gzFileUpload" && method == "POST" -> upload(ex, body)
            path == "/itp/token" -> itpToken(json(body).asJsonObject)
            path == "/itp/card" -> itpCards(ex, json(body).asJsonObject)
            path == "/yiyuan/query" -> yiyuan(q)
            else -> throw NoSuchElementException()
        }
    }

    private fun login(q: Map<String, String>): Any {
        val name = q["username"].orEmpty()
        val password = q["password"].orEmpty()
        if (name.isEmpty() || password.isEmpty()) return mapOf("err" to 1, "desc" to "", "dat" to null)
        val known = passwords.getOrPut(name) { password }
        if (known != password) return mapOf("err" to 1, "desc" to "", "dat" to null)
        signedIn = name
        val user = mapOf("id" to 1, "usr" to name, "permission" to 1, "accountLevel" to 1, "gts" to 0,
            "scanType" to 0, "expTime" to System.currentTimeMillis() + YEAR_MS, "userName" to name)
        return mapOf("err" to 0, "desc" to "", "dat" to mapOf("expire" to 7L * 24 * 3600,
            "token" to UUID.randomUUID().toString(), "user" to user))
    }

    private fun <T> page(all: List<T>, q: Map<String, String>): Any {
        val current = q["current"]?.toIntOrNull() ?: 1
        val size = q["size"]?.toIntOrNull() ?: 10
        val from = ((current - 1) * size).coerceIn(0, all.size)
        return res(OK, data = mapOf("total" to all.size, "records" to all.subList(from, (from + size).coerceAtMost(all.size))))
    }

    private fun userPage(q: Map<String, String>): Any {
        val role = q["roleIds"]?.toIntOrNull()
        val key = q["key"].orEmpty()
        val found = users.values.filter { (role == null || it.roleId == role) && (key.isEmpty() || it.loginName.contains(key) || it.userName.contains(key)) }
        return page(found.map { mapOf("id" to it.id, "loginName" to it.loginName, "userName" to it.userName,
            "email" to it.email, "phone" to it.phone, "status" to it.status, "expTime" to it.expTime) }, q)
    }

    private fun saveUser(b: JsonObject): Any {
        val loginName = b.get("loginName")?.asString.orEmpty()
        val password = b.get("password")?.asString.orEmpty()
        if (loginName.isEmpty() || password.isEmpty()) return res(FAIL, "loginName and password are required")
        if (users.values.any { it.loginName == loginName }) return res(FAIL, "loginName exists")
        val user = addUser(loginName, b.get("userName")?.asString.orEmpty(), password, b.getAsJsonArray("roleIds")?.firstOrNull()?.asInt ?: 0)
        b.get("expTime")?.let { user.expTime = it.asLong }
        b.get("status")?.let { user.status = it.asString }
        return res(OK, data = user.id)
    }

    private fun withUser(path: String, change: (User) -> Unit): Any {
        val user = users[path.substringAfterLast('/').toLongOrNull()] ?: return res(FAIL, "no such user")
        change(user)
        return res(OK)
    }

    private fun ownPassword(b: JsonObject): Any {
        val name = signedIn ?: return res(FAIL, "not signed in")
        if (b.get("oldPassword")?.asString != passwords[name]) return res(FAIL, "wrong password")
        val newPassword = b.get("newPassword")?.asString.orEmpty()
        if (newPassword.isEmpty()) return res(FAIL, "empty password")
        passwords[name] = newPassword
        return res(OK)
    }

    // multipart/form-data: keeps every part that carries a file name
    private fun upload(ex: HttpExchange, body: ByteArray): Any {
        val boundary = ex.requestHeaders.getFirst("Content-Type")?.substringAfter("boundary=", "")?.trim('"')
        if (boundary.isNullOrEmpty()) return res(FAIL, "not multipart")
        val text = String(body, Charsets.ISO_8859_1)
        var saved = 0
        for (part in text.split("--$boundary")) {
            val headerEnd = part.indexOf("\r\n\r\n")
            if (headerEnd < 0) continue
            val fileName = Regex("filename=\"([^\"]*)\"").find(part.substring(0, headerEnd))?.groupValues?.get(1) ?: continue
            uploads[fileName] = part.substring(headerEnd + 4).removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
            saved++
        }
        return if (saved > 0) res(OK) else res(FAIL, "no file")
    }

    private fun itpToken(b: JsonObject): Any {
        if (b.entrySet().isEmpty()) return mapOf("code" to FAIL, "message" to "no credentials", "payload" to null)
        val token = UUID.randomUUID().toString()
        itpTokens.add(token)
        return mapOf("code" to 0, "message" to "", "payload" to mapOf("access_token" to token))
    }

    private fun itpCards(ex: HttpExchange, b: JsonObject): Any {
        if (ex.requestHeaders.getFirst("access_token") !in itpTokens) return mapOf("code" to FAIL, "message" to "bad token", "payload" to null)
        val iccid = b.get("iccid")?.asString
        return mapOf("code" to 0, "message" to "", "payload" to simCards.values.filter { iccid == null || it.iccid == iccid }.map {
            mapOf("state" to it.state, "flowSpec" to it.flowSpec.toString(), "flowSurplus" to (it.flowSpec - it.flowUsed).toString(),
                "flowUsed" to it.flowUsed.toString())
        })
    }

    private fun yiyuan(q: Map<String, String>): Any {
        val card = simCards[q["iccid"].orEmpty()] ?: return mapOf("resultCode" to 1, "errorMessage" to "no such card", "list" to null)
        return mapOf("resultCode" to 0, "errorMessage" to "", "list" to listOf(mapOf("iccid" to card.iccid, "status" to card.state,
            "flowratenumber" to 1, "flow" to card.flowSpec, "residueFlow" to card.flowSpec - card.flowUsed)))
    }
}
