/*
 * Handles the two buttons of the custom-command screen: type 0 acts as back, and any other type
 * sends the command typed in the edit field. To send, the text is stripped of spaces, parsed as
 * hex, wrapped in a request that matches the connected service (Bluetooth or Wi-Fi TCP), logged
 * with a timestamp to the title text, then queued on that service with appendRequests. Input that
 * fails hex parsing shows an OK-only "incorrect format" dialog instead. Empty input does nothing
 * at all.
 */
package app.customize;

import android.view.View;

import util.ByteUtils;

import com.zenlelia.powerinsight.service.BaseServiceK;
import com.zenlelia.powerinsight.service.BluetoothServiceK;
import com.zenlelia.powerinsight.service.WifiTcpServiceK;
import com.zenlelia.powerinsight.ui.detail.customize.CustomizeCommandActivity;
import com.zenlelia.powerinsight.utils.FileUtils;

import app.databinding.SettingsFormBinding3;

import strings.StringDecoder;

import app.dialog.CancelOkDialog;

import java.util.Arrays;
import java.util.Date;

import app.modbus.ModbusRequest;
import app.modbus.RawBytesMessage;
import app.modbus.RawBytesWithHeaderMessage;
import com.zenlelia.powerinsight.R;

public final class CommandSendClickListener implements View.OnClickListener {
    /**
     * Chooses the action in onClick: 0 goes back, every other value sends the command.
     */
    public final int type;
    public final CustomizeCommandActivity activity;

    @Override
    public final void onClick(View view) {
        switch(type){
            case 0:
                activity.onBackPressed();
                break;
            default:
                // Strip the spaces from the typed hex command
                String it = String.valueOf(((SettingsFormBinding3) activity.getBinding()).editText.getText()).trim().replace(" ", "");
                // An empty field, after trimming and removing spaces, falls through silently, with
                // no dialog and nothing sent.
                if (it.length() != 0) {
                    byte[] bytes = null;

                    try {
                        bytes = ByteUtils.hexToBytes(it);
                    } catch (Exception exception) {
                        // invalid input leaves bytes null
                    }

                    // bytes is null here when hexToBytes threw or itself returned null, and both
                    // cases lead to the dialog.
                    if (bytes != null) {
                        BaseServiceK service = activity.service;
                        // With no service connected, or a service that is neither Bluetooth nor
                        // Wi-Fi TCP, valid input is dropped without feedback and nothing is
                        // logged.
                        if (service != null) {
                            if (service instanceof BluetoothServiceK) {
                                // The Bluetooth path wraps the bytes as they are, and the log line
                                // echoes the hex text as the user typed it.
                                RawBytesMessage sendModbusMessage = new RawBytesMessage(bytes, null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                ((SettingsFormBinding3) activity.getBinding()).titleText.append(FileUtils.getDateFormat().format(new Date(System.currentTimeMillis())) + StringDecoder.decode(new byte[]{}, new byte[]{}) + it + "\n");
                                // The service is read from the activity again before queueing, and
                                // the null check keeps the enqueue from running if it has been
                                // cleared meanwhile.
                                BaseServiceK current = activity.service;
                                if (current != null) {
                                    current.appendRequests(Arrays.asList(new ModbusRequest[]{sendModbusMessage}));
                                }
                            } else if (service instanceof WifiTcpServiceK) {
                                // The TCP path uses the header-adding message type, so the log
                                // line below shows the hex of buildFrame(), header included,
                                // rather than the typed text.
                                RawBytesWithHeaderMessage sendModbusMessage2 = new RawBytesWithHeaderMessage(bytes, null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                ((SettingsFormBinding3) activity.getBinding()).titleText.append(FileUtils.getDateFormat().format(new Date(System.currentTimeMillis())) + StringDecoder.decode(new byte[]{}, new byte[]{}) + ByteUtils.bytesToHex(sendModbusMessage2.buildFrame()) + "\n");
                                BaseServiceK current = activity.service;
                                ((WifiTcpServiceK) current).appendRequests(Arrays.asList(new ModbusRequest[]{sendModbusMessage2}));
                            }
                        }
                    } else {
                        CancelOkDialog okDialog = activity.getActivityHelper();
                        String string = activity.getString(R.string.incorrect_format);
                        okDialog.showOkOnly(string, null);
                    }
                }
        }

    }

    public CommandSendClickListener(CustomizeCommandActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }
}
