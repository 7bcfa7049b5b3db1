/*
 * Reads an XML index of beans from a stream into a map keyed by the file attribute. parse either
 * wraps the stream in an AES/CBC decrypting CipherInputStream or reads it as is, depending on
 * CrcTables.instance.isEnabled(), then walks the pull-parser events once. Each matching start tag
 * with a non-empty file, a non-empty name and a numeric pack attribute becomes an SNPWBean; an
 * exception anywhere makes parse return null instead of a partial index.
 */
package app.beans;

import android.text.TextUtils;
import android.util.Xml;

import com.zenlelia.baselibrary.utils.LogUtils;
import com.zenlelia.powerinsight.application.MyApp;
import com.zenlelia.powerinsight.bean.SNPWBean;

import java.io.InputStream;
import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.xmlpull.v1.XmlPullParser;

import app.cache.CrcTables;
import java.nio.charset.StandardCharsets;
import strings.StringDecoder;

public class BeanIndex {
    public HashMap<String, SNPWBean> beans = new HashMap<>();

    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static BeanIndex parse(InputStream is) {
        BeanIndex index = null;
        try {
            XmlPullParser parser = Xml.newPullParser();

            if (!CrcTables.instance.isEnabled()) {
                // Encrypted input: AES/CBC with a zero IV
                final String key = MyApp.Companion.getKey();

                // The key is the UTF-8 bytes of the app key; AES accepts only 16, 24 or 32 bytes,
                // so any other length makes init throw and parse returns null.
                SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");

                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                // The IV is sized to the cipher's block size, which is 16 bytes for AES.
                byte[] iv = new byte[cipher.getBlockSize()];
                IvParameterSpec ivParamsSpec = new IvParameterSpec(iv);

                cipher.init(Cipher.DECRYPT_MODE, keySpec, ivParamsSpec);

                parser.setInput(new CipherInputStream(is, cipher), StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                int trace = LogUtils.level;
                parser.setInput(is, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }



            // A fresh pull parser reports START_DOCUMENT first, so the loop creates the BeanIndex
            // before any tag is read; a document with no matching tags yields an empty map, not
            // null.
            int eventType = parser.getEventType();
            // Check when we have reached the end of the document
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        index = new BeanIndex();
                        break;
                    case XmlPullParser.START_TAG:
                        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(parser.getName())) {
                            // Read the bean's attributes
                            String file = parser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            String name = parser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            Integer pack;
                            try {
                                // A missing pack attribute also lands in the catch, since
                                // Integer.parseInt(null) throws NumberFormatException.
                                pack = Integer.parseInt(parser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, new byte[]{})));
                            } catch (NumberFormatException e) {
                                pack = null;
                            }
                            if (!TextUtils.isEmpty(file) && !TextUtils.isEmpty(name) && pack != null) {
                                SNPWBean bean = new SNPWBean(file, name, pack);
                                // Entries are keyed by file, so a later tag with the same file
                                // replaces the earlier bean.
                                index.beans.put(file, bean);
                            } else {
                                StringDecoder.decode(new byte[]{}, new byte[]{});
                            }
                        }
                        break;
                }
                eventType = parser.next();
            }
        } catch (Exception ex) {
            StringDecoder.decode(new byte[]{}, new byte[]{});

            return null;
        }
        return index;
    }

}
