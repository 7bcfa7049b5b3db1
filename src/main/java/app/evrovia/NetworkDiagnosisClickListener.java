/*
 * Handles taps for two buttons on the Wi-Fi network diagnosis screen, with the branch fixed by the
 * kind passed to the constructor. Kind 0 simply leaves the screen through the activity's back
 * handling. Any other kind starts a diagnosis run. It marks child status 1 and disables the action
 * button. It then builds a single write-registers request and hands it to the activity's collector
 * service. This class never re-enables the button.
 */
package app.evrovia;

import android.view.View;

import com.zenlelia.powerinsight.service.WifiTcpServiceK;
import com.zenlelia.powerinsight.ui.collection.network.NetworkDiagnosisWifiActivity;

import app.databinding.RecyclerPanelBinding;
import app.modbus.ModbusRequest;
import app.modbus.WriteRegistersRequest;

import strings.StringDecoder;
import util.ByteUtils;

public final class NetworkDiagnosisClickListener implements View.OnClickListener {

    public final NetworkDiagnosisWifiActivity activity;

    /**
     * Selects the branch in onClick: 0 goes back, and every other value runs the diagnosis write.
     */
    public final int kind;

    public NetworkDiagnosisClickListener(NetworkDiagnosisWifiActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                NetworkDiagnosisWifiActivity closingActivity = activity;
                int index = NetworkDiagnosisWifiActivity.startIndex;
                closingActivity.onBackPressed();
                break;

            default:
                NetworkDiagnosisWifiActivity testingActivity = activity;
                int firstIndex = NetworkDiagnosisWifiActivity.startIndex;
                testingActivity.refreshChildStatus(1);
                ((RecyclerPanelBinding) testingActivity.getBinding()).actionButton.setEnabled(false);
                // write request to register 20112, sent through the collector service if it is bound
                ModbusRequest request = new WriteRegistersRequest(20112,
                        ByteUtils.bytesToShorts(ByteUtils.hexToBytes(StringDecoder.decode(new byte[]{}, new byte[]{}))),
                        null, StringDecoder.decode(new byte[]{}, new byte[]{}),
                        2000, 3000);
                // The address is overwritten with 0 after the request is built and before it is
                // queued.
                request.address = 0;
                WifiTcpServiceK service = testingActivity.collectorService;
                // With no collector service bound, the request is dropped without notice, yet the
                // button stays disabled and the child status stays at 1.
                if (service != null) {
                    service.setRequests(java.util.Arrays.asList(new ModbusRequest[]{request}));
                }
                break;
        }
    }

}
