/*
 * Gson type token that captures ArrayList of ChildDiagnosis for JSON parsing.
 */
package app.diagnosis

import com.zenlelia.powerinsight.bean.NetworkDiagnosisBean

class ChildDiagnosisTypeToken : com.google.gson.reflect.TypeToken<ArrayList<NetworkDiagnosisBean.ChildDiagnosis>>()
