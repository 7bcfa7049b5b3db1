/*
 * Splits byte segments of a 2 MiB buffer into numbered frames and drives their acknowledgement.
 * Each segment, indexed by ITEnumber, is described by parallel 16-entry arrays. configure builds
 * the frame for the segment's current position, configure2 copies the payload, and crc16Add
 * appends the checksum. modelResponse handles each reply: it checks the CRC and the echoed frame
 * number, advances the position and frame counter, arms a resend or rewinds to an earlier frame,
 * and counts consecutive failures in consSN. comm3increStat resets all per-transfer state, and the
 * segment arrays, maxDataLen and a nonzero SelfEglNo must be set before a data frame is built.
 */
package app.ui;



import com.zenlelia.baselibrary.utils.LogUtils;

import java.util.Arrays;

import strings.StringDecoder;
import util.ByteUtils;

public class FrameDecoder {
    public byte[] curadddata1;
    public byte[] curadddata2;
    public byte[] curadddata3;
    public byte[] fw_eglBuf;
    public byte[] UdpRxBuf;
    public byte[] wEglBuf;
    public byte fileqftsdk;
    public int labelval;
    //发送失败重发次数
    public int consSN;
    public int GetSelfEglNoTime;
    public Device ec618_write;
    public int UDPStep;
    public int SelfEglNo;
    public int wNetEglLen;
    /**
     * Written into frame bytes 9 and 10.
     */
    public int frameSn;
    /**
     * Per segment, the base offset into curadddata5h that start and end are added to.
     */
    public int[] EC618_addAry;
    /**
     * Per segment end, relative to the base; end minus start is the number of bytes still to send.
     */
    public int[] EC618_endAry;
    /**
     * Per segment base time; configure adds start / SelfEglNo to it for the frame timestamp.
     */
    public long[] EC618_unixtimeAry;
    public int[] EC618_logstatus;
    /**
     * Per segment count of bytes already consumed, advanced by one chunk per acknowledged or
     * unacknowledged frame.
     */
    public int[] EC618_startAry;
    /**
     * Index of the last segment: segments 0 through this value are sent, so it can be at most 15
     * with 16-entry arrays.
     */
    public int ArrayLen_EC618;
    public int ITEnumber;
    /**
     * Frame number written to bytes 11 and 12 and expected back in reply bytes 4 and 5; it starts
     * at 1.
     */
    public int wModuleCount;
    /**
     * Copy of the frame last rebuilt by modelResponse; byte 255 holds its length, which the resend
     * path of configure reads back.
     */
    public byte[] curadddata;
    /**
     * When 1, the next configure resends curadddata instead of building a new frame.
     */
    public int label1;
    /**
     * 2 MiB (2097152 bytes) source of every payload byte; only configure2 reads it, and
     * comm3increStat does not clear it.
     */
    public byte[] curadddata5h;
    /**
     * Value of wModuleCount when a full frame was last marked 0xFD.
     */
    public int lastframesn;
    /**
     * Set to 1 when configure builds a 0xEF frame; modelResponse then advances without reading the
     * reply.
     */
    public int needResendFlag_ET;
    /**
     * Payload bytes carried by a full frame.
     */
    public int maxDataLen;
    /**
     * If larger than the caller's wLen, configure refuses to build a frame.
     */
    public int labelval200;
    /**
     * Counts rewinds to an earlier frame; comm3increStat leaves it unchanged.
     */
    public int cmp_nums;

    public FrameDecoder() {
        curadddata1 = new byte[]{};
        curadddata2 = new byte[]{};
        curadddata3 = new byte[]{};
        fw_eglBuf = new byte[]{};
        UdpRxBuf = new byte[]{};
        wEglBuf = new byte[]{};
        fileqftsdk = 0;
        label1 = 0;
        curadddata = new byte[256];
        EC618_addAry = new int[16];
        EC618_endAry = new int[16];
        EC618_unixtimeAry = new long[16];
        EC618_logstatus = new int[16];
        EC618_startAry = new int[16];
        ec618_write = new Device(4);
        wModuleCount = 1;
        labelval = 0;
        curadddata5h = new byte[2097152];
        ArrayLen_EC618 = 0;
        SelfEglNo = 0;
        GetSelfEglNoTime = 0;
        lastframesn = 1;
    }
    /**
     * Treats the last two bytes of buf[0..size) as the received checksum, converted by
     * ByteUtils.bytesToInt, and compares them with crc16Add over the first size - 2 bytes. It
     * returns 0 on a match and -1 otherwise. size must be at least 2 and within buf, or an index
     * exception is thrown.
     */
    public final int ifChecksumAdd(byte[] buf, int size) {
        byte[] crcBuf = {buf[size - 2], buf[size - 1]};
        int crc = ByteUtils.bytesToInt(crcBuf);

        int checkCRC = this.crc16Add(buf, size - 2);
        if (checkCRC != crc) {
            return -1;
        }
        return 0;
    }
    /**
     * Copies len bytes of curadddata5h from offset into out[0..len) and returns len, so out must
     * hold len bytes. The limit 2097100 lies below the 2097152-byte buffer size: offset 2097000
     * with len 101 returns -1 and leaves out untouched.
     */
    public int configure2(byte[] out, int offset, int len) {
        if (offset + len > 2097100) {
            return -1;
        }
        for (int i = 0; i < len; i++) {
            out[i] = curadddata5h[offset + i];
        }
        return len;
    }
    // CRC16校验, 返回高低字节交换后的值
    public final int crc16Add(byte[] buf, int size) {
        // Reflected CRC-16 with polynomial 0xA001 and start value 0xFFFF, the variant Modbus uses;
        // each byte is XORed into the low bits and then shifted out one bit at a time.
        int crc = 0xFFFF;
        for (int i = 0; i < size; i++) {
            crc = (crc ^ (buf[i] & 0xFF)) & 0xFFFF;
            for (int j = 0; j < 8; j++) {
                if ((crc & 0x01) != 0) {
                    crc = ((crc >> 1) ^ 0xA001) & 0xFFFF;
                } else {
                    crc = (crc >> 1) & 0xFFFF;
                }
            }
        }
        // The swap puts the CRC's low byte in the high half, so callers that write crc >> 8 first
        // send the low byte first; a raw 0x1234 is returned as 0x3412.
        int crcLow = (crc & 0xFF) << 8;
        int crcHigh = (crc & 0xFF00) >> 8;
        return crcLow + crcHigh;
    }
    /**
     * Builds one frame into out and returns its length. It returns -1 when labelval200 exceeds
     * wLen, and -15 after a full reset when the current segment has no bytes left. It also writes
     * needResendFlag_ET and lastframesn, so two calls for the same position can mark byte 14
     * differently.
     */
    public int configure(byte[] out, int wLen) {
        byte[] dataBuf = new byte[256];
        int DataLen = 0;
        int mlen = maxDataLen;
        //返回全部信息.返回数据长度大于参数长度,返回错误
        if (labelval200 > wLen) {
            return -1;
        }
        //重发的数据
        if (1 == label1) {
            int len = curadddata[255] & 0xFF;
            curadddata[14] = (byte) 0xFD;
            int dataLen = len - 2;
            int crc = crc16Add(curadddata, dataLen);
            curadddata[dataLen] = (byte) (crc >> 8);
            curadddata[dataLen + 1] = (byte) (crc & 0xFF);
            for (int i = 0; i < len; i++) {
                out[i] = curadddata[i];
            }
            //重置重发状态位
            needResendFlag_ET = 0;
            StringDecoder.decode(new byte[]{}, new byte[]{});
            int level = LogUtils.level;
            return len;
        }
        //组包
        out[0] = 0x00;
        out[1] = 0x10;
        out[2] = (byte) 0xEA;
        out[3] = (byte) 0xC4;
        out[4] = 0;
        if (EC618_endAry[ITEnumber] > EC618_startAry[ITEnumber]) {
            //剩余字节超过器件缓冲字节
            if ((EC618_endAry[ITEnumber] - EC618_startAry[ITEnumber]) >= mlen) {
                out[5] = (byte) ((mlen >> 1) + 7);
                out[6] = (byte) (out[5] * 2);
                out[7] = 0x67;
                out[8] = (byte) -119;
                out[9] = (byte) (frameSn >> 8);
                out[10] = (byte) (frameSn & 0xFF);
                out[11] = (byte) (wModuleCount >> 8);
                out[12] = (byte) (wModuleCount & 0xFF);
                out[13] = 0;
                int left = EC618_endAry[ITEnumber] - EC618_startAry[ITEnumber];
                // A full frame is marked 0xFD when more than 15 frames have passed since the last
                // 0xFD or when it is exactly the segment's final chunk; otherwise it is marked
                // 0xEF. With lastframesn 1, frames 1 to 16 get 0xEF unless final, and frame 17
                // gets 0xFD and becomes the new lastframesn.
                if ((wModuleCount - lastframesn > 15) || (left == mlen)) {
                    lastframesn = wModuleCount;
                    out[14] = (byte) 0xFD;
                    needResendFlag_ET = 0;
                } else {
                    out[14] = (byte) 0xEF;
                    needResendFlag_ET = 1;
                }
                // Bytes 15 to 18 hold, big-endian, the low 32 bits of base time plus start /
                // SelfEglNo; + binds tighter than >>, so the sum is what gets shifted. SelfEglNo
                // must be nonzero or the integer division throws ArithmeticException. For example,
                // base 1000, start 400 and SelfEglNo 2 give 1200, which is bytes 00 00 04 B0.
                out[15] = (byte)((EC618_unixtimeAry[ITEnumber] +  EC618_startAry[ITEnumber] / SelfEglNo >> 24) & 0xFF);
                out[16] = (byte)((EC618_unixtimeAry[ITEnumber] +  EC618_startAry[ITEnumber] / SelfEglNo >> 16) & 0xFF);
                out[17] = (byte)((EC618_unixtimeAry[ITEnumber] +  EC618_startAry[ITEnumber] / SelfEglNo >> 8) & 0xFF);
                out[18] = (byte)((EC618_unixtimeAry[ITEnumber] +  EC618_startAry[ITEnumber] / SelfEglNo >> 0) & 0xFF);
                out[19] = (byte) SelfEglNo; //组包时的真实系数

                // Value count is payload bytes over SelfEglNo, for example 200 / 2 = 100.
                out[20] = (byte) (mlen / SelfEglNo);

                try {
                    configure2(dataBuf, EC618_addAry[ITEnumber] + EC618_startAry[ITEnumber], mlen);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                // out[21]..out[21 + mlen - 1]
                for (int i = 0; i < mlen; i++) {
                    out[21 + i] = dataBuf[i];
                }
                // The CRC covers header and payload (mlen + 21 bytes) and is appended after them.
                int dataLength = mlen + 21;
                int crc = crc16Add(out, dataLength);
                out[dataLength] = (byte) (crc >> 8);
                out[dataLength + 1] = (byte) (crc & 0xFF);
                DataLen = mlen + 23;
            }
            //剩余字节未超过器件缓冲字节
            else {
                // Final chunk of the segment, always marked 0xFD with no pending resend.
                needResendFlag_ET = 0;
                //剩余字节个数
                int lastNum = EC618_endAry[ITEnumber] - EC618_startAry[ITEnumber];
                //判断是否奇数
                int oddeven = lastNum % 2;
                // An odd remainder gets one zero pad byte so the payload stays even: lastNum 7
                // gives out[5] = 3 + 8 = 11, and lastNum 6 gives 3 + 7 = 10.
                if (oddeven > 0) {
                    out[5] = (byte) ((lastNum >> 1) + 8);
                } else {
                    out[5] = (byte) ((lastNum >> 1) + 7);
                }
                out[6] = (byte) (out[5] * 2);
                out[7] = 0x67;
                out[8] = (byte) -119;
                out[9] = (byte) (frameSn >> 8);
                out[10] = (byte) (frameSn & 0xFF);
                out[11] = (byte) (wModuleCount >> 8);
                out[12] = (byte) (wModuleCount & 0xFF);
                out[13] = 0;
                out[14] = (byte) 0xFD;
                out[15] = (byte) ((EC618_unixtimeAry[ITEnumber] + EC618_startAry[ITEnumber] / SelfEglNo >> 24) & 0xFF);
                out[16] = (byte)((EC618_unixtimeAry[ITEnumber] + EC618_startAry[ITEnumber] / SelfEglNo >> 16) & 0xFF);
                out[17] = (byte)((EC618_unixtimeAry[ITEnumber] + EC618_startAry[ITEnumber] / SelfEglNo >> 8) & 0xFF);
                out[18] = (byte)((EC618_unixtimeAry[ITEnumber] + EC618_startAry[ITEnumber] / SelfEglNo >> 0) & 0xFF);
                out[19] = (byte) SelfEglNo;
                // With SelfEglNo 1, byte 20 counts padded bytes (7 becomes 8); otherwise it counts
                // pairs rounded up (7 becomes 4).
                if(SelfEglNo == 1) {
                    //如果是取真实值（1个系数），则判断有效值个数
                    int num;
                    if(oddeven > 0) {
                        num = lastNum + 1;
                    } else{
                        num = lastNum;
                    }
                    out[20] = (byte) num;
                }
                //如果是压缩数据（2个系数），则判断是否多出一个数
                else {
                    int num;
                    if (oddeven > 0) {
                        num = (lastNum + 1) >> 1;
                    } else {
                        num = lastNum >> 1;
                    }
                    out[20] = (byte) num;
                }
                configure2(dataBuf, EC618_addAry[ITEnumber] + EC618_startAry[ITEnumber], lastNum);
                for (int i = 0; i < lastNum; i++) {
                    out[21 + i] = dataBuf[i];
                }
                //如果是奇数，则在后面补一个0
                if (oddeven > 0) {
                    out[21 + lastNum] = 0;
                    int crc = crc16Add(out, lastNum + 22);
                    out[lastNum + 22] = (byte) (crc >> 8);
                    out[lastNum + 23] = (byte) (crc & 0xFF);
                    DataLen = lastNum + 24;
                } else {
                    int crc = crc16Add(out, lastNum + 21);
                    out[lastNum + 21] = (byte) (crc >> 8);
                    out[lastNum + 22] = (byte) (crc & 0xFF);
                    DataLen = lastNum + 23;
                }
            }
        } else {
            // 当前节点数据发送完毕
            comm3increStat();
            DataLen = -15;
        }

        StringDecoder.decode(new byte[]{}, new byte[]{});
        int level = LogUtils.level;
        return DataLen;
    }
    /**
     * Returns per-transfer state to its initial values with fresh arrays, then gives ec618_write
     * new ComStateLock steps 2 and 3. curadddata5h, maxDataLen, labelval200 and cmp_nums keep
     * their values. With all segment arrays zeroed, configure returns -15 after its length check
     * until new segments are set, and SelfEglNo is 0 again.
     */
    public void comm3increStat() {
        fileqftsdk = 0;
        labelval = 0;
        GetSelfEglNoTime = 0;
        UDPStep = 0;
        SelfEglNo = 0;
        wNetEglLen = 0;
        frameSn = 0;
        ITEnumber = 0;
        wModuleCount = 1;
        label1 = 0;
        curadddata = new byte[256];
        EC618_endAry = new int[16];
        EC618_unixtimeAry = new long[16];
        EC618_addAry = new int[16];
        EC618_logstatus = new int[16];
        EC618_startAry = new int[16];
        ArrayLen_EC618 = 0;
        consSN = 0;
        lastframesn = 1;
        ec618_write.requestStep = new ComStateLock(this, 2);
        ec618_write.responseStep = new ComStateLock(this, 3);
        needResendFlag_ET = 0;
    }

    /**
     * Handles one reply and returns 0 to continue or a negative code. With needResendFlag_ET set,
     * it ignores rsp. Otherwise it needs a first byte of 0xFD, a valid CRC, and for
     * acknowledgement an 8-byte reply echoing 10 EA C4 and a frame number. The results -11, -13
     * and -15 to -18 reach the caller only once consSN passes 5; before that the method returns 0.
     */
    public int modelResponse(byte[] rsp, int rspLen) {
        if (1 == needResendFlag_ET) {
            int left = EC618_endAry[ITEnumber] - EC618_startAry[ITEnumber];
            int mlen = maxDataLen;
            if (left < mlen) {
                mlen = EC618_endAry[ITEnumber] - EC618_startAry[ITEnumber];
            }
            // Rebuilds the frame for the current position into a zeroed curadddata, the copy the
            // resend path sends, with its length in byte 255. mlen is the chunk that frame
            // carries, and the position then advances by it without waiting for a matching reply.
            Arrays.fill(curadddata, (byte) 0);
            byte[] buf = curadddata;
            int len = configure(buf, buf.length - 1);
            curadddata[255] = (byte) len;

            EC618_startAry[ITEnumber] = EC618_startAry[ITEnumber] + mlen;
            // The result is -9 with a full reset when the segment ends exactly, without moving to
            // the next segment. It is 0 with the next frame number when bytes remain, and -10 with
            // a reset if start passed end.
            if (EC618_startAry[ITEnumber] == EC618_endAry[ITEnumber]) {
                comm3increStat();
                return -9;
            } else if (EC618_startAry[ITEnumber] < EC618_endAry[ITEnumber]) {
                wModuleCount++;
                return 0;
            } else {
                comm3increStat();
                return -10;
            }
        }

        int result;
        if (0xFD == ((int) rsp[0] & 0xFF)) {
            // 检查响应帧的校验
            if (ifChecksumAdd(rsp, rspLen) < 0) {
                // 丢弃.重来
                result = -11;
            } else {
                switch (rspLen) {
                    case 8:
                        int left = EC618_endAry[ITEnumber] - EC618_startAry[ITEnumber];
                        int mlen = maxDataLen;
                        if (left < mlen) {
                            mlen = EC618_endAry[ITEnumber] - EC618_startAry[ITEnumber];
                        }

                        // Big-endian frame number from reply bytes 4 and 5.
                        int frameno = (rsp[4] & 0xFF) * 256 | (rsp[5] & 0xFF);
                        // A reply for the current frame clears resend state, stores a fresh copy
                        // of this position's frame in curadddata, and then advances the position
                        // by mlen.
                        if (((rsp[1] & 0xFF) == 0x10) && ((rsp[2] & 0xFF) == 0xEA) && ((rsp[3] & 0xFF) == 0xC4) && wModuleCount == ByteUtils.bytesToInt(new byte[]{rsp[4], rsp[5]})) {
                            // 重置重发次数
                            consSN = 0;
                            label1 = 0;
                            // 预发数据已成功应达
                            // 获取新的数据发送帧
                            byte[] tmp = new byte[256];
                            curadddata = tmp;
                            int len = configure(tmp, tmp.length - 1);
                            curadddata[255] = (byte) len;

                            EC618_startAry[ITEnumber] = EC618_startAry[ITEnumber] + mlen;
                            // When the segment is done, sending moves to the next segment. Once
                            // ITEnumber passes ArrayLen_EC618, the steps switch to ComStateLock 17
                            // and 18. With ArrayLen_EC618 2, segments 0, 1 and 2 are sent, and the
                            // switch follows segment 2.
                            if (EC618_startAry[ITEnumber] == EC618_endAry[ITEnumber]) {
                                // 发送完毕
                                ITEnumber++;
                                if (ITEnumber > ArrayLen_EC618) {
                                    consSN = 0;
                                    ec618_write.requestStep = new ComStateLock(this, 17);
                                    ec618_write.responseStep = new ComStateLock(this, 18);
                                    return 0;
                                }
                                wModuleCount++;
                                return 0;
                            } else if (EC618_startAry[ITEnumber] < EC618_endAry[ITEnumber]) {
                                wModuleCount++;
                                return 0;
                            } else {
                                comm3increStat();
                                return -12;
                            }
                        }
                        // 发送的两个帧相同.
                        else if (((wModuleCount >= 2) && ((rsp[1] & 0xFF) == 0x10) && ((rsp[2] & 0xFF) == 0xEA) && ((rsp[3] & 0xFF) == 0xC4) && (wModuleCount - 2 == ByteUtils.bytesToInt(new byte[]{rsp[4], rsp[5]})))) {
                            // A reply for frame wModuleCount - 2 sets label1 so the next configure
                            // resends the stored frame.
                            label1 = 1;

                            // 重置重发次数
                            consSN = 0;
                            try {
                                StringDecoder.decode(new byte[]{}, new byte[]{});
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            result = -13;
                            break;
                        }
                        // 已经完成修复前的所有帧 直接回复
                        else if (((rsp[1] & 0xFF) == 0x10) && ((rsp[2] & 0xFF) == 0xEA) && ((rsp[3] & 0xFF) == 0xC4) && frameno < (wModuleCount - 2)) {
                            // 回退指针
                            EC618_startAry[ITEnumber] -= (wModuleCount - frameno - 1) * maxDataLen;
                            // The rewind above moves start back (wModuleCount - frameno - 1)
                            // chunks, assuming each carried maxDataLen bytes. For wModuleCount 20
                            // and frameno 12, start moves back 7 chunks, wModuleCount becomes 13
                            // and lastframesn -3, so 13 - (-3) = 16 > 15 marks the next full frame
                            // 0xFD. It returns 0 before the failure count below.
                            wModuleCount = frameno + 1;
                            // 记录最后一次快速恢复的帧序号
                            lastframesn = wModuleCount - 15 - 1;
                            cmp_nums++;
                            // 重置重发次数
                            consSN = 0;
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            int level = LogUtils.level;
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            return 0;
                        }

                        // If a resend is pending, a reply for frame wModuleCount - 1 clears it;
                        // any 8-byte reply reaching here still yields -15.
                        if (1 == label1) {
                            //收到一个回复，就把当前发送的帧给核对了
                            if (((rsp[1] & 0xFF) == 0x10) && ((rsp[2] & 0xFF) == 0xEA) && ((rsp[3] & 0xFF) == 0xC4) && ((wModuleCount - 1) == ByteUtils.bytesToInt(new byte[]{rsp[4], rsp[5]}))) {
                                label1 = 0;
                                // 重置重发次数
                                consSN = 0;
                            }
                        }
                        result = -15;
                        break;
                    case 5:
                        // A 5-byte reply sets consSN to 4, and the increment below makes it 5.
                        // That call returns 0, but the next failure ends the transfer.
                        consSN = 4;
                        result = -16;
                        break;
                    default:
                        result = -17;
                        break;
                }
            }
        } else {
            result = -18;
        }
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        int level = LogUtils.level;
        // 接收报文出错 重发次数增加. 重发达到上限时中断重发序列
        consSN++;
        if (result == 0) {
            consSN = 0;
        }
        // Starting from 0, six failed replies in a row raise consSN to 6, which exceeds 5, so
        // state is reset and the code returned; fewer failures are absorbed and return 0.
        if (consSN > 5 && result < 0) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            comm3increStat();
            return result;
        }
        return 0;
    }
}
