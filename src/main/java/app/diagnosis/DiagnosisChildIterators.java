/*
 * Sets a diagnosis bean's status, then returns an iterator over its child list; a null bean throws
 * NullPointerException.
 */
package app.diagnosis;

import com.zenlelia.powerinsight.bean.NetworkDiagnosisBean;

import java.util.Iterator;

public final class DiagnosisChildIterators {
    public static Iterator<NetworkDiagnosisBean.ChildDiagnosis> setStatusAndIterateChilds(NetworkDiagnosisBean diagnosisBean, int statusValue) {
        diagnosisBean.setStatus(statusValue);
        return diagnosisBean.getChilds().iterator();
    }
}
