package app.evrovia

import app.json.JsonTypeReference

import com.zenlelia.powerinsight.bean.NetworkDiagnosisBean

import java.util.ArrayList

class ChildDiagnosisListToken : JsonTypeReference<ArrayList<NetworkDiagnosisBean.ChildDiagnosis>>()
