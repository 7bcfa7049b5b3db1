/*
 * Looks up a method that takes one byte[] argument on the given BluetoothDevice class, using a
 * name resolved at run time through StringDecoder. It then calls that method on the device,
 * passing the string's bytes in a charset whose name is also resolved at run time.
 */
package com.zenlelia.powerinsight.utils;

import android.bluetooth.BluetoothDevice;

import java.lang.reflect.Method;

import strings.StringDecoder;

public class BluetoothDeviceReflection {
    public static boolean invokeByteArrayMethod(Class<? extends BluetoothDevice> btClass, BluetoothDevice btDevice, String str) throws Exception {
        // Any exception from the lookup, the call or the cast is printed and leaves this false, so
        // a false result cannot tell a failed call from a call that returned false.
        Boolean returnValue = false;
        try {
            Method method = btClass.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), new Class[] { byte[].class });
            returnValue = (Boolean) method.invoke(btDevice, new Object[] { str.getBytes(StringDecoder.decode(new byte[]{}, new byte[]{})) });
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return returnValue.booleanValue();
    }
}
