/*
 * Loads string pairs from an XML stream into map and answers lookups against it. parse either
 * reads the stream as is or first wraps it in an AES/CBC decrypting stream, then walks the
 * pull-parser events. It creates the table on START_DOCUMENT and, for each start tag whose name
 * matches a decoded tag name, stores the two decoded attributes as key and value. lookup then does
 * either a prefix match after stripping a decoded token or an exact key match.
 */
package app.beans;

import android.text.TextUtils;
import android.util.Xml;

import com.zenlelia.baselibrary.utils.LogUtils;
import com.zenlelia.powerinsight.application.MyApp;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.xmlpull.v1.XmlPullParser;

import app.cache.CrcTables;
import strings.StringDecoder;

public class StringTable {
    public HashMap<String, String> map = new HashMap<>();

    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static StringTable parse(InputStream xmlInput) {
        StringTable result = null;

        try {
            XmlPullParser parser = Xml.newPullParser();

            // When CrcTables reports enabled, the stream is parsed unchanged; otherwise it is
            // decrypted first.
            if (CrcTables.instance.isEnabled()) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                int debugVersion = LogUtils.level;
                parser.setInput(xmlInput, StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                // The key is the UTF-8 bytes of MyApp's key string, so its byte length must be one
                // AES accepts (16, 24 or 32); otherwise init throws and parse returns null.
                byte[] key = MyApp.Companion.getKey().getBytes(StandardCharsets.UTF_8);
                SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                // Java fills the new array with zeros, so the IV is always a block-sized run of
                // zero bytes, 16 for AES, and the stream must have been encrypted with that same
                // IV.
                byte[] iv = new byte[cipher.getBlockSize()];
                IvParameterSpec ivParams = new IvParameterSpec(iv);
                cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParams);

                // Bytes are decrypted as the parser pulls them, so a key or padding error appears
                // during parser calls and is caught below.
                CipherInputStream cipherIn = new CipherInputStream(xmlInput, cipher);
                parser.setInput(cipherIn, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        // This is the only place result is created; the pull parser reports
                        // START_DOCUMENT before any tag.
                        result = new StringTable();
                        break;
                    case XmlPullParser.START_TAG:
                        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(parser.getName())) {
                            String key = parser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            String value = parser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // Tags with a missing or empty key or value are skipped, and the
                            // decode calls in this branch discard their results.
                            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
                                StringDecoder.decode(new byte[]{}, new byte[]{});
                                StringDecoder.decode(new byte[]{}, new byte[]{});
                                if (key == null) {
                                    StringDecoder.decode(new byte[]{}, new byte[]{});
                                }
                                StringDecoder.decode(new byte[]{}, new byte[]{});
                                if (value == null) {
                                    StringDecoder.decode(new byte[]{}, new byte[]{});
                                }
                            } else {
                                // A repeated key replaces the value stored earlier.
                                result.map.put(key, value);
                            }
                        }
                        break;
                }
                eventType = parser.next();
            }
        } catch (Exception e) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            // Any exception, from cipher setup, decryption or parsing, discards the entries read
            // so far and returns null. A document with no matching tags returns an empty table
            // instead.
            return null;
        }
        return result;
    }

    public String lookup(String input) {
        // Null or empty input returns null without scanning.
        if (TextUtils.isEmpty(input)) return null;
        if (input.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            Set<Map.Entry<String, String>> entries = map.entrySet();
            for (Map.Entry<String, String> entry : entries) {
                String name1 = input.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                String name2 = entry.getKey().replace(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                // The first entry whose stripped key is a prefix of the stripped input wins, and
                // HashMap iteration order is not specified. If stripped keys "a" and "ab" both
                // prefix the stripped input "abc", either value may come back, and a key that
                // strips to empty matches every such input.
                if (name1.startsWith(name2)) {
                    return entry.getValue();
                }
            }
        } else {
            // A linear scan for an exact key; its result matches map.get(input), because stored
            // keys are never null or empty.
            Set<Map.Entry<String, String>> entries = map.entrySet();
            for (Map.Entry<String, String> entry : entries) {
                if (input.equals(entry.getKey())) {
                    return entry.getValue();
                }
            }
        }
        return null;
    }

}
