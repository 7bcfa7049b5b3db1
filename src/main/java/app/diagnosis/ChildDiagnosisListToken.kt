/*
 * Gson type token for reading a list of child diagnosis entries.
 */
package app.diagnosis

import com.zenlelia.powerinsight.bean.NetworkDiagnosisBean

class ChildDiagnosisListToken : com.google.gson.reflect.TypeToken<ArrayList<NetworkDiagnosisBean.ChildDiagnosis>>()
