package app.evrovia

import app.json.JsonTypeReference

import com.zenlelia.powerinsight.bean.NetworkDiagnosisBean

import java.util.ArrayList

class ChildDiagnosisTypeToken : JsonTypeReference<ArrayList<NetworkDiagnosisBean.ChildDiagnosis>>()
