/*
 * Gson type token for a ResProtocolNew upload reply with untyped data.
 */
package app.viewmodel

import app.network.ResProtocolNew
import com.google.gson.reflect.TypeToken

class FileUploadResultTypeToken : TypeToken<ResProtocolNew<Any>>()
