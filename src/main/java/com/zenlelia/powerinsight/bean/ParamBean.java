/*
 * Describes one device parameter mapped onto a run of 16-bit registers, and converts between those
 * register words and text. Reading goes through setValue(short[], int), which slices addrlen words
 * from a register block and passes them to getValue(short[]). That method picks a formatter by
 * comparing type with a series of tag strings, then the text is stored in value and data-binding
 * observers are notified. Writing runs the other way: getWriteData parses text into register words
 * by the same kind of type dispatch, dividing by mufactor and checking the optional validation
 * rule. getValueNew maps value through rule to a resource string.
 */
package com.zenlelia.powerinsight.bean;

import android.content.Context;
import android.text.TextUtils;

import androidx.databinding.BaseObservable;

import com.zenlelia.baselibrary.utils.LogUtils;

import app.ui.StringResolver;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import util.ByteUtils;

import strings.StringDecoder;

import text.TextBuilderHelper;

public class ParamBean extends BaseObservable implements Serializable {
    private String name;
    private String dspname;
    private String unitresname;
    /**
     * First register address of the parameter; it is only stored and returned here.
     */
    private int startaddr;
    /**
     * Number of 16-bit words the parameter occupies. setValue copies exactly this many, most
     * formatters require offset plus this to fit in the array, and getWriteDataAscii sizes its
     * output by it.
     */
    private int addrlen;
    private String type;
    private String value;
    /**
     * Maps raw value text to resource names and is used only by getValueNew; null or empty means
     * value is shown as is.
     */
    private Map<String,String> rule;
    private int digits;
    private boolean isUnsigned=true;
    /**
     * Scale between the raw register value and the shown value: reads multiply by it and writes
     * multiply by its reciprocal.
     */
    private double mufactor=1;
    /**
     * Format string built lazily by whichever decimal formatter runs first, and shared by both. It
     * is transient, so it is rebuilt after deserialization, and setDigits does not reset it, so
     * digits must be set before the first format.
     */
    private transient String mFormatStr;
    private boolean isSwitch=false;
    /**
     * Pending text for a write, converted to register words only when getWriteData() is called.
     */
    private String writeData;
    /**
     * Optional check applied to the unscaled number in the decimal write paths; null skips the
     * check.
     */
    private ValidationRule validtion;
    // 名字
    public String getName() {
        return name;
    }

    public String getDspname() {
        return dspname;
    }

    public String getUnitresname() {
        // Returns an empty string instead of null, so callers can concatenate the unit without a
        // null check.
        return TextUtils.isEmpty(unitresname)?"":unitresname;
    }

    public int getStartaddr() {
        return startaddr;
    }

    public int getAddrlen() {
        return addrlen;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }


    public  int getDigits() {
        return digits;
    }

    public  boolean isUnsigned() {
        return isUnsigned;
    }


    public  double getMufactor() {
        return mufactor;
    }

    public  boolean isSwitch() {
        return isSwitch;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDspname(String dspname) {
        this.dspname = dspname;
    }

    public void setUnitresname(String unitresname) {
        this.unitresname = unitresname;
    }

    public void setStartaddr(int startaddr) {
        this.startaddr = startaddr;
    }

    public void setAddrlen(int addrlen) {
        this.addrlen = addrlen;
    }

    public void setType(String type) {
        this.type = type;
    }


    public  void setDigits(int digits) {
        this.digits = digits;
    }

    public  void setUnsigned(boolean isUnsigned) {
        this.isUnsigned = isUnsigned;
    }


    public  void setMufactor(double mufactor) {
        this.mufactor = mufactor;
    }

    public  void setSwitch(boolean aSwitch) {
        isSwitch = aSwitch;
    }

    public Map<String, String> getRule() {
        return rule;
    }

    public void setRule(Map<String, String> rule) {
        this.rule = rule;
    }

    public void setValue(String value) {
        this.value = value;
        // notifyChange refreshes every binding on this bean, not just one property, so any bound
        // view re-reads its getters.
        notifyChange();
    }

    public void setWriteData(String writeData) {
        this.writeData = writeData;
    }

    public short[] getWriteData(){
        // Uses the current type and may return null, as the typed converters do on unparseable
        // input or an unmatched type.
        return getWriteData(writeData);
    };


    public String getValue(short[] shorts){
        // Tags are compared in order and the first equal one chooses the formatter. Formatters
        // read from offset 0 because setValue passes an array already sliced to addrlen words.
        if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(this.type)){
            return String.valueOf(getDisplayStrHex(shorts,0));
        } else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(this.type)){
            return String.valueOf(getDisplayStrLongHex(shorts,0));
        } else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(this.type)){
            return getDisplayStrDec(shorts,0);
        } else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(this.type)){
            return getDisplayStrAscii(shorts,0);
        } else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(this.type)){
            return getDisplayStrLongDec(shorts,0);
        } else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(this.type)||
                StringDecoder.decode(new byte[]{}, new byte[]{}).equals(this.type)){
            return getDisplayByte(shorts,0);
        } else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(this.type)){
            StringDecoder.decode(new byte[]{}, new byte[]{});
            int logLevel = LogUtils.level;
            return getDisplayDateTime(shorts,0);
        } else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(this.type)){
            return getDisplayStrBit(shorts,0);
        }
        // An unmatched or null type yields empty text rather than null.
        return "";
    }


    public short[] getWriteData(String op){
        // Only some tags have a write path here; any other type returns null.
        if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(this.type)){
            return getWriteDataHex(op);
        } else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(this.type)){
            return getWriteDataLongDec(op);
        } else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(this.type)){
            return getWriteDataDec(op);
        } else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(this.type)){
            return getWriteDataAscii(op);
        } else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(this.type)){
            return getWriteDataLongDec(op);
        }
        return null;
    }


    public boolean setValue(short[] regs, int offset) {
        // On failure this returns false and leaves value and observers untouched.
        if(regs==null){
            return false;
        }
        int len=addrlen;
        // Rejects a block too short to hold addrlen words from offset; for example, offset 10 with
        // addrlen 2 needs at least 12 entries.
        if(offset+len>regs.length){
            return false;
        }
        // Copies the slice so the formatters can index from 0 and never see neighbouring
        // registers.
        short[]data=new short[len];
        System.arraycopy(regs,offset,data,0,len);
        this.value=getValue(data);
        notifyChange();
        return true;
    }


    private String getDisplayDateTime(short[] shorts, int offset) {
        if (shorts == null ||offset+ addrlen> shorts.length) {
            return null;
        }
        // Joins two words, high word first, into seconds since the epoch; Date expects
        // milliseconds, hence the times 1000. For example, {0x0000, 0x003C} gives 60 seconds.
        long time = (shorts[0 + offset] & 0xFFFF )<<16| shorts[1 + offset] & 0xFFFF;
        // A new formatter is built on each call and uses the default time zone.
        SimpleDateFormat sdf  = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Date date = new Date(time * 1000);
        return sdf.format(date);
    }


    /**
     * 返回字节值
     */
    private String getDisplayByte(short[] shorts, int offset) {
        if(shorts==null||offset+addrlen>shorts.length){
            return null;
        }
        // Converts every word of the array. One tag picks the first byte and all other types take
        // the second, each printed as a signed value from -128 to 127.
        final byte[] bytes = ByteUtils.shortsToBytes(shorts);
        if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(this.type)) {
            return String.valueOf(bytes[0]);
        }

        return String.valueOf(bytes[1]);
    }

    /**
     * 返回十六进制字符串
     */
    private String getDisplayStrBit(short[] shorts, int offset){
        if(shorts==null||offset+addrlen>shorts.length){
            return null;
        }
        int size= shorts.length;
        final byte[] bytes = ByteUtils.shortsToBytes(shorts);
        // Produces hex text for every byte of the array, two bytes per word, covering all words.
        return ByteUtils.bytesToHex(bytes, 0, size*2);
    }
    /**
     * 返回int
     */
    private Integer getDisplayStrHex(short[] shorts, int offset){
        if(shorts==null|| offset+addrlen>shorts.length){
            return null;
        }
        // Masking makes the word unsigned, so 0xFFFF gives 65535 rather than -1.
        return shorts[0+offset]&0xffff;
    }


    /**
     * 长整型hex
     */
    private Long getDisplayStrLongHex(short[] shorts, int offset){
        if(shorts==null||offset+2>shorts.length){
            return null;
        }
        // The high word is shifted into the upper 16 bits; for example, {0x0001, 0x0002} gives
        // 0x00010002, which is 65538.
        int high=(shorts[offset+0]&0xffff)<<16;
        return (shorts[offset+1]&0xffff|high)&~0L;
    }

    /**
     * 长整型十进制
     */
    public String getDisplayStrLongDec(short[] shorts, int offset){

        if(shorts==null||offset+addrlen>shorts.length){
            return null;
        }
        if(mFormatStr==null){
            mFormatStr=TextBuilderHelper.build(new byte[]{54}, new byte[]{},
                    new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(String.valueOf(digits)));
        }
        // Two words form a 32-bit int, high word first. With isUnsigned, the mask reinterprets it
        // before scaling by mufactor, so {0xFFFF, 0xFFFF} becomes 4294967295 instead of -1.
        long output=(shorts[offset+0]&0xffff)<<16|shorts[offset+1]&0xffff;
        final double mufdObj = (isUnsigned?output&0xFFFFFFFFL:output)*mufactor;
        // A scaled zero returns a fixed text instead of formatted output.
        if(mufdObj==0){
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        // Formats with the cached pattern, then swaps one substring for another in the result.
        return String.format(mFormatStr, mufdObj).replace(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    /**
     * 显示成ascii码
     */
    private String getDisplayStrAscii(short[] shorts, int offset){
        if(shorts==null||offset+addrlen>shorts.length){
            return null;
        }
        StringBuilder builder=new StringBuilder();
        // Each word holds two characters, high byte first, and a zero byte ends the text; for
        // example, {0x4142, 0x4300} reads as ABC.
        for(int i=0;i<addrlen;i++){
            final short h = shorts[offset + i];
            short hHigh = (short) ((h>>8)& 0xff);
            if(hHigh ==0){
                break;
            }
            builder.append((char) hHigh);

            short hlow=(short)(h& 0xff);
            if(hlow==0){
                break;
            }
            builder.append((char) hlow);
        }
        return builder.toString();
    }

    /**
     * 得到指定offset处的String Dec
     */
    private String getDisplayStrDec(short[] shorts, int offset){
        // Needs only one word, whatever addrlen is.
        if(shorts==null||offset+1>shorts.length){
            return null;
        }
        if(mFormatStr==null){
            mFormatStr=TextBuilderHelper.build(new byte[]{78}, new byte[]{},
                    new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(String.valueOf(digits)));
        }
        long output;
        // Unsigned reads 0xFFFF as 65535 and signed reads it as -1. The result is then scaled, so
        // raw 1234 with mufactor 0.1 becomes 123.4 before formatting.
        if(isUnsigned){
            output=(long)shorts[0+offset]&0xffff;
        }else{
            output=shorts[0+offset];
        }
        final double mufdObj = output*mufactor;
        if(mufdObj==0){
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return String.format(mFormatStr, mufdObj).replace(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private short[] getWriteDataAscii(String op){
        if(op==null){
            return null;
        }
        //如果超出ascii码范围
        for(int i=0;i<op.length();i++){
            // Rejects any character above 255, since each one must fit in a single byte.
            int aaa = (short) op.charAt(i) & 0xffff;
            if(aaa<0||aaa>255){
                return null;
            }
        }
        // Output always has addrlen words; unused words stay zero and characters beyond two per
        // word are dropped.
        short[] data=new short[addrlen];
        //填充
        for(int i=0;i<addrlen;i++){
            data[i]=0x00;
        }
        // i walks characters and j walks words, so the loop stops at whichever runs out first.
        for(int i=0,j=0;i<op.length()&&j<addrlen;j++){
            if(i+1<op.length()){
                byte[] ops = new byte[2];

                ops[0] = ( byte)op.charAt(i);
                ops[1] = ( byte)op.charAt(i+1);
                i+=2;
                data[j]=0x0000;
                data[j]|=ops[0];
                // Shifting after the cast pushes the sign-extended bits of a byte above 127 out of
                // the short, leaving the first character in the high byte.
                data[j]=(short)(data[j]<<8);
                data[j] |=( ops[1]&0x00ff);
            }else{
                // An odd last character goes into the high byte with a zero low byte; for example,
                // ABC with addrlen 2 gives {0x4142, 0x4300}.
                byte ops =( byte)op.charAt(i);
                i++;
                data[j]=0;
                data[j] |=( ops&0x00ff);
                data[j] = (short) (data[j]<<8);
            }
        }
        return data;
    }

    /**
     * 获取写入数据 short[]
     */
    private short[] getWriteDataDec(String op){
        if(op==null||op.isEmpty()){
            return null;
        }
        Double opDec;
        try {
            // Parse failure is tolerated for one fixed text, which maps to zero; any other
            // unparseable input returns null.
            opDec=Double.parseDouble(op);
        }catch (Throwable e){
            if(op.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))){
                opDec= Double.valueOf(0);
            }else{
                opDec=null;
            }
        }
        if(opDec==null){
            return null;
        }
        double output=opDec;
        // Converts the shown value to raw by dividing by mufactor, so 12.3 with mufactor 0.1
        // becomes about 123.
        output*=(1.0d/mufactor);
        if (validtion!=null){
            // Validation sees the number as entered, before scaling.
            boolean valid = validtion.isValid(opDec);
            if(!valid){
                StringDecoder.decode(new byte[]{}, new byte[]{});
                int logLevel = LogUtils.level;
                return null;
            }
        }
        // The cast truncates toward zero and keeps only the low 16 bits.
        return new short[]{(short)output};
    }



    private short[] getWriteDataHex(String op){
        if(op==null||op.isEmpty()){
            return null;
        }
        Integer opInteger=null;
        try {
            // Parsed as base 10; the cast keeps the low 16 bits, so 70000 becomes 4464.
            opInteger= Integer.parseInt(op);
        }catch (Throwable e){

        }
        if(opInteger==null){
            return null;
        }
        int output=opInteger;
        return new short[]{(short)output};
    }

    public short[] getWriteDataLongDec(String op){
        if(op==null||op.isEmpty()){
            return null;
        }
        Double opDec;
        try {
            opDec=Double.parseDouble(op);
        }catch (Throwable e){
            if(op.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))){
                opDec= Double.valueOf(0);
            }else{
                opDec=null;
            }
        }
        if(opDec==null){
            return null;
        }
        double output=opDec;
        // Uses the same parsing, scaling and validation as getWriteDataDec, but the result spans
        // two words.
        output*=(1.0d/mufactor);
        if (validtion!=null){
            boolean valid = validtion.isValid(opDec);
            if(!valid){
                StringDecoder.decode(new byte[]{}, new byte[]{});
                int logLevel = LogUtils.level;
                return null;
            }
        }
        int out=(int)output;
        // Puts the high word first, so 100000 becomes {0x0001, 0x86A0}.
        return new short[]{ (short)((out>>16)&0xffff) ,(short)((out&0xffff))};
    }

    private short[] getWriteDataLongHex(String op){
        if(op==null||op.isEmpty()){
            return null;
        }
        Long opLong=null;
        try {
            // Parsed as base 16; only the low 32 bits are kept, high word first, so 1A2B3C gives
            // {0x001A, 0x2B3C}.
            opLong= Long.parseLong(op,16);
        }catch (Throwable e){

        }
        if(opLong==null){
            return null;
        }
        long outSH=opLong;
        return new short[]{ (short)((outSH>>16)&0xffff) ,(short)((outSH&0xffff))};
    }

    public String getValueNew(Context ctx) {
        // With a non-empty rule, the raw value is the lookup key; a lookup that throws returns a
        // fixed fallback text.
        if(rule!=null&&rule.size()>0){
            try {
                return StringResolver.getResourceString(ctx,rule.get(value));
            }catch (Exception ex){
                StringDecoder.decode(new byte[]{}, new byte[]{});
                ex.getMessage();
                int logLevel = LogUtils.level;
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

        }else{
            // Without a rule, the formatted raw value is shown directly.
            return value;
        }
    }




}
