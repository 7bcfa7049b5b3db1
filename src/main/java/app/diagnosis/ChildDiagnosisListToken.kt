package app.diagnosis

import com.zenlelia.powerinsight.bean.NetworkDiagnosisBean

class ChildDiagnosisListToken : c5.a_2<ArrayList<NetworkDiagnosisBean.ChildDiagnosis>>()
