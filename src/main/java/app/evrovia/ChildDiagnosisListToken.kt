/*
 * Gson type token for deserializing an ArrayList of NetworkDiagnosisBean.ChildDiagnosis.
 */
package app.evrovia

import com.google.gson.reflect.TypeToken

import com.zenlelia.powerinsight.bean.NetworkDiagnosisBean

import java.util.ArrayList

class ChildDiagnosisListToken : TypeToken<ArrayList<NetworkDiagnosisBean.ChildDiagnosis>>()
