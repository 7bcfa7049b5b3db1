/*
 * Carries an MMKV instance across processes as a Parcelable: its mmap id, two ashmem descriptors
 * and an optional crypt key. The public constructor snapshots these from a live MMKV.
 * writeToParcel wraps each descriptor in a ParcelFileDescriptor. CREATOR reads them back in the
 * same order (id, data fd, meta fd, key) and detaches the raw descriptors into a new handle.
 */
package app.mmkv;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.tencent.mmkv.MMKV;

import java.io.IOException;

public final class MmkvHandle implements Parcelable {
    public static final Parcelable.Creator<MmkvHandle> CREATOR = new Parcelable.Creator<MmkvHandle>() {
        @Override // android.os.Parcelable.Creator
        public MmkvHandle createFromParcel(Parcel in) {
            String id;
            ParcelFileDescriptor fd;
            ParcelFileDescriptor metaFd;
            String cryptKey;
            id = in.readString();
            fd = ParcelFileDescriptor.CREATOR.createFromParcel(in);
            metaFd = ParcelFileDescriptor.CREATOR.createFromParcel(in);
            cryptKey = in.readString();
            if (fd == null || metaFd == null) {
                return null;
            }
            // detachFd hands the raw descriptor to the handle, so the ParcelFileDescriptor no
            // longer closes it.
            return new MmkvHandle(id, fd.detachFd(), metaFd.detachFd(), cryptKey);
        }

        @Override // android.os.Parcelable.Creator
        public MmkvHandle[] newArray(int size) {
            return new MmkvHandle[size];
        }
    };
    public int ashmemFd = -1;
    public int ashmemMetaFd = -1;
    public String cryptKey = null;
    public final String mmapId;

    @Override // android.os.Parcelable
    public int describeContents() {
        // 1 is CONTENTS_FILE_DESCRIPTOR, telling Parcel that this content carries file
        // descriptors.
        return 1;
    }

    public MmkvHandle(MMKV mMKV) {
        this.mmapId = mMKV.mmapID();
        this.ashmemFd = mMKV.ashmemFD();
        this.ashmemMetaFd = mMKV.ashmemMetaFD();
        this.cryptKey = mMKV.cryptKey();
    }

    private MmkvHandle(String id, int fd, int metaFd, String cryptKey) {
        this.mmapId = id;
        this.ashmemFd = fd;
        this.ashmemMetaFd = metaFd;
        this.cryptKey = cryptKey;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel out, int flags) {
        ParcelFileDescriptor fd;
        ParcelFileDescriptor metaFd;
        String key;
        try {
            out.writeString(this.mmapId);
            // fromFd can throw IOException, which the catch below receives.
            fd = ParcelFileDescriptor.fromFd(this.ashmemFd);
            metaFd = ParcelFileDescriptor.fromFd(this.ashmemMetaFd);
            // PARCELABLE_WRITE_RETURN_VALUE
            int realWriteFlags = flags | 1;
            // With the write-return-value flag set, each wrapper is closed once written.
            fd.writeToParcel(out, realWriteFlags);
            metaFd.writeToParcel(out, realWriteFlags);
            key = this.cryptKey;
            if (key != null) {
                out.writeString(key);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
