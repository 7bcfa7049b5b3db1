/*
 * Checks that the option list is not null, using a message decoded from the two arrays, then
 * returns a new empty list.
 */
package app.inverter.detail;

import java.util.ArrayList;

import app.model.OptionList;

import kotlin.jvm.internal.Intrinsics;

import strings.StringDecoder;

public final class SegmentListFactory {

    public static ArrayList newSegmentList(byte[] arr, byte[] arr2, OptionList range) {
        Intrinsics.checkNotNullParameter(range, StringDecoder.decode(arr, arr2));
        return new ArrayList<>();
    }
}
